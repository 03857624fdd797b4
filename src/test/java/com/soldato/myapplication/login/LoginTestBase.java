package com.soldato.myapplication.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.soldato.myapplication.AppTestBase;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.global.Constants;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Helpers of the sign-in tests: the SMS the server sent, the screen the app opened next. */
abstract class LoginTestBase extends AppTestBase {

    /** The newest code the server sent to a number, as the SMS shows it. */
    protected String smsCode(String mobile) {
        String code = null;
        for (Map<String, Object> sms : server.table("sms").values()) {
            if (mobile.equals(sms.get("mobile"))) code = (String) sms.get("code");
        }
        return code;
    }

    /** A server user with a phone number, as an earlier sign-up leaves it. */
    protected Map<String, Object> phoneUser(String mobile, String nickname) {
        Map<String, Object> user = server.newUser("phone");
        user.put("mobile", mobile);
        user.put("account", true);
        user.put("nickname", nickname);
        return user;
    }

    protected String token() {
        return SharedPrefUtil.getString(app, "token", "");
    }

    protected static void clickItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The "mine" tab's view. */
    protected static View mine(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + Constants.INDEX_MINE).getView();
    }

    /** The newest dialog that this screen shows. */
    protected static Dialog dialogOf(Activity activity) {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context == activity && dialog.isShowing()) latest = dialog;
        }
        return latest;
    }
}
