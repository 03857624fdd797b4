/*
 * Runs the invite-friends step that follows profile entry during login, and finishes login by
 * uploading that profile. requestData() fetches the invite list from the server, starts the banner
 * with successful inviters and then reads the device contacts into the list, leaving out names
 * that match the server's nickname filter. The user picks up to MAX_CHOOSE contacts, either one
 * row at a time (onItemClick) or with select-all (choose()), and the reward labels are recomputed
 * at 6.66 per pick. invite() sends SMS to the picked numbers, then calls jump(). jump() posts the
 * LoginParams profile, saves the returned user and opens MainActivity on a fresh task.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.taobao.library.VerticalBannerView;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.InviteContactsAdapter;
import com.soldato.myapplication.adapters.InvitePersonAdapter;
import com.soldato.myapplication.beans.network_callback_beans.InviteContactsBean;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginInviteListBean;
import com.soldato.myapplication.dialog.LoadDialogNoPhoto;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Registered as the item click listener of the contact adapter, so a row tap lands in
 * onItemClick().
 */
public class LoginInviteActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Cap on picked contacts. The row toggle, select-all and the top reward estimate all use it,
     * so at most 50 * 6.66 = 333 can be shown.
     */
    private static final int MAX_CHOOSE = 50;

    @BindView(R.id.banner)
    VerticalBannerView banner;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.scb_open)
    ImageView scbOpen;
    @BindView(R.id.tv_choose_number)
    TextView tvChoose;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.rv_invite)
    RecyclerView rvInvite;
    @BindView(R.id.tv_q)
    TextView tvQ;
    @BindView(R.id.tv_b)
    TextView tvB;
    @BindView(R.id.tv_s)
    TextView tvS;
    @BindView(R.id.tv_g)
    TextView tvG;
    @BindView(R.id.tv_pop_choose)
    TextView tvPop;

    private InviteContactsAdapter adapter;
    private LoadDialogNoPhoto loadDialog;
    /**
     * Set only once the banner has an adapter, so onResume() never starts an empty banner before
     * the invite list has loaded.
     */
    private boolean bannerReady;

    @Override
    public int layoutID() {
        return R.layout.activity_login_invite;
    }

    @Override
    public void processingLogic(Bundle barle) {
        // The dialog is built and given its text here, before jump() can show it.
        this.loadDialog = new LoadDialogNoPhoto(this);

        TextView tv = loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        tv.setText("保存中...");
    }

    @Override
    protected void requestData() {
        rvInvite.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteContactsAdapter();
        rvInvite.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The select-all icon takes no input itself; only choose() and onItemClick() change its
        // selected state.
        scbOpen.setEnabled(false);
        scbOpen.setClickable(false);

        OkHttpTools.getInviteList(new MyStringCallBack<LoginInviteListBean>() {


            @Override
            public void onSuccess(LoginInviteListBean data) {
                LoginInviteListBean.EntityBean dataBean = data.getEntity();
                // Contacts are queried only after this request succeeds, because the nickname
                // filter comes from the response; on failure or error the list stays empty.
                banner.setAdapter(new InvitePersonAdapter(dataBean.getSuccessInviterShowList(), LoginInviteActivity.this));
                bannerReady = true;
                banner.start();
                // Splitting "a,,b" on commas gives "a", "" and "b"; queryContactPhoneNumber skips
                // the empty entries.
                queryContactPhoneNumber(Arrays.asList(dataBean.getNickNameFilter().split(",")));
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });


    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_invite)
    void invite() {
        StringBuilder builder = new StringBuilder();
        // Joins each picked mobile with a trailing comma, e.g. "x,y,".
        for (int i=0;i<adapter.getData().size();i++){
            InviteContactsBean bean = adapter.getData().get(i);
            if (bean.isChoose()){
                builder.append(bean.getMobile());
                builder.append(",");
            }
        }
        String numbers = builder.toString();
        if (TextUtils.isEmpty(numbers)){
            ToastUtil.showToast(this,"至少选择一个人");
            return;
        }

        // Drops the final comma, so "x,y," is sent as "x,y"; login goes on to jump() only after
        // the SMS call succeeds.
        OkHttpTools.sendSms(numbers.substring(0,numbers.length()-1), new MyStringCallBack<EmptyEntityBean>() {


            @Override
            public void onSuccess(EmptyEntityBean data) {
                jump();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume(), so the banner scrolls only while the screen is visible.
        banner.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerReady) {
            banner.start();
        }
    }

    /**
     * Loads phone rows from the contacts provider into the adapter and writes the select-all
     * reward estimate into the four digit views. Any exception closes the cursor and calls jump(),
     * skipping the invite step. Such exceptions include a denied contacts query, a null cursor, or
     * a null name or number.
     */
    private void queryContactPhoneNumber(List<String> filter) {
        Cursor cursor = null;
        try {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);
            List<InviteContactsBean> list = new ArrayList<>();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String name = cursor.getString(nameFieldColumnIndex);
                String number = cursor.getString(numberFieldColumnIndex);
                // Keeps only numbers of 11 or more characters that start with neither "0" nor
                // "10"; a shorter number, or one starting with "10", is dropped.
                if (number.length()>=11&&!number.startsWith("0")&&!number.startsWith("10")){
                    boolean contain = false;
                    for (String s:filter){
                        // A contact whose name contains any non-empty filter entry is excluded. A
                        // contact with several numbers gives one row per number that passes.
                        if (!s.isEmpty() && name.contains(s)){
                            contain = true;
                        }
                    }
                    if (!contain){
                        list.add(new InviteContactsBean(name,number));
                    }
                }
            }
            // Replaces the adapter data, so the selection count starts at zero with every bean
            // unpicked.
            adapter.setNewData(list);
            cursor.close();

            // The estimate uses min(size, 50) contacts times 6.66, truncated to int. For 3
            // contacts 19.98 becomes "19"; for 80 contacts it is 333.
            String money = String.valueOf((int) ((list.size()>MAX_CHOOSE?MAX_CHOOSE:list.size())*6.66));
            char[] msg_char = money.toCharArray();
            tvPop.setText("全选预计到账\u00a5"+money.toString());
            // Digits are right-aligned across the four views and zero-padded on the left. "19"
            // gives 0,0,1,9; "333" gives 0,3,3,3.
            switch (msg_char.length){
                case 1:
                    tvQ.setText("0");
                    tvB.setText("0");
                    tvS.setText("0");
                    tvG.setText(money.toString());
                    break;
                case 2:
                    tvQ.setText("0");
                    tvB.setText("0");
                    tvS.setText(String.valueOf(msg_char[0]));
                    tvG.setText(String.valueOf(msg_char[1]));
                    break;
                case 3:
                    tvQ.setText("0");
                    tvB.setText(String.valueOf(msg_char[0]));
                    tvS.setText(String.valueOf(msg_char[1]));
                    tvG.setText(String.valueOf(msg_char[2]));
                    break;
                case 4:
                    tvQ.setText(String.valueOf(msg_char[0]));
                    tvB.setText(String.valueOf(msg_char[1]));
                    tvS.setText(String.valueOf(msg_char[2]));
                    tvG.setText(String.valueOf(msg_char[3]));
                    break;
                default:
                    tvQ.setText("9");
                    tvB.setText("9");
                    tvS.setText("9");
                    tvG.setText("9");
                    break;
            }

        } catch (Exception e) {
            // The cursor may still be open if the failure came before the close in the try block.
            if (cursor != null) {
                cursor.close();
            }
            jump();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InviteContactsBean item = this.adapter.getItem(position);
        int index = 0;
        // Counts picks before this tap; the toggle below then adjusts the count by one.
        for (int i = 0;i<this.adapter.getData().size();i++){
            if (this.adapter.getData().get(i).isChoose()){
                index++;
            }
        }
        ImageView imageView = view.findViewById(R.id.scb_open);
        if (item.isChoose()){
            item.setChoose(false);
            imageView.setSelected(false);
            index--;
        }else {
            // Unpicking is always allowed, but a new pick is refused once 50 are chosen, leaving
            // the row unchanged.
            if (index >= MAX_CHOOSE){
                ToastUtil.showToast(this,"最多选择50人");
                return;
            }
            item.setChoose(true);
            imageView.setSelected(true);
            index++;
        }

        //可能超过50人直接全选  则影响 全选开关
        if (index == (adapter.getItemCount()>MAX_CHOOSE?MAX_CHOOSE:adapter.getItemCount())){
            // Select-all turns on when the count reaches min(item count, 50). With 60 rows, the
            // 50th pick sets it and hides the estimate popup.
            scbOpen.setSelected(true);
            tvPop.setVisibility(View.GONE);
        }else {
            scbOpen.setSelected(false);
            tvPop.setVisibility(View.VISIBLE);
        }

        tvChoose.setText(String.valueOf(index));

        // Caps the label at two decimals, so the double product 7 * 6.66 prints as 46.62 without
        // floating-point noise.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        btnInvite.setText("邀请得"+format.format(index*6.66)+"元");
    }

    @OnClick(R.id.ll_choose)
    void choose() {
        // Toggles select-all from its current state and hides the estimate popup while it is on.
        boolean b = !scbOpen.isSelected();
        scbOpen.setSelected(b);
        tvPop.setVisibility(b?View.GONE:View.VISIBLE);

        List<InviteContactsBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++){
            // When switching on, only the first 50 beans in list order are picked; switching off
            // unpicks them all.
            data.get(i).setChoose(b && i < MAX_CHOOSE);
        }
        // With 80 contacts this gives 50 on and 0 off. The button then reads 333 or 0, matching
        // the per-row rule.
        int count = (b?(data.size()>MAX_CHOOSE?MAX_CHOOSE:data.size()):0);
        tvChoose.setText(String.valueOf(count));
        adapter.notifyDataSetChanged();

        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        btnInvite.setText("邀请得"+format.format(count*6.66)+"元");
    }


    @OnClick(R.id.btn_jump)
    void jump() {
        // Reached from the skip button, after a successful SMS send, or from a failed contact
        // load. A missing "params" extra simply closes the screen.
        LoginParams loginParams = (LoginParams) getBundle().getSerializable("params");

        if (loginParams == null){
            finish();
            return;
        }

        try {

            loadDialog.show();

            //上传性别
            String sexInt = loginParams.getSex();
            // Maps "男" to "0" and "女" to "1"; any other value is sent unchanged.
            switch (sexInt) {
                case "男":
                    sexInt = "0";
                    break;
                case "女":
                    sexInt = "1";
                    break;
            }

            // Posts the collected profile together with the key and secret. major and
            // recommendCode are sent empty.
            OkHttpTools.post().url("https://www.backend.example/api/v2/user/dataupdate")
                    .addParams("nickname", loginParams.getNickname())
                    .addParams("avatar", loginParams.getAvatar())
                    .addParams("sex", sexInt)
                    .addParams("schoolId", loginParams.getSchoolId())
                    .addParams("grade", loginParams.getGrade())
                    .addParams("key", loginParams.getSecurity())
                    .addParams("secret", AES.encode())
                    .addParams("major", "")
                    .addParams("recommendCode", "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            if (loadDialog != null){
                                ToastUtil.showToast(LoginInviteActivity.this, "上传失败，请稍后重试");
                                loadDialog.dismiss();
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {

                            try {

                                Gson gson = new Gson();
                                LoginBean bean = gson.fromJson(response, LoginBean.class);
                                if (bean.isSuccess()) {

                                    // The chat session is logged out and its connected flag
                                    // cleared before the new user is saved.
                                    RongIM.getInstance().logout();

                                    StaticConstant.isRongCloudconnect = false;

                                    SaveUserBeanUtils.save(LoginInviteActivity.this, bean.getEntity());

                                    String clientid = JPushInterface.getRegistrationID(LoginInviteActivity.this);

                                    // The push registration id is uploaded only when it is
                                    // non-blank. Its response is just logged and does not gate
                                    // navigation.
                                    if (clientid != null && !clientid.trim().equals("")) {

                                        OkHttpTools.post().url("https://www.backend.example/api/v2/user/clientid/update")
                                                .addParams("clientId", JPushInterface.getRegistrationID(LoginInviteActivity.this))
                                                .addParams("secret", AES.encode())
                                                .build().execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {

                                                LogUtil.logi("LoginActivity --> " + "PUSH_ID_UPDATE --> response :" + response);
                                            }
                                        });
                                    }

                                    loadDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(LoginInviteActivity.this, MainActivity.class);
                                    // Starting MainActivity with NEW_TASK | CLEAR_TASK removes
                                    // this login flow from the back stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } else {
                                    // A response with success false dismisses the dialog and shows
                                    // the server message, leaving the user on this screen.
                                    loadDialog.dismiss();
                                    ToastUtil.showToast(LoginInviteActivity.this, bean.getMessage());
                                }

                            } catch (Exception e) {
                                // Parse or save failures are reported to the crash service and
                                // shown as a toast, so the dialog never stays open.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                                loadDialog.dismiss();
                                ToastUtil.showToast(LoginInviteActivity.this, "上传失败，请稍后重试");
                            }
                        }
                    });

        } catch (Exception e) {

            // Catches failures while preparing the request, such as a null sex value in the
            // switch. These are only logged and reported, with no toast.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
