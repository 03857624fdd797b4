/*
 * Runs the screen where a user attaches a red-packet amount to a post, either a system option or
 * an amount typed into a money field. The "type" extra decides the hint text and, for type 3,
 * hides the system option and opens the keyboard on the money field. A text watcher trims the
 * typed amount to two decimals, updates the money label and disables the confirm button above 200.
 * Confirming posts a PublishRedPacketEvent on the default EventBus and closes the screen. The view
 * fields are filled by ButterKnife.bind before any of this runs.
 */
package com.soldato.myapplication.activitys.publish;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.PublishRedPacketEvent;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.NumberFormatUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import org.greenrobot.eventbus.EventBus;

public class PublishRedPacketActivity extends Activity {

    @BindView(R.id.et_publish_red_packet_money)
    EditText etPublishRedPacketMoney;
    @BindView(R.id.tb_publish_red_packet)
    TextFinishToolbar tbPublishRedPacket;
    @BindView(R.id.tv_publish_red_packet_system_define)
    TextView tvPublishRedPacketSystemDefine;
    @BindView(R.id.tv_publish_red_packet_self_define)
    TextView tvPublishRedPacketSelfDefine;
    @BindView(R.id.tv_publish_red_packet_money)
    TextView tvPublishRedPacketMoney;
    @BindView(R.id.btn_publish_red_packet_ok)
    Button btnPublishRedPacketOk;
    @BindView(R.id.ll_publish_red_packet_money)
    LinearLayout llPublishRedPacketMoney;
    @BindView(R.id.rootview_publish_red_packet)
    LinearLayout rootviewPublishRedPacket;
    @BindView(R.id.rl_publish_red_packet_hint)
    RelativeLayout rlPublishRedPacketHint;
    @BindView(R.id.ll_publish_red_packet_system_define)
    LinearLayout llPublishRedPacketSystemDefine;
    @BindView(R.id.tv_publish_red_packet_hint_text)
    TextView tvPublishRedPacketHintText;
    /**
     * Chosen packet kind sent with the event: 0 until the user picks one, 1 after
     * selectSystemRedPacket, 2 after selectSelfDefineRedPacket.
     */
    int redPacketType = 0;
    private InputMethodManager imm;
    private int redPacketStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_red_packet);
        // Binding must come before initView, which reads every bound view field.
        ButterKnife.bind(this);
        redPacketStatus = getIntent().getIntExtra("redPacketStatus", 0);
        LogUtil.logi(redPacketStatus + "redPacketStatus");
        // imm has to be set before initView, because type 3 calls selectSelfDefineRedPacket, which
        // uses it to show the keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }

    private void initView() {
        // Tints the status bar with the same red used for the selected-state styling below.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(getResources().getColor(R.color.red_packet_red));
        tbPublishRedPacket.setNavigationIcon(R.mipmap.back_white);
        tbPublishRedPacket.setNavigationText("");
        tbPublishRedPacket.setTitle("选择红包");
        tbPublishRedPacket.setTitleTextColor(Color.WHITE);
        // Only 0, 1 and 3 change the hint text; any other value, 2 included, keeps the layout's
        // text and leaves redPacketType at 0 until the user taps an option.
        int vpPosition = getIntent().getIntExtra("type", 0);
        switch (vpPosition) {
            case 0:
                tvPublishRedPacketHintText.setText("为本次提问增加悬赏红包,选择回答者中的最佳答案并点皇冠后,该答题者获得本次提问悬赏。");

                break;
            case 1:
                tvPublishRedPacketHintText.setText("为本次组队增加报名红包,组队报满或报名截止后,所有报名者将收到本次组队的群红包奖励。");

                break;
            case 3:
                tvPublishRedPacketHintText.setText("为本次求助增加打赏红包,选择任务执行者并确认其完成任务后,任务帮助者将收到打赏红包。");
                // With the system option hidden, the self-defined amount is the only choice, so it
                // is preselected and redPacketType starts at 2.
                llPublishRedPacketSystemDefine.setVisibility(View.GONE);
                selectSelfDefineRedPacket();
                break;
            default:
                break;
        }
        etPublishRedPacketMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stays 0 for empty text or a lone ".", so the label shows a formatted zero and no
                // parse is tried on text that cannot be a number.
                double num = 0;
                if (StringUtils.isNotEmpty(editable.toString()) && !".".equals(editable.toString())) {
                    num = Double.valueOf(editable.toString());
                    // Detects more than two decimals: "1.234" gives 1234 % 10 = 4, so the text is
                    // cut, not rounded, to (int)(123.4) / 100.0 = 1.23.
                    if ((num * 1000) % 10 != 0) {
                        double editNum = Double.parseDouble(editable.toString());
                        String resetText = "" + ((int) (editNum * 100)) / 100.0;
                        // setText re-enters afterTextChanged with the shorter text, and the 200
                        // limit is checked on that nested pass; setSelection moves the cursor back
                        // to the end, because setText resets it.
                        etPublishRedPacketMoney.setText(resetText);
                        etPublishRedPacketMoney.setSelection(resetText.length());
                    } else if (num > 200) {
                        showHint(true);
                    } else {
                        showHint(false);
                    }
                }
                tvPublishRedPacketMoney.setText("¥ " + NumberFormatUtil.formatMoney(num));
            }
        });
    }

    /**
     * Toggles the over-limit warning together with the confirm button's look and clickability, so
     * a blocked amount cannot be confirmed.
     */
    private void showHint(boolean isShow) {
        if (isShow) {
            rlPublishRedPacketHint.setVisibility(View.VISIBLE);
            btnPublishRedPacketOk.setBackgroundResource(R.drawable.shape_stroke_redpacket_red);
            btnPublishRedPacketOk.setTextColor(getResources().getColor(R.color.red_packet_red));
            btnPublishRedPacketOk.setClickable(false);
        } else {
            rlPublishRedPacketHint.setVisibility(View.GONE);
            btnPublishRedPacketOk.setBackgroundResource(R.drawable.shape_corners_redpackert_red);
            btnPublishRedPacketOk.setTextColor(Color.WHITE);
            btnPublishRedPacketOk.setClickable(true);

        }

    }

    /**
     * One handler for all six clickable views, which the binding class forwards here; the switch
     * dispatches on view id.
     */
    @OnClick({R.id.tv_publish_red_packet_system_define, R.id.tv_publish_red_packet_self_define, R.id.et_publish_red_packet_money, R.id.ll_publish_red_packet_money, R.id.rootview_publish_red_packet, R.id.btn_publish_red_packet_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rootview_publish_red_packet:
                // Tapping the background dismisses the keyboard opened for the money field.
                imm.hideSoftInputFromWindow(etPublishRedPacketMoney.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_publish_red_packet_system_define:
                selectSystemRedPacket();
                break;
            case R.id.tv_publish_red_packet_self_define:
            // Tapping the money field or its row also switches the choice to self-defined, so
            // typing an amount and choosing it go together.
            case R.id.ll_publish_red_packet_money:
            case R.id.et_publish_red_packet_money:
                selectSelfDefineRedPacket();
                break;
            case R.id.btn_publish_red_packet_ok:
                // Sends the kind, the formatted label text and the numeric amount; empty or "."
                // input is sent as 0 so that parseDouble gets valid text.
                EventBus.getDefault().post(new PublishRedPacketEvent(redPacketType, tvPublishRedPacketMoney.getText().toString(), Double.parseDouble(StringUtils.isEmpty(etPublishRedPacketMoney.getText().toString()) || ".".equals(etPublishRedPacketMoney.getText().toString()) ? "0" : etPublishRedPacketMoney.getText().toString())));
                // Closes the screen right after posting, so the result reaches the opener only
                // through the event.
                finish();
                break;
            default:
                break;
        }
    }

    //选择系统金额红包
    private void selectSystemRedPacket() {
        redPacketType = 1;
        checkView(tvPublishRedPacketSystemDefine);
        unCheckView(tvPublishRedPacketSelfDefine);
    }

    //选择自定义金额红包
    private void selectSelfDefineRedPacket() {
        redPacketType = 2;
        checkView(tvPublishRedPacketSelfDefine);
        unCheckView(tvPublishRedPacketSystemDefine);
        //弹出软键盘
        etPublishRedPacketMoney.requestFocus();
        imm.showSoftInput(etPublishRedPacketMoney, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * checkView and unCheckView are the paired selected and unselected styles; each selection
     * applies one to each option so exactly one looks chosen.
     */
    private void checkView(TextView textView) {
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(R.drawable.shape_corners_redpackert_red);
    }

    private void unCheckView(TextView textView) {
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setBackgroundResource(R.drawable.shape_stroke_redpacket_red);
    }
}
