/*
 * Checks the SMS code sent to the number that LoginBindPhoneCodeActivity passes as the "phone"
 * extra, and on success opens LoginNickNameActivity with the login extras it received.
 * processingLogic sets up the code watcher, opens the keyboard and starts the 60 s countdown right
 * away, because the previous screen has already sent a code. When the countdown finishes, resend()
 * is unlocked; a successful resend starts the same timer again. Typing the sixth character submits
 * through complete(), which the next button also calls.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

public class LoginBindPhoneActivity extends BanWaiActivity {

    @BindView(R.id.et_login_telnum_code)
    EditText etLoginTelnumCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_code)
    RelativeLayout flCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    /**
     * Number the code belongs to, read once from the "phone" extra and used by both resend() and
     * complete(); getStringExtra gives null if the extra is absent.
     */
    private String phone;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        etLoginTelnumCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The local is named phone but holds the typed code; the length is taken
                // untrimmed.
                String phone = etLoginTelnumCode.getText().toString();
                if (phone.length() == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }

                // Only exactly six characters submits and enables next. A paste of seven
                // characters disables next without calling complete().
                if (phone.length() == 6) {
                    complete();
                    tvNext.setSelected(true);
                    tvNext.setEnabled(true);
                } else {
                    tvNext.setSelected(false);
                    tvNext.setEnabled(false);
                }

            }
        });

        // The 100 ms post makes focus and showSoftInput run after setup has returned and the
        // window is showing. If no InputMethodManager is available, the field is neither focused
        // nor given a keyboard.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    etLoginTelnumCode.requestFocus();
                    imm.showSoftInput(etLoginTelnumCode, 0);
                }
            }
        }, 100);

        // The countdown starts at once. Next stays disabled until six characters are typed, and
        // resend until onFinish.
        timer.start();
        tvNext.setEnabled(false);
        tvResend.setEnabled(false);
        // The text has 10 characters, so the span runs from 10 - 4 = 6 to 10 and colors only the
        // last four. onFinish builds the same text in a second color once resending is allowed.
        SpannableString string = new SpannableString("没收到短信？再次发送");
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#657686")), "没收到短信？再次发送".length() - 4, "没收到短信？再次发送".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResend.setText(string);
    }

    /**
     * 60 s countdown in 1 s ticks, shown as whole seconds: 59500 ms displays "59". onDestroy
     * cancels the timer; the null checks guard callbacks that arrive after unbind() has nulled
     * the views.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvTime != null) {
                tvTime.setText(String.valueOf(millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Only tvResend is null-checked, but unbind() clears tvTime in the same call, so the
            // one check covers both views.
            if (tvResend != null) {
                tvResend.setEnabled(true);
                // The countdown is hidden and the resend link shown. A later successful resend
                // shows tvTime again but leaves tvResend visible, only disabled.
                tvTime.setVisibility(View.GONE);
                tvResend.setVisibility(View.VISIBLE);
                SpannableString string = new SpannableString("没收到短信？再次发送");
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#1177F4")), "没收到短信？再次发送".length() - 4, "没收到短信？再次发送".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvResend.setText(string);
            }
        }
    };

    /**
     * Nothing is loaded on start; codes are requested only through resend() and the previous
     * screen.
     */
    @Override
    protected void requestData() {

    }

    @Override
    public int layoutID() {
        return R.layout.activity_login_bind_phone2;
    }

    @OnClick(R.id.tv_resend)
    void resend() {
        // Disabled before the request so repeated taps cannot send twice. A non-success
        // response, onError and onFailed re-enable it.
        tvResend.setEnabled(false);
        // Requests a new code for the same number stored in phone.
        OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean response) {

                // After a successful send, tvResend stays disabled until the restarted timer
                // reaches onFinish, 60 s later.
                if (response.success) {
                    tvResend.setEnabled(false);
                    ToastUtil.showToast(context, response.message);
                    tvTime.setVisibility(View.VISIBLE);
                    timer.start();
                } else {
                    tvResend.setEnabled(true);
                    ToastUtil.showToast(context, response.message);
                }
            }

            @Override
            public void onError() {
                tvResend.setEnabled(true);
            }

            @Override
            public void onFailed() {
                tvResend.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.tv_next)
    void complete() {

        // The code is trimmed first, so "12345 " counts as five characters and is rejected with
        // the second message. Codes longer than six characters pass both checks and go to the
        // server.
        final String code = etLoginTelnumCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码");
            return;
        }

        if (code.length() < 6) {
            ToastUtil.showToast(this, "请输入正确的验证码");
            return;
        }

        // On success, the extras this screen received are copied unchanged to
        // LoginNickNameActivity. This activity is not finished, so going back returns here.
        OkHttpTools.bindPhone(phone, code, new MyStringCallBack<EmptyEntityBean>() {
            @Override
            public void onSuccess(EmptyEntityBean response) {
                Intent nicheng = new Intent(LoginBindPhoneActivity.this, LoginNickNameActivity.class);
                nicheng.putExtra("nickname", getIntent().getStringExtra("nickname"));
                nicheng.putExtra("avatar", getIntent().getStringExtra("avatar"));
                nicheng.putExtra("sdksex", getIntent().getStringExtra("sdksex"));
                nicheng.putExtra("security", getIntent().getStringExtra("security"));
                nicheng.putExtra("isNewAccount", getIntent().getStringExtra("isNewAccount"));
                startActivity(nicheng);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.iv_navigation_icon)
    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
