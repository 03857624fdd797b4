/*
 * Shows one chat group's detail screen. It posts the group id from the launching intent, parses
 * the reply with Gson into groupDetailBean, and shapes the views by the caller's userStatus code:
 * member, admin, owner, passer-by or applicant. A second request fills up to four member avatars.
 * The bottom button leaves, dismisses or applies to join, and the do-not-disturb switch reads and
 * writes the group conversation's notification status through RongIM. Click handling waits until
 * an info reply has been parsed, and a newly picked avatar is held in mImageFile and only uploaded
 * and saved in onDestroy.
 */
package com.soldato.myapplication.activitys.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupNameEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupRecommendEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshGroupDetailEvent;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.OkAndCancelDialog;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.SideBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊详情
 */
public class GroupDetailActivity extends BaseAppCompatActivity {
    /**
     * 退群或解散后返回的结果码
     */
    private static final int RESULT_GROUP_DELETE = 1000;
    /**
     * ButterKnife fills these view fields in onCreate's bind call, so they are null until then;
     * every network callback below writes into them.
     */
    @BindView(R.id.tv_group_detail_nickname)
    TextView tvGroupDetailNickname;
    @BindView(R.id.ll_group_detail_member)
    LinearLayout llGroupDetailMember;
    @BindView(R.id.ll_group_detail_describe)
    LinearLayout llGroupDetailDescribe;
    @BindView(R.id.rl_disturb)
    RelativeLayout rlDisturb;
    @BindView(R.id.tv_disturb)
    TextView tvDisturb;
    @BindView(R.id.sb_disturb)
    ImageView sbDisturb;
    @BindView(R.id.rl_group_detail_nickname_of_user)
    RelativeLayout rlGroupDetailNicknameOfUser;
    @BindView(R.id.tv_group_detail_nickname_of_user)
    TextView tvGroupDetailNicknameOfUser;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.ll_group_detail_member_container)
    RelativeLayout llGroupDetailMemberContainer;
    @BindView(R.id.rl_group_detail_member_count)
    RelativeLayout rlGroupDetailMemberCount;
    @BindView(R.id.tv_group_detail_member_count)
    TextView tvGroupDetailMemberCount;
    @BindView(R.id.tv_group_detail_member)
    TextView tvGroupDetailMember;
    @BindView(R.id.iv_group_detail_avatar)
    ImageView ivGroupDetailAvatar;
    @BindView(R.id.iv_group_detail_nickname_arrow)
    ImageView ivGroupDetailNicknameArrow;
    @BindView(R.id.iv_group_detail_nickname_of_user_arrow)
    ImageView ivGroupDetailNicknameOfUserArrow;
    @BindView(R.id.iv_group_detail_member_arrow)
    ImageView ivGroupDetailMemberArrow;
    @BindView(R.id.tv_change_group_bg)
    TextView tvChangeGroupBg;
    @BindView(R.id.tv_group_detail_detail_finish)
    TextView tvGroupDetailDetailFinish;
    @BindView(R.id.tv_group_detail_describe)
    TextView tvGroupDetailDescribe;
    @BindView(R.id.tv_commend_nickname)
    TextView tvCommendNickname;
    /**
     * Kept from onCreate; initData and initGroupMemberView read the "id" extra from it again on
     * each request instead of using groupId.
     */
    private Intent intent;
    /**
     * Last parsed info reply. It is null until the first reply arrives and is replaced on each
     * RefreshGroupDetailEvent. The click handler, the name-change handler and onDestroy all read
     * it.
     */
    private GroupDetailBean groupDetailBean;
    /**
     * These values are compared with ChatGroupBean.getType(): for managers, type 0 shows only the
     * name arrow, and any other type also shows tvChangeGroupBg.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_TEAM = 1;
    /**
     * Raw JSON of the members list reply, stored as text so it can be forwarded unparsed as the
     * membersListJsonData extra.
     */
    private String membersListJsonData;
    private GroupMembersListBean groupMembersListBean;
    /**
     * True when the FromCommend extra is set. It swaps the editable name for tvCommendNickname and
     * hides the disturb row and the member strip.
     */
    private boolean fromCommend;
    /**
     * Compressed image picked for the group avatar in onActivityResult; a non-null value is what
     * makes onDestroy start the upload.
     */
    private File mImageFile;
    private String groupName;
    /**
     * Created in initView before the status switch, so it exists by the time the members callback
     * or onActivityResult use it, provided an info reply succeeded.
     */
    private ImageLoader imageLoader;
    /**
     * Group id from the "id" extra. It is the RongIM conversation target and is sent with the exit
     * and dismiss requests.
     */
    private String groupId;
    /**
     * Re-runs initData so initView is applied again to a fresh reply, picking up any change of
     * name, picture or userStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupDetailEvent event) {
        initData();
    }
    /**
     * Shows the new name at once and pushes it into RongIM's group cache, keeping the stored id
     * and picture, so chat titles follow. It reads groupDetailBean, so it relies on an info reply
     * having arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeGroupNameEvent event) {
        tvGroupDetailNickname.setText(event.getGroupName());
        GroupDetailBean.ChatGroupBean chatGroup = groupDetailBean.getChatGroup();
        Group newGroup = new Group(chatGroup.getId()+"", event.getGroupName(), Uri.parse(chatGroup.getPicture())) ;
        RongIM.getInstance().refreshGroupInfoCache(newGroup);
    }

    /**
     * Only the displayed text changes here. The description reaches the server again only through
     * the update in onDestroy, which reads this view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeGroupRecommendEvent event) {
        tvGroupDetailDescribe.setText(event.getgroupRecommend());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding has to come before initData, because its asynchronous callbacks write into the
        // bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        fullScreen(this);
        intent = getIntent();
        groupId = intent.getStringExtra("id");
        // fromCommend is false when the extra is absent, which gives the normal layout.
        fromCommend = intent.getBooleanExtra("FromCommend",false);
        initData();
    }

    @OnClick(R.id.iv_group_detail_back)
    void back() {
        finish();
    }

    /**
     * 设置状态栏透明效果
     */
    @Override
    protected void fullScreen(Activity activity) {
        // Makes content draw under the status bar. On API 21 and up this is done with layout flags
        // and a transparent status bar colour, on API 19 and 20 with the translucent status flag,
        // and below API 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                //允许绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing the flag into the existing attributes keeps any window flags already set,
                // instead of replacing them.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void initData() {
        // Sends the id with the secret from AES.encode(). The reply is stored in groupDetailBean
        // before isSuccess is checked, and only a success runs initView; otherwise the server
        // message is shown as a toast.
        if (StringUtils.isNotEmpty(intent.getStringExtra("id"))) {
            OkHttpTools.post()
                    .url("https://www.service.example/api/v2/chatgroup/info")
                    .addParams("id", intent.getStringExtra("id"))
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_DETAIL --> response :" + response);
                                Gson gson = new Gson();
                                groupDetailBean = gson.fromJson(response, GroupDetailBean.class);
                                if (groupDetailBean.isSuccess()) {
                                    initView();
                                } else {
                                    ToastUtil.showToast(GroupDetailActivity.this, groupDetailBean.getMessage());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }
    }

    /**
     * Builds the screen from groupDetailBean. It refreshes RongIM's cache for the group, sets the
     * description and avatar, and then branches on userStatus. Codes 0 to 2 load the member strip,
     * 1 and 2 add edit hints by group type, and 3 and 4 show only the member count. After the
     * switch, the disturb state and the fromCommend layout are applied for every code.
     */
    private void initView() {
        GroupDetailBean.ChatGroupBean chatGroup = groupDetailBean.getChatGroup();
        Group newGroup = new Group(chatGroup.getId()+"", chatGroup.getName(), Uri.parse(chatGroup.getPicture())) ;
        RongIM.getInstance().refreshGroupInfoCache(newGroup);
        imageLoader = new ImageLoader(this);
        tvGroupDetailDescribe.setText(chatGroup.getDescribe());
        imageLoader.loadImage(chatGroup.getPicture(), ivGroupDetailAvatar);
        // Example: userStatus 2 on a type 0 group loads the member strip, shows the name arrow and
        // labels the bottom button 解散 in red. An unlisted code leaves the button as laid out.
        switch (groupDetailBean.getUserStatus()) {
            case 0:    //群成员
                initGroupMemberView();
                // For plain members the drawables on the name and on tvJs are cleared; onClick
                // also ignores name and description clicks for status 0.
                setTvDraw(tvGroupDetailNickname);
                setTvDraw(tvJs);
                tvGroupDetailDetailFinish.setTextColor(getResources().getColor(R.color.red_packet_red));
                tvGroupDetailDetailFinish.setText("退群");
                break;
            case 1:    //管理员
                initGroupMemberView();
                // Admins and owners get the same edit hints; only the group type decides whether
                // the background option appears.
                if (chatGroup.getType() == TYPE_GROUP) {
                    initGroupManagerView();
                } else {
                    initTeamManagerView();
                }
                tvGroupDetailDetailFinish.setTextColor(getResources().getColor(R.color.red_packet_red));
                tvGroupDetailDetailFinish.setText("退群");
                break;
            case 2:     //群主
                initGroupMemberView();
                if (chatGroup.getType() == TYPE_GROUP) {
                    initGroupManagerView();
                } else {
                    initTeamManagerView();
                }
                tvGroupDetailDetailFinish.setText("解散");
                tvGroupDetailDetailFinish.setTextColor(getResources().getColor(R.color.red_packet_red));
                break;
            case 3:     //过路人
                // Passers-by and applicants skip the member request entirely, so
                // membersListJsonData stays null for them.
                initPasserView();
                tvGroupDetailDetailFinish.setText("加入群组");
                tvGroupDetailDetailFinish.setTextColor(getResources().getColor(R.color.home_text_black));
                break;
            case 4:      //已申请
                initPasserView();
                tvGroupDetailDetailFinish.setTextColor(getResources().getColor(R.color.home_text_black));
                tvGroupDetailDetailFinish.setText("已申请");
                break;
        }

        // The stored notification status is read asynchronously. The switch is selected only for
        // DO_NOT_DISTURB, and on error it keeps its current state.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    sbDisturb.setSelected(true);
                } else {
                    sbDisturb.setSelected(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
       // When the screen is opened from a recommendation, the name moves to tvCommendNickname and
       // the disturb row and member strip are hidden. The members callback checks fromCommend
       // again because it can finish after this runs.
       if(fromCommend){
           rlDisturb.setVisibility(View.GONE);
           llGroupDetailMember.setVisibility(View.GONE);
           tvGroupDetailNickname.setVisibility(View.GONE);
           tvCommendNickname.setVisibility(View.VISIBLE);
           tvCommendNickname.setText(chatGroup.getName());
       }else {
           tvGroupDetailNickname.setVisibility(View.VISIBLE);
           llGroupDetailMember.setVisibility(View.VISIBLE);
           tvGroupDetailNickname.setVisibility(View.VISIBLE);
           tvGroupDetailNickname.setText(chatGroup.getName());
       }
    }

    /**
     * Passing null for all four positions drops every drawable the layout placed beside the text
     * and leaves the text itself.
     */
    private void setTvDraw(TextView view) {
        view.setCompoundDrawables(null, null, null, null);
    }

    private void initPasserView() {
        rlGroupDetailMemberCount.setVisibility(View.VISIBLE);
        // Example: a userNum of 12 reads 群成员:12人.
        tvGroupDetailMemberCount.setText("群成员:" + (groupDetailBean.getChatGroup().getUserNum() + "人"));
    }

    private void initGroupManagerView() {
        ivGroupDetailNicknameArrow.setVisibility(View.VISIBLE);
    }

    private void initTeamManagerView() {
        // Non-zero group types also reveal the background option next to the name arrow.
        tvChangeGroupBg.setVisibility(View.VISIBLE);
        ivGroupDetailNicknameArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Member strip for statuses 0 to 2. It shows the name and a count such as 12名成员 right away,
     * then requests the member list for the "id" extra. Container children 0 to 3 are avatar
     * slots, and child 4 opens AddGroupMembersActivity.
     */
    private void initGroupMemberView() {
        tvGroupDetailNickname.setVisibility(View.VISIBLE);
        tvGroupDetailNickname.setText(groupDetailBean.getChatGroup().getName());
        llGroupDetailMemberContainer.setVisibility(View.VISIBLE);
        tvGroupDetailMember.setText(groupDetailBean.getChatGroup().getUserNum() + "名成员");
        //设置成员照片
        OkHttpTools.post()
                .url("https://www.service.example/api/v2/chatgroupuser/list")
                .addParams("groupId", intent.getStringExtra("id"))
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The raw text is kept before parsing, so it is stored even when the
                            // reply reports failure.
                            membersListJsonData = response;
                            Gson gson = new Gson();
                            groupMembersListBean = gson.fromJson(response, GroupMembersListBean.class);
                            if (groupMembersListBean.isSuccess()) {
                                List<GroupMembersListBean.MemberDataBean> lisMemberDataBeans = new ArrayList<>();
                                // Entity values are lists of members that are concatenated in map
                                // order. The size check comes after each addAll, so lists of 1, 2
                                // and 3 give 6 entries, and the loop below shows only the first
                                // four.
                                for (List<GroupMembersListBean.MemberDataBean> value : groupMembersListBean.getEntity().values()) {
                                    // A null list is skipped, but the size check still runs for
                                    // it.
                                    if (ObjectUtils.isNotNull(value)) {
                                        lisMemberDataBeans.addAll(value);
                                    }
                                    if (lisMemberDataBeans.size() >= 4) {
                                        break;
                                    }
                                }
                                // Checked again here because this reply can arrive after
                                // initView's fromCommend branch has already run.
                                llGroupDetailMember.setVisibility(fromCommend ? View.GONE : View.VISIBLE);
                                //先隐藏四个头像位
                                for (int i = 0; i < 4; i++) {
                                    llGroupDetailMemberContainer.getChildAt(i).setVisibility(View.GONE);
                                }
                                // Example: two members make slots 0 and 1 visible and leave 2 and
                                // 3 hidden.
                                for (int i = 0; i < lisMemberDataBeans.size() && i < 4; i++) {
                                    LogUtil.logi(lisMemberDataBeans.get(i).getAvatar() + "list.get(index).getAvatar()");
                                    ImageView iv = (ImageView) llGroupDetailMemberContainer.getChildAt(i);
                                    imageLoader.loadCenterImage(lisMemberDataBeans.get(i).getAvatar(), iv);
                                    iv.setBackgroundResource(R.drawable.shape_circle_ffffff);
                                    // The padding from SideBar.dip2px with 2 lets the white circle
                                    // background show around each avatar image.
                                    int p = SideBar.dip2px(GroupDetailActivity.this, 2);
                                    iv.setPadding(p, p, p, p);
                                    llGroupDetailMemberContainer.getChildAt(i).setVisibility(View.VISIBLE);
                                }
                                // The listener is set again on each successful reply and passes
                                // the numeric group id as the groupId extra.
                                llGroupDetailMemberContainer.getChildAt(4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GroupDetailActivity.this, AddGroupMembersActivity.class);
                                        intent.putExtra("groupId", groupDetailBean.getChatGroup().getId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Shared click handler. AntiShakeUtils drops rapid repeat clicks, and every click is ignored
     * until an info reply has been parsed. Editing the avatar, name and description is limited to
     * userStatus 1 and 2, and the bottom button follows the same status codes as its label.
     */
    @OnClick({R.id.ll_group_detail_describe, R.id.ll_group_detail_member, R.id.rl_disturb,
            R.id.tv_group_detail_detail_finish, R.id.tv_group_detail_nickname, R.id.iv_group_detail_avatar})
    public void onClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (groupDetailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_group_detail_avatar:
                // 进入相册
                if (groupDetailBean == null) {
                    return;
                }
                // Opens a single-image picker with a free-style 4:3 crop and compression. Request
                // code 188 must match the check in onActivityResult, where the pick is only
                // previewed; the upload waits until onDestroy.
                if (groupDetailBean.getUserStatus() == 1 || groupDetailBean.getUserStatus() == 2) {
                    PictureSelector.create(GroupDetailActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(3) // 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(false)// 是否可预览图片
                            .previewVideo(true)// 是否可预览视频
                            .enablePreviewAudio(false)// 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(4, 3)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .compress(true)// 是否压缩
                            .glideOverride(160, 160)// glide 加载宽高 单位像素
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .openClickSound(false)// 是否开启点击声音
                            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                            .minimumCompressSize(100)// 小于多少kb的图片不压缩
                            .rotateEnabled(true) // 裁剪是否可旋转图片
                            .scaleEnabled(true)// 裁剪是否可放大缩小图片
                            .videoMaxSecond(15)// 显示多少秒以内的视频
                            .videoMinSecond(10)// 显示多少秒以上的视频
                            .forResult(188);//结果回调onActivityResult code
                }
                break;
            case R.id.tv_group_detail_nickname:
                //1、2 可修改群名
                if (groupDetailBean.getUserStatus() == 1 || groupDetailBean.getUserStatus() == 2) {
                    Intent intentName = new Intent(this, ChangeGroupNameActivity.class);
                    // Sends the name currently on screen, which may already reflect a
                    // ChangeGroupNameEvent, rather than the one stored in groupDetailBean.
                    groupName = tvGroupDetailNickname.getText().toString().trim();
                    intentName.putExtra("groupname", groupName);
                    intentName.putExtra("groupId", groupDetailBean.getChatGroup().getId());
                    startActivity(intentName);
                }
                break;
            case R.id.ll_group_detail_describe:
                if (groupDetailBean.getUserStatus() == 1 || groupDetailBean.getUserStatus() == 2) {
                    Intent intent = new Intent(this, ChangeGroupRecommendActivity.class);
                    // getText() returns a CharSequence, so this extra is stored through the
                    // CharSequence overload of putExtra.
                    intent.putExtra("content", tvGroupDetailDescribe.getText());
                    intent.putExtra("groupId", groupDetailBean.getChatGroup().getId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_group_detail:
                if (groupDetailBean.getChatGroup() != null) {
                    Intent intentDetail = new Intent(this, GroupMembersActivity.class);
                    intentDetail.putExtra("membersListJsonData", membersListJsonData);
                    intentDetail.putExtra("groupOrTeam", groupDetailBean.getChatGroup().getType());
                    intentDetail.putExtra("groupId", groupDetailBean.getChatGroup().getId());
                    boolean isManager = groupDetailBean.getUserStatus() == 1 ||
                            groupDetailBean.getUserStatus() == 2;
                    intentDetail.putExtra("isManager", isManager);
                    startActivity(intentDetail);
                }
                break;
            case R.id.rl_disturb:
                // The switch is flipped first and the chosen status is then written to RongIM;
                // neither callback changes the switch again.
                sbDisturb.setSelected(!sbDisturb.isSelected());
                if (sbDisturb.isSelected()) {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                } else {
                    RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
                break;
            case R.id.tv_group_detail_detail_finish:
                // Statuses 0 and 1 share the leave flow, 2 dismisses the group and 3 applies to
                // join. Status 4 and unknown codes do nothing.
                switch (groupDetailBean.getUserStatus()) {
                    case 0:    //退出
                    case 1:
                        OkAndCancelDialog exitGroupTips = new OkAndCancelDialog(GroupDetailActivity.this, "退群", "确认退出该群", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                // Leave request: when the server accepts, the local group
                                // conversation is removed. Only when that removal succeeds does
                                // the screen show a toast, return RESULT_GROUP_DELETE and finish.
                                // A failure reply or a removal error leaves the screen open with
                                // no message.
                                OkHttpTools.post()
                                        .url("https://www.service.example/api/v2/chatgroupuser/exit")
                                        .addParams("groupId", groupId)
                                        .addParams("secret", AES.encode())
                                        .build()
                                        .execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_MEMBER_EXIT --> response :" + response);
                                                    Gson gson = new Gson();
                                                    EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                    if (emptyEntityBean.isSuccess()) {
                                                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean aBoolean) {
                                                                ToastUtil.showToast(GroupDetailActivity.this, "退群成功");
                                                                Intent intent = new Intent();
                                                                setResult(RESULT_GROUP_DELETE, intent);
                                                                finish();
                                                            }

                                                            @Override
                                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                                            }
                                                        });

                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onCancelClick(View view) {

                            }
                        });
                        exitGroupTips.show();
                        break;
                    case 2:     //解散
                        OkAndCancelDialog dismissGroupTips = new OkAndCancelDialog(GroupDetailActivity.this, "解散群组", "是否解散该群", new OkAndCancelDialog.OkAndCancelDialogListener() {
                            @Override
                            public void onOkClick(View view) {
                                OkHttpTools.post()
                                        .url("https://www.service.example/api/v2/chatgroup/dismiss")
                                        .addParams("groupId", groupId)
                                        .addParams("secret", AES.encode())
                                        .build()
                                        .execute(new SimpleStringCallback() {
                                            @Override
                                            public void onResponse(String response, int id) {
                                                try {
                                                    LogUtil.logi("GroupDetailActivity --> CHAT_CHANGE_GROUP_DISMISS --> response :" + response);
                                                    Gson gson = new Gson();
                                                    EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                    if (emptyEntityBean.isSuccess()) {
                                                        // Here the toast depends on the local removal
                                                        // succeeding, but the finish below runs right away
                                                        // without waiting for this callback.
                                                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean aBoolean) {
                                                                ToastUtil.showToast(GroupDetailActivity.this, "解散成功");
                                                            }

                                                            @Override
                                                            public void onError(RongIMClient.ErrorCode errorCode) {

                                                            }
                                                        });
                                                        // The result code is set and the screen closes only after
                                                        // the server accepts the dismiss.
                                                        Intent intent = new Intent();
                                                        setResult(RESULT_GROUP_DELETE, intent);
                                                        finish();
                                                    }
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void onCancelClick(View view) {

                            }
                        });
                        dismissGroupTips.show();
                        break;
                    case 3:     //加入
                        // Applying uses the numeric id from groupDetailBean instead of the
                        // intent's groupId string.
                        addGroup();
                        break;
                }
                break;
        }
    }

    /**
     * Sends a join application for the group. On success it opens the group chat directly, calls
     * RongCloudUtil.initGroupConversationAvatarAndNickname with this screen, and closes. On
     * failure it shows the server's message as a toast.
     */
    private void addGroup() {
        OkHttpTools.post()
                .url("https://www.service.example/api/v2/chatgroup/joinApply")
                .addParams("groupId", groupDetailBean.getChatGroup().getId() + "")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_JOIN_GROUP --> response :" + response);
                            Gson gson = new Gson();
                            EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                // The chat title comes from the name in groupDetailBean, not from
                                // the possibly renamed view.
                                RongIM.getInstance().startGroupChat(GroupDetailActivity.this, groupDetailBean.getChatGroup().getId() + "", groupDetailBean.getChatGroup().getName());
                                RongCloudUtil.initGroupConversationAvatarAndNickname(GroupDetailActivity.this);
                                finish();
                            }else{
                                ToastUtil.showToast(GroupDetailActivity.this,emptyEntityBean.getMessage());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Only request code 188 is handled, and only a compressed first image is used. Its compressed
     * path is previewed in the avatar view and kept in mImageFile. A pick that is not compressed
     * leaves mImageFile as it was, so an earlier pick would still be uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0 && selectList.get(0).isCompressed() && imageLoader != null && ivGroupDetailAvatar != null) {
                imageLoader.loadImage(selectList.get(0).getCompressPath(), ivGroupDetailAvatar);
                mImageFile = new File(selectList.get(0).getCompressPath());
            }
        }
    }

    /**
     * Saving the new avatar is deferred until the screen is destroyed. It runs only when a group
     * with a non-zero id is loaded and an image was picked. The file is uploaded first, and when
     * the upload error code is 0 the group update follows; RongIM's cache is refreshed only after
     * both succeed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupDetailBean != null && groupDetailBean.getChatGroup() != null
                && groupDetailBean.getChatGroup().getId() != 0
                && ObjectUtils.isNotNull(mImageFile)) {
            // The file goes up as the mFile part under its own file name, with type group to mark
            // what the image is for.
            OkHttpTools.post().url("https://www.service.example/api/v2/static/uploadFile/img")
                    .addParams("type", "group")
                    .addParams("secret", AES.encode())
                    .addFile("mFile", mImageFile.getName(), mImageFile)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new Gson();
                                final ImgUploadBean iub = gson.fromJson(response, ImgUploadBean.class);
                                // The upload reply signals success with getError() equal to 0
                                // instead of isSuccess. The update stores its name, while the
                                // cache later gets its URL.
                                if (iub.getError() == 0) {
                                    // The update resends the name and description currently shown,
                                    // so earlier edits are repeated. Sex, emotion, the avatar
                                    // score range and showRange are sent as 0 and agreeJoin as 2,
                                    // none of them read from groupDetailBean.
                                    OkHttpTools.post()
                                            .url("https://www.service.example/api/v2/chatgroup/updatedata")
                                            .addParams("groupId", groupDetailBean.getChatGroup().getId() + "")
                                            .addParams("name", tvGroupDetailNickname.getText().toString())
                                            .addParams("picture", iub.getName())
                                            .addParams("describe", tvGroupDetailDescribe.getText().toString())
                                            .addParams("sex", 0 + "")
                                            .addParams("emotion", 0 + "")
                                            .addParams("agreeJoin", "2")
                                            .addParams("avatarScoreMin", 0 + "")
                                            .addParams("avatarScoreMax", 0 + "")
                                            .addParams("showRange", 0 + "")
                                            .addParams("secret", AES.encode())
                                            .build()
                                            .execute(new SimpleStringCallback() {
                                                @Override
                                                public void onResponse(String response, int id) {
                                                    try {
                                                        LogUtil.logi("GroupDetailActivity --> CHAT_GROUP_UPDATE_DATA --> response :" + response);
                                                        Gson gson = new Gson();
                                                        EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                        if (emptyEntityBean.isSuccess()) {
                                                            // The cache entry pairs the displayed name with the
                                                            // uploaded URL, so RongIM shows the new picture
                                                            // under the current name.
                                                            Group newGroup = new Group(groupDetailBean.getChatGroup().getId() + ""
                                                                    , tvGroupDetailNickname.getText().toString(), Uri.parse(iub.getUrl()));
                                                            RongIM.getInstance().refreshGroupInfoCache(newGroup);
                                                        }
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        CrashReport.postCatchedException(e);
                                                    }
                                                }
                                            });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }
    }
}
