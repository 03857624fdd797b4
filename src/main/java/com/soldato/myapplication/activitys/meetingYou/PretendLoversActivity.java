/*
 * Lets the user sign up to be matched with another student. requestData fetches the current
 * status; a loverTop of 1 sets isMatching and the busy button image. Both the status reply and the
 * sign-up reply are broadcast as a ChangePretendEvent on the default EventBus. matching() refuses
 * a new sign-up while isMatching is true; otherwise it sends the request and shows a dialog whose
 * OK button acts on the reply.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangePretendEvent;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversStatusBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PretendLoversActivity extends BanWaiActivity {

    @BindView(R.id.tv_matching)
    TextView tvMatching;

    /**
     * Set only from the status reply, so a tap made before that reply arrives goes straight to a
     * sign-up request.
     */
    private boolean isMatching = false;

    @Override
    public int layoutID() {
        return R.layout.activity_pretend_lovers;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {
        OkHttpTools.pretendLoversStatus(new MyStringCallBack<PretendLoversStatusBean>() {
            @Override
            public void onSuccess(PretendLoversStatusBean response) {
                isMatching = (response.getLoverTop() == 1);
                // The reply can arrive after unbind has cleared tvMatching, hence the check.
                if (tvMatching != null) {
                    if (isMatching) {
                        tvMatching.setBackgroundResource(R.mipmap.icon_lovers_matching);
                    } else {
                        tvMatching.setBackgroundResource(R.mipmap.icon_lovers_match);
                    }
                }

                // Posted on every successful status reply, even when nothing changed, so
                // subscribers always receive the current loverTop.
                EventBus.getDefault().post(new ChangePretendEvent(response.getLoverTop()));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_matching)
    void matching(View view) {
        // Taps that AntiShakeUtils.isInvalidClick rejects are ignored before any state is checked.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        if (isMatching) {
            ToastUtil.showToast(this, "正在努力匹配中，请稍等");
            return;
        }

        OkHttpTools.pretendLovers(new MyStringCallBack<PretendLoversBean>() {
            @Override
            public void onSuccess(PretendLoversBean response) {

                // The dialog appears for every successful reply, and the reply is examined only
                // when OK is pressed; onCancelClick does nothing, and request errors and failures
                // are ignored.
                new OkAndCancelDialog(context, "开始匹配", "已报名假装情侣，匹配到同学后，可以在聊天列表找到Ta"
                        , "确定", "", new OkAndCancelDialog.OkAndCancelDialogListener() {
                    @Override
                    public void onOkClick(View view) {
                        // On success the screen closes and a private chat opens with the user
                        // named in the reply.
                        if (response.isSuccess()) {
                            finish();
                            RongCloudUtil.startPrivateChat(context, response.getUserId(),
                                    response.getNickname(), response.getAvatar());
                            EventBus.getDefault().post(new ChangePretendEvent(response.getLoverTop()));
                        } else if (response.getCode().equals("50009")) {
                            if (tvMatching != null) {
                                tvMatching.setBackgroundResource(R.mipmap.icon_lovers_matching);
                                tvMatching.setEnabled(false);
                                tvMatching.setClickable(false);
                            }
                            EventBus.getDefault().post(new ChangePretendEvent(response.getLoverTop()));
                            finish();
                        }

                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).show();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Lays the content out under the status bar. From Lollipop on, the layout extends behind a
     * transparent status bar; on KitKat the status bar is made translucent; below KitKat nothing
     * changes.
     */
    @Override
    protected void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
}
