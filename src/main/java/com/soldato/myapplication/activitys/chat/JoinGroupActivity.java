/*
 * Shows a group's picture, name, member count and description, with one button that either opens
 * the group chat or joins the group. onCreate reads the "id" and "isJoin" extras and calls
 * getDetails. The screen is filled only after the details arrive, and the button does nothing
 * until then. Joining calls addGroup; on success it opens the chat, posts SearchGroupRefreshEvent
 * and closes.
 */
package com.soldato.myapplication.activitys.chat;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.eventbus_bean.SearchGroupRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import org.greenrobot.eventbus.EventBus;

public class JoinGroupActivity extends BaseAppCompatActivity {
    @BindView(R.id.iv_group_picture)
    ImageView ivGroupPicture;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_people_number)
    TextView tvGroupPeopleNumber;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.tv_group_introduce_title)
    TextView tvGroupIntroduceTitle;
    @BindView(R.id.tv_group_introduce)
    TextView tvGroupIntroduce;
    @BindView(R.id.tv_join_btn)
    TextView tvJoinBtn;
    @BindView(R.id.tb_group_detail)
    TextFinishToolbar tbGroupDetail;
    /**
     * Taken from the intent only and never changed here. True means the button opens the chat
     * instead of joining.
     */
    private boolean isJoin;
    private String groupId;
    /**
     * Stays null until getDetails succeeds; onViewClicked checks it before acting.
     */
    private GroupDetailBean groupDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group);
        ButterKnife.bind(this);
        tbGroupDetail.setBackgroundColor(Color.TRANSPARENT);
        tbGroupDetail.setRightText2Color(Color.WHITE);
        tbGroupDetail.setNavigationIcon(R.mipmap.back_white);
        groupId = getIntent().getStringExtra("id");
        isJoin = getIntent().getBooleanExtra("isJoin", false);
        getDetails();
    }

    /**
     * Called only from getDetails' success callback, so groupDetailBean is set; the button label
     * depends on isJoin.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        ImageLoader imageLoader = new ImageLoader(this);
        imageLoader.loadImage(groupDetailBean.getChatGroup().getPicture(), ivGroupPicture);
        tvGroupName.setText(groupDetailBean.getChatGroup().getName());
        tvGroupPeopleNumber.setText("群成员" + groupDetailBean.getChatGroup().getUserNum() + "人");
        tvGroupIntroduce.setText(groupDetailBean.getChatGroup().getDescribe());
        if (isJoin) {
            tvJoinBtn.setText("开始聊天");
        } else {
            tvJoinBtn.setText("加入群组");
        }
    }

    @OnClick(R.id.tv_join_btn)
    public void onViewClicked() {
        // Ignores taps until the details have loaded.
        if (groupDetailBean == null) {
            return;
        }
        if (isJoin) {
            // The numeric group id is turned into a string by concatenation before it is passed to
            // RongCloudUtil.
            RongCloudUtil.startGroupChat(this, "" + groupDetailBean.getChatGroup().getId()
                    , groupDetailBean.getChatGroup().getName());
        } else {
            addTeam();
        }
    }


    /**
     * The screen closes on both onError (after a toast) and onFailed (silently), so it never stays
     * open without details.
     */
    private void getDetails() {
        OkHttpTools.getGroupDetails(groupId, new MyStringCallBack() {
            @Override
            public void onError() {
                ToastUtil.showToastLong(JoinGroupActivity.this, "获取群组详情失败，请重试！");
                finish();
            }

            @Override
            public void onFailed() {
                finish();
            }

            @Override
            public void onSuccess(Object object) {
                groupDetailBean = (GroupDetailBean) object;
                initView();
            }
        });
    }

    private void addTeam() {
        OkHttpTools.addGroup(groupId, new MyStringCallBack() {
            @Override
            public void onError() {
                ToastUtil.showToastLong(JoinGroupActivity.this, "加入失败，请重试");
            }

            // A failed join does nothing, and the user stays on the screen.
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(Object object) {
                // groupDetailBean is non-null here, because addTeam is only reached after the null
                // check in onViewClicked.
                RongCloudUtil.startGroupChat(JoinGroupActivity.this, "" + groupDetailBean.getChatGroup().getId()
                        , groupDetailBean.getChatGroup().getName());
                // Carries groupId so that listeners can update that group's entry.
                EventBus.getDefault().post(new SearchGroupRefreshEvent(groupId));
                finish();
            }
        });
    }
}
