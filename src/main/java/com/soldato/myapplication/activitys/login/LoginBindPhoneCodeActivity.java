/*
 * Requests an SMS code for a phone number and, on success, opens LoginBindPhoneActivity. It passes
 * on the login extras it received and adds the number. No click handler submits here: the text
 * watcher starts the request as soon as the field holds eleven characters beginning with 1. The
 * field's enabled state blocks repeat requests. Every response, error or failure unlocks it again,
 * and a success also clears it.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

public class LoginBindPhoneCodeActivity extends BanWaiActivity {

    @BindView(R.id.et_login_bind_phone)
    EditText etLoginBindPhone;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        etLoginBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, and only the exact length 11 leads to a request. A
                // twelfth character does nothing, and deleting back to eleven requests again.
                String phone = etLoginBindPhone.getText().toString();
                if (phone.length() == 0) {
                    tvHint.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.GONE);
                }

                if (phone.length() == 11) {
                    // An eleven-character number that does not start with 1 only shows a toast,
                    // and the field stays editable.
                    if (!phone.startsWith("1")) {
                        ToastUtil.showToast(context, "请输入正确的手机号");
                        return;
                    }

                    // Locked while the request is in flight so further edits cannot send again.
                    // Every outcome of the request, including onError and onFailed, unlocks it.
                    etLoginBindPhone.setEnabled(false);

                    OkHttpTools.sendCode(phone, new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onSuccess(EmptyEntityBean response) {

                            if (response.success) {
                                Intent intent = new Intent(LoginBindPhoneCodeActivity.this, LoginBindPhoneActivity.class);
                                intent.putExtra("nickname",getIntent().getStringExtra("nickname"));
                                intent.putExtra("avatar",getIntent().getStringExtra("avatar"));
                                intent.putExtra("sdksex",getIntent().getStringExtra("sdksex"));
                                intent.putExtra("security",getIntent().getStringExtra("security"));
                                intent.putExtra("isNewAccount",getIntent().getStringExtra("isNewAccount"));
                                // The number is read from the field again; it still matches the
                                // text checked above because the field was locked for the request.
                                intent.putExtra("phone",etLoginBindPhone.getText().toString());
                                startActivity(intent);

                                ToastUtil.showToast(LoginBindPhoneCodeActivity.this, response.message);

                                // Clearing the field fires afterTextChanged with length 0, which
                                // shows the hint. It runs after startActivity, so the extra has
                                // already captured the number.
                                etLoginBindPhone.setText("");
                                etLoginBindPhone.setEnabled(true);
                            }else{
                                etLoginBindPhone.setEnabled(true);
                                ToastUtil.showToast(LoginBindPhoneCodeActivity.this, response.message);
                            }

                        }

                        @Override
                        public void onError() {
                            // onError and onFailed carry no message, so the field is simply
                            // unlocked for another try.
                            etLoginBindPhone.setEnabled(true);
                        }

                        @Override
                        public void onFailed() {
                            etLoginBindPhone.setEnabled(true);
                        }
                    });

                }

            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    public int layoutID() {
        return R.layout.activity_login_bind_phone;
    }

    @OnClick(R.id.iv_navigation_icon)
    void back() {
        finish();
    }
}
