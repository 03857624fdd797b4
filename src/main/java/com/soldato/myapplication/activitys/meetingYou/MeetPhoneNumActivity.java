/*
 * Lets the user enter a phone number for reminders and saves it, or turns reminders off when the
 * field is left blank. A text watcher keeps the check-mark image selected only while the trimmed
 * input passes StringUtils.IsPhone. The image itself is disabled, so it only reflects the input.
 * Saving shows a loading dialog and runs either one request (blank field) or two chained requests
 * (number, then reminder on), then returns result code 1 with a boolean "remind" extra before
 * finishing.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class MeetPhoneNumActivity extends BaseAppCompatActivity {
    @BindView(R.id.tb_main)
    TextFinishToolbar tbMain;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.scb_phone_check)
    ImageView scbPhoneCheck;

    /**
     * Created in initView, where its text is set to the saving message; save assumes initView has
     * already run.
     */
    private LoadDialogNoPhoto loadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_phone_num);
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private void initView() {
        // A non-empty "phone" extra pre-fills the field and marks it checked without running
        // IsPhone, because the watcher is attached only below and this setText does not reach it.
        String phoneNum = getIntent().getStringExtra("phone");
        if (phoneNum != null && !phoneNum.equals("")) {
            etPhoneNum.setText(phoneNum);
            scbPhoneCheck.setSelected(true);
        }
        loadDialog = new LoadDialogNoPhoto(this);
        View customView = loadDialog.getCustomView();
        TextView tvDialogLoad = (TextView) customView.findViewById(R.id.tv_dialog_load);
        tvDialogLoad.setText("正在保存信息...");

        // Disabled so taps cannot change the check mark; setStatus is the only thing that moves
        // its selection.
        scbPhoneCheck.setEnabled(false);

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field again rather than the edited span; because of the trim,
                // input made only of spaces counts as empty and clears the check mark.
                String phoneNumStr = etPhoneNum.getText().toString().trim();
                if (phoneNumStr.equals("")) {
                    setStatus(false);
                } else {
                    if (StringUtils.IsPhone(phoneNumStr)) {
                        setStatus(true);
                    } else {
                        setStatus(false);
                    }
                }
            }
        });
    }

    private void setStatus(boolean canUse) {
        if (canUse) {
            scbPhoneCheck.setSelected(true);
        } else {
            scbPhoneCheck.setSelected(false);
        }
    }

    private void initToolbar() {
        tbMain.setTitle("免费提醒");
        tbMain.setRightText2("保存");
        tbMain.setRightText2Color(getResources().getColor(R.color.themeColor));
        tbMain.setRightText2OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        tbMain.isShowRightText2(true);
    }

    /**
     * The dialog is shown before either request. The success, failure and error paths all call
     * dismiss.
     */
    private void save() {
        loadDialog.show();
        // The blank check uses the same trimming as the watcher, but the check mark is not
        // consulted: any non-blank text goes down the save-number branch.
        if (etPhoneNum.getText().toString().trim().equals("")) {
            // Argument 0 turns reminders off; no number is sent in this branch.
            OkHttpTools.meetRemind(0, new MyStringCallBack() {
                @Override
                public void onSuccess(Object o) {
                    loadDialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("remind", false);
                    setResult(1, intent);
                    finish();
                }

                @Override
                public void onFailed() {
                    loadDialog.dismiss();
                }

                @Override
                public void onError() {
                    loadDialog.dismiss();
                }
            });
        } else {
            OkHttpTools.saveMeetPhoneNum(etPhoneNum.getText().toString().trim(), new MyStringCallBack() {
                @Override
                public void onSuccess(Object o) {
                    // The reminder request starts only after the number is stored, so a failed
                    // number save leaves the reminder setting untouched and the activity open.
                    OkHttpTools.meetRemind(1, new MyStringCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            loadDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("remind", true);
                            // Result code 1 with remind=true tells the caller reminders are on;
                            // the blank branch above sends remind=false with the same code.
                            setResult(1, intent);
                            finish();
                        }

                        @Override
                        public void onFailed() {
                            loadDialog.dismiss();
                        }

                        @Override
                        public void onError() {
                            loadDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailed() {
                    loadDialog.dismiss();
                }

                @Override
                public void onError() {
                    loadDialog.dismiss();
                }
            });
        }

    }
}
