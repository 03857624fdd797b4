/*
 * Lets the user choose who can see a post from seven options shown as ImageViews whose selected
 * marks are kept mutually exclusive, with the int type recording the choice (0 for open, 1 to 6 as
 * the field comment lists). The starting choice and ids come from the launching intent. The two
 * person-list options open PublishPermissionListActivity, and ChoosePersonEvent messages carrying
 * a type, ids and a person list update the choice. Tapping complete either posts a
 * PublishPermissionEvent with a status label, ids, type and person list, or, when
 * isChangePermission is set, sends the change to the server and posts a shorter event carrying the
 * post's id.
 */
package com.soldato.myapplication.activitys.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChoosePersonEvent;
import com.soldato.myapplication.beans.eventbus_bean.PublishPermissionEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPermissionActivity extends BanWaiActivity {

    @Override
    public int layoutID() {
        return R.layout.activity_publish_permission;
    }

    @Override
    protected void requestData() {

    }

    @BindView(R.id.scb_open)
    ImageView scbOpen;
    @BindView(R.id.scb_school)
    ImageView scbSchool;
    @BindView(R.id.scb_sex)
    ImageView scbSex;
    @BindView(R.id.scb_choose)
    ImageView scbChoose;
    @BindView(R.id.scb_unChoose)
    ImageView scbUnChoose;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    //1为选好学校了，2为选好性别了，3为选好可见人了，4为选好不可见人了，5为全校可见，6为仅自己可见
    private int type = 0;
    /**
     * Ids of the chosen people, replaced by the intent's "ids" extra, which is null when that
     * extra is absent.
     */
    private String ids = "";
    /**
     * Null until a ChoosePersonEvent arrives or complete replaces it. For types 3 and 4 complete
     * keeps it as is, so opening at type 3 from the intent and completing without choosing again
     * posts a null list.
     */
    private List<FansAndFollowBean.FriendListBean> list;
    /**
     * Set from the intent; it switches complete from handing the choice back to sending it to the
     * server, and it relabels the button.
     */
    private boolean isChangePermission = false;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again when this activity comes back to the front, so the check avoids a
        // second registration, which EventBus rejects with an exception. Unregistering only in
        // onDestroy keeps events arriving while another screen is in front and this one is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChoosePersonEvent event) {
        // type, ids and list are taken from every event, but only types 3 and 4 change the
        // selection marks.
        type = event.getType();
        ids = event.getIds();
        list = event.getList();
        switch (type) {
            case 3:
                scbOpen.setSelected(false);
                scbSchool.setSelected(false);
                scbSex.setSelected(false);
                scbSchoolVisible.setSelected(false);
                scbChoose.setSelected(true);
                scbUnChoose.setSelected(false);
                scbSelf.setSelected(false);
                break;
            case 4:
                scbOpen.setSelected(false);
                scbSchool.setSelected(false);
                scbSex.setSelected(false);
                scbChoose.setSelected(false);
                scbSchoolVisible.setSelected(false);
                scbUnChoose.setSelected(true);
                scbSelf.setSelected(false);
                break;
        }
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // Six of the options are disabled and made non-clickable here; scbSelf is not among them.
        scbOpen.setEnabled(false);
        scbSchool.setEnabled(false);
        scbSex.setEnabled(false);
        scbChoose.setEnabled(false);
        scbUnChoose.setEnabled(false);
        scbSchoolVisible.setEnabled(false);
        scbOpen.setClickable(false);
        scbSchool.setClickable(false);
        scbSex.setClickable(false);
        scbChoose.setClickable(false);
        scbUnChoose.setClickable(false);
        scbSchoolVisible.setClickable(false);
        type = getIntent().getIntExtra("type", 0);
        ids = getIntent().getStringExtra("ids");
        isChangePermission = getIntent().getBooleanExtra("isChangePermission", false);
        if (isChangePermission) {
            tvComplete.setText("保存");
        }
        // Types 3 and 4 set the marks inline instead of calling choose() or unChoose(), which
        // would open the person list at once. An unknown type leaves no option marked while type
        // keeps its value.
        switch (type) {
            case 0:
                open();
                break;
            case 1:
                school();
                break;
            case 2:
                sex();
                break;
            case 3:
                type = 3;
                scbOpen.setSelected(false);
                scbSchool.setSelected(false);
                scbSex.setSelected(false);
                scbChoose.setSelected(true);
                scbUnChoose.setSelected(false);
                scbSchoolVisible.setSelected(false);
                scbSelf.setSelected(false);
                break;
            case 4:
                type = 4;
                scbOpen.setSelected(false);
                scbSchool.setSelected(false);
                scbSex.setSelected(false);
                scbChoose.setSelected(false);
                scbUnChoose.setSelected(true);
                scbSchoolVisible.setSelected(false);
                scbSelf.setSelected(false);
                break;
            case 5:
                schoolVisible();
                break;
            case 6:
                self();
                break;
        }
    }

    @OnClick(R.id.scb_open)
    void open() {
        type = 0;
        scbOpen.setSelected(true);
        scbSchool.setSelected(false);
        scbSex.setSelected(false);
        scbChoose.setSelected(false);
        scbUnChoose.setSelected(false);
        scbSchoolVisible.setSelected(false);
        scbSelf.setSelected(false);
    }

    @BindView(R.id.scb_self)
    ImageView scbSelf;

    @OnClick(R.id.scb_self)
    void self() {
        type = 6;
        scbSelf.setSelected(true);
        scbOpen.setSelected(false);
        scbSchool.setSelected(false);
        scbSex.setSelected(false);
        scbChoose.setSelected(false);
        scbUnChoose.setSelected(false);
        scbSchoolVisible.setSelected(false);
    }

    @OnClick(R.id.scb_school)
    void school() {
        type = 1;
        scbOpen.setSelected(false);
        scbSchool.setSelected(true);
        scbSex.setSelected(false);
        scbChoose.setSelected(false);
        scbUnChoose.setSelected(false);
        scbSchoolVisible.setSelected(false);
        scbSelf.setSelected(false);
    }

    @OnClick(R.id.scb_sex)
    void sex() {
        type = 2;
        scbOpen.setSelected(false);
        scbSchool.setSelected(false);
        scbSex.setSelected(true);
        scbChoose.setSelected(false);
        scbUnChoose.setSelected(false);
        scbSchoolVisible.setSelected(false);
        scbSelf.setSelected(false);
    }

    @BindView(R.id.scb_school_visible)
    ImageView scbSchoolVisible;

    @OnClick(R.id.scb_school_visible)
    void schoolVisible() {
        type = 5;
        scbOpen.setSelected(false);
        scbSchool.setSelected(false);
        scbSex.setSelected(false);
        scbChoose.setSelected(false);
        scbUnChoose.setSelected(false);
        scbSchoolVisible.setSelected(true);
        scbSelf.setSelected(false);
    }

    @OnClick(R.id.scb_choose)
    void choose() {
        Intent intent = new Intent(PublishPermissionActivity.this, PublishPermissionListActivity.class);
        intent.putExtra("type", 3);
        // Earlier chosen ids are passed on only when the current choice is already type 3; coming
        // from type 4, the list opens with nothing preselected.
        intent.putExtra("ids", type == 3 ? ids : "");
        intent.putExtra("title", "仅选中的同学可见");
        startActivity(intent);
    }

    @OnClick(R.id.scb_unChoose)
    void unChoose() {
        Intent intent = new Intent(PublishPermissionActivity.this, PublishPermissionListActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("title", "选中的同学不可见");
        intent.putExtra("ids", type == 4 ? ids : "");
        startActivity(intent);
    }

    @OnClick(R.id.tv_complete)
    void complete(View view) {
        // Taps that AntiShakeUtils reports as invalid, such as quick repeats, are ignored.
        if (AntiShakeUtils.isInvalidClick(view))
            return;
        String status = "公开";
        // Maps type to a status label: types 1, 2 and 4 share one label, and types 3 and 5 share
        // another. Every listed type except 3 and 4 replaces list with an empty one, so only the
        // two person-list choices carry people.
        switch (type) {
            case 0:
                status = "公开";
                list = new ArrayList<>();
                break;
            case 1:
                status = "不可见";
                list = new ArrayList<>();
                break;
            case 2:
                status = "不可见";
                list = new ArrayList<>();
                break;
            case 3:
                status = "仅可见";
                break;
            case 4:
                status = "不可见";
                break;
            case 5:
                status = "仅可见";
                list = new ArrayList<>();
                break;
            case 6:
                status = "仅自己";
                list = new ArrayList<>();
                break;
        }

        if (isChangePermission) {
            String id = getIntent().getStringExtra("id");
            String finalStatus = status;
            // The server receives type + 1, so type 0 goes out as 1 and type 6 as 7; a null or
            // empty ids is sent as "".
            OkHttpTools.somethingPermission(id, type + 1, TextUtils.isEmpty(ids) ? "" : ids, new MyStringCallBack<EmptyEntityBean>() {
                @Override
                public void onSuccess(EmptyEntityBean bean) {
                    // These callbacks can run after the finish() below, because the activity
                    // closes as soon as the request is sent.
                    ToastUtil.showToast(context, bean.getMessage());
                    EventBus.getDefault().post(new PublishPermissionEvent(id, type, finalStatus));
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError() {
                    ToastUtil.showToast(context, "变更失败");
                }
            });
            // The in-progress toast shows and the screen closes without waiting for the server;
            // the outcome is reported only by the callbacks.
            ToastUtil.showToast(context, "变更中");
            finish();
        } else {
            // The publish path hands back ids unchanged, so it is null if the intent had no "ids"
            // extra and no event replaced it.
            EventBus.getDefault().post(new PublishPermissionEvent(status, ids, type, list));
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

}
