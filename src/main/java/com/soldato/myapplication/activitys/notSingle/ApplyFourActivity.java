/*
 * Runs the last step of a multi-step sign-up form: the user enters an expectation text, a
 * distinctive-trait text, a contact handle and a count picked with minus and plus buttons. The
 * form is seeded from the "entity" bean passed in the launching Intent, and from a draft of the
 * four fields kept in SharedPrefUtil. Submitting writes the fields back into that same bean and
 * sends it, updating an existing entry when the bean's edit flag is set and adding one otherwise.
 * On success it closes the earlier step screens, posts RefreshNotSingleEvent and finishes. The
 * draft is written again in onDestroy.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshNotSingleEvent;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.dialog.NewBottomDialog;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;

public class ApplyFourActivity extends BanWaiActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_hope_count)
    TextView tvHopeCount;
    @BindView(R.id.et_hope)
    EditText etHope;
    @BindView(R.id.tv_special_count)
    TextView tvSpecialCount;
    @BindView(R.id.et_special)
    EditText etSpecial;
    @BindView(R.id.et_wx_qq)
    EditText etWxQq;
    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.fl_reduce)
    FrameLayout flReduce;
    @BindView(R.id.fl_add)
    FrameLayout flAdd;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * The bean carried through the form steps; next() and exit() both read its edit flag to pick
     * update/add or delete/plain close.
     */
    private NotSingleInfoBean.EntityBean entity;

    @Override
    public int layoutID() {
        return R.layout.activity_apply_four;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        tvTitle.setText("我的资料");
        tvRight.setText("报名");
        tvRight.setTextColor(getResources().getColor(R.color.colorAccent));

        // getExtras() and the "entity" key must be present; the other methods dereference entity
        // without a null check.
        entity = (NotSingleInfoBean.EntityBean) getIntent().getExtras().getSerializable("entity");

        // The three focus listeners scroll the NestedScrollView so the focused field's top edge
        // sits at the top of the viewport.
        etHope.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.scrollTo(0, etHope.getTop());
                }
            }
        });

        etSpecial.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.scrollTo(0, etSpecial.getTop());
                }
            }
        });

        etWxQq.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollView.scrollTo(0, etWxQq.getTop());
                }
            }
        });

        etHope.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counters show String.length(), which counts UTF-16 units, so a character outside
            // the BMP counts as 2.
            @Override
            public void afterTextChanged(Editable s) {
                tvHopeCount.setText("" + s.toString().length());
            }
        });

        etSpecial.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvSpecialCount.setText("" + s.toString().length());
            }
        });

        // Each draft lookup falls back to the field's current text, so with no stored draft the
        // field keeps its layout text.
        String hope = SharedPrefUtil.getString(context, "hope", etHope.getText().toString());
        String special = SharedPrefUtil.getString(context, "special", etSpecial.getText().toString());
        String wxQq = SharedPrefUtil.getString(context, "wxqq", etWxQq.getText().toString());
        String num = SharedPrefUtil.getString(context, "num", etNum.getText().toString());

        etHope.setText(hope);
        etSpecial.setText(special);
        etWxQq.setText(wxQq);
        etNum.setText(num);
    }

    @Override
    protected void requestData() {
        // Non-empty values from the bean overwrite whatever the fields hold when this runs,
        // including restored draft text; an empty bean value leaves the field as is.
        if (!TextUtils.isEmpty(entity.getExpect())) {
            etHope.setText(entity.getExpect());
        }

        if (!TextUtils.isEmpty(entity.getUnusual())) {
            etSpecial.setText(entity.getUnusual());
        }

        if (!TextUtils.isEmpty(entity.getContact())) {
            etWxQq.setText(entity.getContact());
        }

        // 99 is the stored form of "不限"; next() encodes it back the same way, so an editing user
        // sees e.g. num 99 as "不限" and num 3 as "3".
        if (entity.isEdit()) {
            etNum.setText(entity.getNum() == 99 ? "不限" : entity.getNum() + "");
        } else {
            // A new entry starts from the stored key_sex value, defaulting to 0: 0 shows "不限", any
            // other value shows "3".
            int sex = SharedPrefUtil.getInt(context, "key_sex", 0);
            if (sex == 0) {
                etNum.setText("不限");
            } else {
                etNum.setText("3");
            }
        }

        // Opens the keyboard on the expectation field half a second later, by posting to the view
        // instead of calling it straight away.
        etHope.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etHope);
            }
        }, 500);
    }

    @Override
    protected void fullScreen(Activity activity) {

    }

    /**
     * Blank expectation and trait texts are replaced by fixed placeholder sentences, while the
     * contact is sent as typed, even when empty.
     */
    @OnClick(R.id.ll_next)
    void next() {
        String hope = etHope.getText().toString().trim();
        String special = etSpecial.getText().toString().trim();
        String wxQq = etWxQq.getText().toString().trim();
        String num = etNum.getText().toString().trim();

        entity.setExpect(TextUtils.isEmpty(hope) ? "没有想好恋爱期待" : hope);
        entity.setUnusual(TextUtils.isEmpty(special) ? "没有想好与众不同" : special);
        entity.setContact(wxQq);
        // "不限" becomes 99 and anything else is parsed, e.g. "4" gives 4; the field only holds what
        // add(), reduce() or the seeding code put there.
        entity.setNum(num.equals("不限") ? 99 : Integer.parseInt(num));

        if (entity.isEdit()) {
            OkHttpTools.updateNotSingleList(entity, new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean entityBean) {
                    // Steps one to three are closed by class through ActivityUtils, so the flow
                    // does not return to them after a successful save.
                    ActivityUtils.finishActivity(ApplyOneActivity.class);
                    ActivityUtils.finishActivity(ApplyTwoActivity.class);
                    ActivityUtils.finishActivity(ApplyThreeActivity.class);
                    EventBus.getDefault().post(new RefreshNotSingleEvent());
                    finish();
                }

                // On error or failure nothing is closed, and the user stays on this screen with
                // the typed values intact.
                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            OkHttpTools.addNotSingleList(entity, new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean entityBean) {
                    ActivityUtils.finishActivity(ApplyOneActivity.class);
                    ActivityUtils.finishActivity(ApplyTwoActivity.class);
                    ActivityUtils.finishActivity(ApplyThreeActivity.class);
                    EventBus.getDefault().post(new RefreshNotSingleEvent());
                    finish();
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }


    }

    @OnClick(R.id.tv_exit)
    void exit() {
        // For an existing entry, quitting first asks for confirmation in a bottom dialog, then
        // calls exitSingle; cancel does nothing.
        if (entity.isEdit()) {
            new NewBottomDialog(context, "放弃脱单报名", "并删除我的全部报名信息", "确定", "取消", new OkAndCancelDialog.OkAndCancelDialogListener() {
                @Override
                public void onOkClick(View v) {
                    OkHttpTools.exitSingle(new MyStringCallBack<EmptyEntityBean>() {
                        @Override
                        public void onSuccess(EmptyEntityBean entityBean) {
                            ActivityUtils.finishActivity(ApplyOneActivity.class);
                            ActivityUtils.finishActivity(ApplyTwoActivity.class);
                            ActivityUtils.finishActivity(ApplyThreeActivity.class);
                            // Unlike a submit, a confirmed exit also closes NotSingleListActivity.
                            ActivityUtils.finishActivity(NotSingleListActivity.class);
                            EventBus.getDefault().post(new RefreshNotSingleEvent());
                            finish();
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }

                @Override
                public void onCancelClick(View v) {

                }
            }).show();
        } else {
            // A new entry has nothing stored on the server, so quitting only closes the steps and
            // posts the refresh event, with no request.
            ActivityUtils.finishActivity(ApplyOneActivity.class);
            ActivityUtils.finishActivity(ApplyTwoActivity.class);
            ActivityUtils.finishActivity(ApplyThreeActivity.class);
            EventBus.getDefault().post(new RefreshNotSingleEvent());
            finish();
        }
    }

    @OnClick(R.id.fl_reduce)
    void reduce() {
        // The count cycles through 1 to 5 and "不限"; an empty field is read as 1.
        String num = etNum.getText().toString().trim();

        if (TextUtils.isEmpty(num)) {
            num = "1";
        }

        // "不限" counts as one above the highest number
        int maxNum = Integer.parseInt(num.equals("不限") ? "6" : num);

        // 1 is the floor: "1" stays "1", "3" becomes "2", and "不限" (read as 6) becomes "5".
        if (maxNum == 1) {
            return;
        }

        etNum.setText("" + --maxNum);
    }

    @OnClick(R.id.fl_add)
    void add() {
        String num = etNum.getText().toString().trim();

        // An empty field is read as 0, so the first tap shows "1".
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }

        // "不限" is the ceiling, so further taps leave it as is.
        if (num.equals("不限")) {
            return;
        }

        int maxNum = Integer.parseInt(num);

        // At 5 or above the next step is "不限" rather than 6, e.g. "5" becomes "不限" and "2" becomes
        // "3".
        if (maxNum >= 5) {
            etNum.setText("不限");
        } else {
            etNum.setText("" + ++maxNum);
        }
    }

    /**
     * Closes only this screen, without the refresh event and without closing earlier steps.
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * The title-bar action runs the same submit as the bottom button.
     */
    @OnClick(R.id.tv_right)
    void right() {
        next();
    }

    @Override
    protected void onDestroy() {
        // The draft is stored on every destroy, including after a successful submit or exit, so
        // processingLogic restores these texts the next time the screen opens.
        SharedPrefUtil.putString(context, "hope", etHope.getText().toString());
        SharedPrefUtil.putString(context, "special", etSpecial.getText().toString());
        SharedPrefUtil.putString(context, "wxqq", etWxQq.getText().toString());
        SharedPrefUtil.putString(context, "num", etNum.getText().toString());
        super.onDestroy();
    }
}
