/*
 * Collects a nickname and a sex choice during sign-up and passes them to the avatar screen. The
 * text watcher and the man and woman handlers each recompute the next button's state, which turns
 * on once the trimmed nickname is non-empty and sex has moved from -1 to 0 or 1. next() checks
 * both again and builds a LoginParams with the security token, sex and nickname. It lets avatar
 * and sdksex extras add or replace fields, then starts LoginAvatarActivity.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;

public class LoginNickNameActivity extends BanWaiActivity {

    private String security;

    @Override
    protected void requestData() {

    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        security = getIntent().getStringExtra("security");
        // Runs after every edit, including the setText further down in this method.
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String nickname = etNickname.getText().toString();
                // The marker is removed only from this local copy used for the check; the text in
                // the field itself is not changed.
                if (nickname.contains("[\uFEE9]")) {
                    nickname = nickname.replace("[\uFEE9]", "");
                }
                // Example: a nickname of two spaces trims to length 0, so the button stays off
                // even when a sex has been picked.
                if (nickname.trim().length() == 0 || sex == -1) {
                    tvSuccuess.setSelected(false);
                    tvSuccuess.setEnabled(false);
                } else {
                    tvSuccuess.setSelected(true);
                    tvSuccuess.setEnabled(true);
                }
            }
        });
        // Focus and the keyboard are requested 100 ms after setup instead of at once; the early
        // return covers a field that has already been cleared by unbinding.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null || etNickname == null) {
                    return;
                }
                etNickname.requestFocus();
                imm.showSoftInput(etNickname, 0);
            }
        }, 100);
        // setText fires the watcher first, which disables the button while sex is -1. The next two
        // lines then re-enable it, so a tap before a sex is chosen reaches next() and gets the sex
        // prompt.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("nickname"))) {
            etNickname.setText(getIntent().getStringExtra("nickname"));
            tvSuccuess.setAlpha(1f);
            tvSuccuess.setEnabled(true);
        }
    }

    /**
     * Only touches that no child view consumes arrive here. When a view has focus, the
     * keyboard-hide result is returned and the superclass never sees the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) { //按空白区域隐藏软键盘
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public int layoutID() {
        return R.layout.login_nick_name;
    }

    /**
     * The sex picked here is sent as "0" or "1", but a non-null sdksex extra replaces it. Avatar
     * is set only when that extra is present, and the nickname is trimmed again, so " Amy " is
     * sent as "Amy".
     */
    @OnClick(R.id.tv_succuess)
    void next() {
        if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入昵称");
            return;
        }
        if (sex == -1) {
            ToastUtil.showToast(this, "请选择性别");
            return;
        }

        LoginParams params = new LoginParams();
        Intent mIntent = new Intent(this, LoginAvatarActivity.class);
        params.setSecurity(security);
        params.setSex(sex + "");
        params.setNickname(etNickname.getText().toString().trim());
        String avatar = getIntent().getStringExtra("avatar");
        if (avatar != null) {
            params.setAvatar(avatar);
        }
        String sdksex = getIntent().getStringExtra("sdksex");
        if (sdksex != null) {
            params.setSex(sdksex);
        }
        mIntent.putExtra("params", params);
        startActivity(mIntent);
    }

    @OnClick(R.id.iv_navigation_icon)
    void back() {
        finish();
    }

    @BindView(R.id.tb_base_common)
    RelativeLayout tbBaseCommon;
    @BindView(R.id.tv_hiht1)
    TextView tvHiht1;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_succuess)
    TextView tvSuccuess;
    @BindView(R.id.iv_navigation_icon)
    ImageView ivNavigationIcon;
    @BindView(R.id.fl_man)
    FrameLayout flMan;
    @BindView(R.id.fl_woman)
    FrameLayout flWoman;

    /**
     * Stays -1 until man() sets 0 or woman() sets 1; the watcher and next() both treat -1 as no
     * choice made.
     */
    private int sex = -1;

    /**
     * Picking a sex can be the last missing input, so the button is recomputed here from the
     * trimmed nickname. The other frame is deselected so only one shows as chosen.
     */
    @OnClick(R.id.fl_man)
    void man() {
        flMan.setSelected(true);
        flWoman.setSelected(false);
        sex = 0;
        String nickname = etNickname.getText().toString().trim();

        tvSuccuess.setSelected(!TextUtils.isEmpty(nickname));
        tvSuccuess.setEnabled(!TextUtils.isEmpty(nickname));

        SoftInputUtil.hideSoftInput(this, etNickname);
    }

    /**
     * Same as man(), but records sex 1 and selects the woman frame.
     */
    @OnClick(R.id.fl_woman)
    void woman() {
        flMan.setSelected(false);
        flWoman.setSelected(true);
        sex = 1;

        String nickname = etNickname.getText().toString().trim();

        tvSuccuess.setSelected(!TextUtils.isEmpty(nickname));
        tvSuccuess.setEnabled(!TextUtils.isEmpty(nickname));

        SoftInputUtil.hideSoftInput(this, etNickname);
    }
}
