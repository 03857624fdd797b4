/*
 * Runs one RongIM chat screen. It reads the conversation type and target id from the launching
 * intent's data URI, sets the current user's RongIM identity and embeds the chat fragment. It also
 * wires the title-bar actions: follow, report, blacklist, and opening a profile or group page. A
 * purely numeric target id is handled as a normal user or group chat. Any other id also has each
 * outgoing message posted to the app server, with media uploaded first and the returned name or
 * URL sent in its place. onCreate installs a send listener and a group-member provider on the
 * RongIM singleton and onDestroy clears them; onDestroy also reports how many group messages were
 * sent here, while picker results come back through onActivityResult.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangeChatRoomEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeGroupNameEvent;
import com.soldato.myapplication.beans.network_callback_beans.ChatGroupCountBean;
import com.soldato.myapplication.beans.network_callback_beans.FollowStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.fragments.message.ConversationChatFragment;
import com.soldato.myapplication.popupwindow.ChatMoreView;
import com.soldato.myapplication.popupwindow.ReportBlackPop;
import com.soldato.myapplication.popupwindow.ReportView;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.rongIm.EmoticonMessage;
import com.soldato.myapplication.widget.rongIm.MusicMessage;
import com.soldato.myapplication.widget.rongIm.VideoFileMessage;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * mTargetId and mConversationType are set once in onCreate, and almost every handler below reads
 * them when it runs. A failure before they are set leaves both null.
 */
public class ConversationActivity extends BaseAppCompatActivity {
    @BindView(R.id.fl_chat)
    FrameLayout flChat;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Visible only while the current user does not follow the other party. initToolbar hides it
     * for groups, and initFollow and follow() toggle it for everyone else.
     */
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * Chat fragment placed in fl_chat under the tag ConversationChatFragment. After recreation it
     * is found again by that tag, and onSend hides its recycler view on every send.
     */
    private ConversationChatFragment fragment;
    /**
     * Taken from the targetId query parameter. It is either all digits (a user or group id) or a
     * letter-prefixed form whose part after the first dash is a numeric user id; for example
     * a12-345 yields 345. The prefixes a, t and l choose different branches below.
     */
    private String mTargetId;
    /**
     * Parsed from the last path segment of the intent data; for example a URI ending in
     * /conversation/group yields GROUP.
     */
    private Conversation.ConversationType mConversationType;
    //右上角的three点的控件
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Tapping it opens the report/blacklist popup through report().
     */
    @BindView(R.id.tv_report)
    ImageView tvReport;
    /**
     * Holds the more icon for every case that is neither a group nor a numeric private chat; taps
     * run right().
     */
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * Created on the first report-image pick in onActivityResult together with progressBar, then
     * reused. The upload's inProgress callback relies on progressBar having been set by then.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar;
    /**
     * Created lazily by addReport. The report-image upload in onActivityResult passes its result
     * into this view.
     */
    private ReportView reportView;
    /**
     * Request code for the group detail screen.
     */
    private static final int REQUEST_GROUP_DELETE = 0;
    /**
     * A child screen returning this result code makes onActivityResult finish this chat, whatever
     * the request code was.
     */
    private static final int RESULT_GROUP_DELETE = 1000;

    @BindView(R.id.iv_background)
    ImageView ivBackground;

    /**
     * Runs on the main thread so Glide and the ImageView are used there. It swaps in the event's
     * background image, and the error option shows white if loading fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeChatRoomEvent event) {
        RequestOptions options = new RequestOptions();
        options.error(R.color.white);
        Glide.with(this).load(event.getBackground()).apply(options).into(ivBackground);
    }

    /**
     * Built on the first tap of tv_report and then only shown again. Its listener reads mTargetId
     * and mConversationType at click time.
     */
    private ReportBlackPop reportBlackPop;

    /**
     * Order matters here. The target id and type must be parsed before initToolbar, initFollow and
     * initFragment, because all three read them. If anything throws before initFragment, for
     * example missing intent data or a path segment that matches no ConversationType, the
     * exception is printed and sent to the crash reporter, and the screen is left without a chat
     * fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, Color.parseColor("#F6F7F9"));
        try {
            Intent intent = getIntent();
            int user_id = SharedPrefUtil.getInt(this, "user_id", 0);
            // The background is stored per user, under the user id followed by CHAT_BACKGROUND;
            // user 7 reads the key 7CHAT_BACKGROUND. An empty string means none has been chosen,
            // so the view falls back to plain white.
            String background = SharedPrefUtil.getString(this, user_id + "CHAT_BACKGROUND", "");
            if (!background.equals("")) {
                RequestOptions options = new RequestOptions();
                options.error(R.color.white);
                Glide.with(this).load(background).apply(options).into(ivBackground);
            } else {
                ivBackground.setBackgroundColor(this.getResources().getColor(R.color.white));
            }
            // requireNonNull turns a missing data URI into an immediate NullPointerException,
            // which the catch below handles.
            mTargetId = Objects.requireNonNull(intent.getData()).getQueryParameter("targetId");
            // Uppercasing maps the lowercase path form onto the enum constant; for example private
            // becomes PRIVATE. valueOf throws if no constant matches.
            mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                    .getLastPathSegment().toUpperCase(Locale.getDefault()));
            // For non-numeric ids starting with l, the current user is shown with one of two fixed
            // avatar images, chosen by the stored key_sex (0 picks the first). Every other id uses
            // the stored key_avatar. The user id and nickname are the same in both branches.
            if (!StringUtils.isNumber(mTargetId) && mTargetId.startsWith("l")) {
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(user_id + "", SharedPrefUtil.getString(this, "key_nickname", ""),
                        Uri.parse(SharedPrefUtil.getInt(this, "key_sex", 0) == 0 ? "https://files.chatapp.example/rand-avatar/lover_boy.png"
                                : "https://files.chatapp.example/rand-avatar/lover_girl.png")));
            } else {
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(user_id + "", SharedPrefUtil.getString(this, "key_nickname", ""),
                        Uri.parse(SharedPrefUtil.getString(this, "key_avatar", ""))));
            }
            // This is set on the RongIM singleton, so it outlives this screen unless cleared;
            // onDestroy sets it back to null.
            RongIM.getInstance().setGroupMembersProvider(new MyGroupMembersProvider());
            initToolbar();
            // Follow state is fetched only for non-group chats; initToolbar has already hidden the
            // button for groups.
            if (!mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
                initFollow();
            }
            initFragment(savedInstanceState, mConversationType, mTargetId);
            // Registered last, so the fragment and identity already exist when onSend first runs.
            // It then intercepts sends through RongIM while this screen is alive.
            RongIM.getInstance().setSendMessageListener(new MySendMessageListener());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Asks the server whether the current user follows the other party and shows tv_follow only
     * when they do not. A prefixed id is queried by its part after the first dash, so t3-88
     * queries 88. Errors and failures leave the visibility unchanged.
     */
    private void initFollow() {
        String targetId = StringUtils.isNumber(mTargetId) ? mTargetId : mTargetId.split("-")[1];
        OkHttpTools.isFollow(targetId, new MyStringCallBack<FollowStatusBean>() {
            @Override
            public void onSuccess(FollowStatusBean followStatusBean) {
                boolean entity = followStatusBean.isEntity();
                tvFollow.setVisibility(entity ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The title comes from the title query parameter, or stays empty when there is no data URI.
     * Groups and numeric private chats put the more icon on iv_more. All other cases put it on
     * iv_right, and the last two branches set the same icon.
     */
    private void initToolbar() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String title = "";
        if (uri != null) {
            // getQueryParameter returns null when title is absent, and setText with null shows an
            // empty view.
            title = intent.getData().getQueryParameter("title");
        }
        tvTitle.setText(title);
        if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
            ivMore.setImageResource(R.mipmap.icon_new_group);
            tvFollow.setVisibility(View.GONE);
        } else if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && StringUtils.isNumber(mTargetId)) {
            ivMore.setImageResource(R.mipmap.icon_chat_more);
        } else if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && !StringUtils.isNumber(mTargetId) && mTargetId.startsWith("a")) {
            ivRight.setImageResource(R.mipmap.icon_chat_more);
        } else {
            ivRight.setImageResource(R.mipmap.icon_chat_more);
        }
    }

    /**
     * Follows the other party by numeric id, derived the same way as in initFollow, and hides the
     * button only after the server call succeeds. On error or failure the button stays visible and
     * can be tapped again. parseInt needs the derived part to be digits.
     */
    @OnClick(R.id.tv_follow)
    void follow() {
        int userId = Integer.parseInt(StringUtils.isNumber(mTargetId) ? mTargetId : mTargetId.split("-")[1]);
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                tvFollow.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * 举报
     */
    private void addReport() {
        // The ReportView instance is reused across calls, but its blacklist listener is set again
        // on every call and replaces the previous one.
        if (reportView == null) {
            reportView = new ReportView(this);
        }
        reportView.setOnBlackListener(new ReportView.OnBlackListener() {
            @Override
            public void addBlack() {
                // Copied so the server-only branch below posts the whole id unchanged.
                String targetId = mTargetId;
                // Private chats whose id is prefixed with a, t or l go through the RongIM client
                // blacklist first. Everything else, including numeric ids and groups, is only
                // posted to the server.
                if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && !StringUtils.isNumber(mTargetId) && (mTargetId.startsWith("a") || mTargetId.startsWith("t") || mTargetId.startsWith("l"))) {
                    RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                        @Override
                        public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                            // A status value of 0 is treated as already blacklisted and only shows
                            // a toast. Any other value adds the target to the client blacklist.
                            if (blacklistStatus.getValue() == 0) {
                                ToastUtil.showToast(ConversationActivity.this, "对方已经被拉黑了");
                            } else {
                                RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                        // Ids starting with t stop after the client blacklist and
                                        // are never posted to the server.
                                        if (mTargetId.startsWith("t")) {
                                            return;
                                        }
                                        // Other prefixed ids send the numeric part after the dash;
                                        // for example a12-345 sends 345.
                                        OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                                                .addParams("userId", mTargetId.split("-")[1])
                                                .addParams("secret", AES.encode())
                                                .build()
                                                .execute(new SimpleStringCallback() {
                                                    @Override
                                                    public void onResponse(String response, int id) {
                                                        try {
                                                            Gson gson = new Gson();
                                                            EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                            // Only a successful server reply navigates away. It
                                                            // opens the RongIM conversation list with the
                                                            // private, group and discussion types each mapped to
                                                            // false. A parse failure is printed and reported
                                                            // instead.
                                                            if (entityBean.success) {
                                                                Map<String, Boolean> supportedList = new HashMap<>();
                                                                supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                                                supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                                                supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                                                RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            CrashReport.postCatchedException(e);
                                                        }
                                                    }
                                                });

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // If the status lookup itself fails, the target is still added to the
                            // client blacklist, but nothing is posted to the server.
                            RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                }
                            });
                        }
                    });
                } else {
                    // Here the whole mTargetId is posted, so numeric ids go as they are.
                    OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                            .addParams("userId", targetId)
                            .addParams("secret", AES.encode())
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        Gson gson = new Gson();
                                        LogUtil.logi(response);
                                        EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                        if (entityBean.success) {
                                            Map<String, Boolean> supportedList = new HashMap<>();
                                            supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                            supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                            supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                            RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            });
                }
            }
        });
        // The report view needs an int id. Prefixed ids use the part after the dash and others are
        // parsed whole, so l5-900 gives 900 and 42 gives 42. Any other id must be all digits for
        // parseInt to succeed.
        int targetIdInt = Integer.parseInt(!StringUtils.isNumber(mTargetId) &&
                (mTargetId.startsWith("a") || mTargetId.startsWith("t") || mTargetId.startsWith("l")) ?
                mTargetId.split("-")[1] : mTargetId);
        reportView.showChat(flChat, targetIdInt);
    }

    /**
     * Groups go straight to the group detail path in right(). Other chats build a new ChatMoreView
     * on each tap, shown under the title bar, whose actions open the profile, open the report view
     * or blacklist the target.
     */
    @OnClick(R.id.iv_more)
    void more() {
        if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
            //群聊天跳右边
            right();
        } else {
            new ChatMoreView(this) {
                @Override
                public void clickHome() {
                    right();
                }

                @Override
                public void clickReport() {
                    addReport();
                }

                @Override
                public void clickBlack() {
                    // Same blacklist flow as in addReport, except that only the a and t prefixes
                    // take the client blacklist path. An l-prefixed id falls to the else branch,
                    // and its whole id is posted to the server.
                    String targetId = mTargetId;
                    if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && !StringUtils.isNumber(mTargetId) && (mTargetId.startsWith("a") || mTargetId.startsWith("t"))) {
                        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                // A value of 0 again only shows a toast; any other value adds the
                                // target.
                                if (blacklistStatus.getValue() == 0) {
                                    ToastUtil.showToast(ConversationActivity.this, "对方已经被拉黑了");
                                } else {
                                    RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                            // As in addReport, t ids stop after the client
                                            // blacklist.
                                            if (mTargetId.startsWith("t")) {
                                                return;
                                            }
                                            // The numeric part after the dash is posted, so a7-20
                                            // sends 20.
                                            OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                                                    .addParams("userId", mTargetId.split("-")[1])
                                                    .addParams("secret", AES.encode())
                                                    .build()
                                                    .execute(new SimpleStringCallback() {
                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try {
                                                                Gson gson = new Gson();
                                                                EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                                if (entityBean.success) {
                                                                    Map<String, Boolean> supportedList = new HashMap<>();
                                                                    supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                                                    supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                                                    supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                                                    RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                CrashReport.postCatchedException(e);
                                                            }
                                                        }
                                                    });

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // A failed status lookup still blacklists on the client, with no
                                // server call.
                                RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                    }
                                });
                            }
                        });
                    } else {
                        // The whole id is posted here, including l-prefixed ids.
                        OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                                .addParams("userId", targetId)
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            Gson gson = new Gson();
                                            LogUtil.logi(response);
                                            EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                            if (entityBean.success) {
                                                Map<String, Boolean> supportedList = new HashMap<>();
                                                supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                                supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                                supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                                RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });
                    }
                }
            }.show(rlTitle);
        }
    }

    @OnClick(R.id.tv_report)
    void report() {
        // The popup and its listener are created only once. Later taps just show it again over the
        // chat container.
        if (reportBlackPop == null) {
            reportBlackPop = new ReportBlackPop(this);
            reportBlackPop.setReportBlackListener(new ReportBlackPop.ReportBlackListener() {
                @Override
                public void report() {
                    addReport();
                }

                @Override
                public void addBlack() {
                    // Same a/t prefix rule as the ChatMoreView blacklist action, so l-prefixed ids
                    // take the else branch with their whole id.
                    String targetId = mTargetId;
                    if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && !StringUtils.isNumber(mTargetId) && (mTargetId.startsWith("a") || mTargetId.startsWith("t"))) {
                        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus.getValue() == 0) {
                                    ToastUtil.showToast(ConversationActivity.this, "对方已经被拉黑了");
                                } else {
                                    RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                            // t ids end after the client blacklist, as in the
                                            // other two copies of this flow.
                                            if (mTargetId.startsWith("t")) {
                                                return;
                                            }
                                            OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                                                    .addParams("userId", mTargetId.split("-")[1])
                                                    .addParams("secret", AES.encode())
                                                    .build()
                                                    .execute(new SimpleStringCallback() {
                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            try {
                                                                Gson gson = new Gson();
                                                                EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                                                if (entityBean.success) {
                                                                    Map<String, Boolean> supportedList = new HashMap<>();
                                                                    supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                                                    supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                                                    supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                                                    RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                CrashReport.postCatchedException(e);
                                                            }
                                                        }
                                                    });

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // A failed status lookup still adds the target on the client only.
                                RongIM.getInstance().addToBlacklist(mTargetId, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑成功");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        ToastUtil.showToast(ConversationActivity.this, "拉黑失败");
                                    }
                                });
                            }
                        });
                    } else {
                        // The whole id is posted, so numeric and l-prefixed ids reach the server
                        // unchanged.
                        OkHttpTools.post().url("https://api.chatapp.example/api/v2/userblack/pullblack")
                                .addParams("userId", targetId)
                                .addParams("secret", AES.encode())
                                .build()
                                .execute(new SimpleStringCallback() {
                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            Gson gson = new Gson();
                                            LogUtil.logi(response);
                                            EmptyEntityBean entityBean = gson.fromJson(response, EmptyEntityBean.class);
                                            if (entityBean.success) {
                                                Map<String, Boolean> supportedList = new HashMap<>();
                                                supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
                                                supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
                                                supportedList.put(Conversation.ConversationType.DISCUSSION.getName(), false);
                                                RongIM.getInstance().startConversationList(ConversationActivity.this, supportedList);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }
                                    }
                                });
                    }
                }
            });
        }
        reportBlackPop.show(flChat);
    }


    /**
     * Opens the page for the other side of the chat. Each branch that would open a screen first
     * returns early for visitor accounts.
     */
    @OnClick(R.id.iv_right)
    void right() {
        if (mConversationType.getName().equals(Conversation.ConversationType.GROUP.getName())) {
            if (PermissionUtil.isVisitor(this)) {
                return;
            }
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("id", mTargetId);
            // When this returns with RESULT_GROUP_DELETE, onActivityResult closes the chat.
            startActivityForResult(intent, REQUEST_GROUP_DELETE);
        } else if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && StringUtils.isNumber(mTargetId)) {
            if (PermissionUtil.isVisitor(this)) {
                return;
            }
            // 单聊只能查看
            Intent intent = new Intent(this, SelfCenterActivity.class);
            // A numeric private id is passed as an int, with an extra chat flag set to true.
            intent.putExtra("id", Integer.parseInt(mTargetId));
            intent.putExtra("chat", true);
            startActivity(intent);
        } else if (mConversationType.getName().equals(Conversation.ConversationType.PRIVATE.getName()) && !StringUtils.isNumber(mTargetId) && mTargetId.startsWith("a")) {
            // A malformed id that fails to split or parse is caught and only printed, so the tap
            // does nothing.
            try {
                String splitCount = mTargetId;
                String[] split = splitCount.split("-");
                // 用户的号码在-后面，用户如果是a-XXX那么用-切割后id就是XXX
                if (PermissionUtil.isVisitor(this)) {
                    return;
                }
                Intent intent = new Intent(this, SelfCenterActivity.class);
                int id = Integer.parseInt(split[1]);
                // Takes the digits between the prefix letter and the dash; for a12-345 this is 12,
                // while id is 345.
                int opennumber = Integer.parseInt(split[0].substring(1, split[0].length()));
                // Accounts whose stored reg_from is operate open profile 12 for a12-345, and all
                // others open 345.
                int userid = SharedPrefUtil.getString(this, "reg_from", "").equals("operate") ? opennumber : id;
                intent.putExtra("id", userid);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other chat type or id form gets a toast instead of a page.
            ToastUtil.showToast(this, "不可查看");
        }
    }

    // 匿名聊天
    private void chatAnonymity(String messageType, String content) {
        // Posts one message to the server's custom send endpoint with the full target id, a type
        // code and the content. The codes used in this class are 0 text, 1 image, 2 voice or file,
        // 3 emoticon, 4 music and 5 video. The response is ignored, so a failure here does not
        // affect the RongIM send.
        OkHttpTools.post().url("https://api.chatapp.example/api/v2/chatCustom/send")
                .addParams("userId", mTargetId)
                .addParams("messageType", messageType)
                .addParams("content", content)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
            }
        });
    }

    /**
     * Mirrors an image for a non-numeric id. It derives the local file from the image's local URI,
     * compresses it with Luban and uploads the result with type 1.
     */
    private void compressAndUploadImg(ImageMessage imageMessage) {
        String index = imageMessage.getLocalUri().toString();
        String[] test = index.split("///");
        // Paths beginning with data return here, so such images are not mirrored at all.
        if (test[1].startsWith("data")) {
            return;
        }
        File file = new File("/" + test[1]);
        // Compression runs asynchronously. onSuccess receives the compressed file, whose parameter
        // shadows the original file variable.
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                LogUtil.logi("ConversationActivity error", "压缩成功");
                try {
                    chatUploadFiles(file, "1");
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }

            // A compression error is only logged, and nothing is uploaded.
            @Override
            public void onError(Throwable e) {
                // 当压缩过去出现问题时调用
                LogUtil.logi("ConversationActivity error", "压缩失败");
            }
        }).launch();//启动压缩
    }

    /**
     * Uploads one file under the form field files. On a parsable reply it forwards the returned
     * name, with the caller's type code, to chatAnonymity. Parse errors are reported and nothing
     * is sent.
     */
    private void chatUploadFiles(File file, String type) {
        OkHttpTools.post().url("https://api.chatapp.example/api/v2/static/uploadFiles/chat")
                .addFile("files", file.getName(), file)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.logi("ConversationActivity --> CHAT_UPLOADFILES --> response :" + response);
                    Gson gson = new Gson();
                    ImgUploadBean bean = gson.fromJson(response, ImgUploadBean.class);
                    String url1 = bean.getName();
                    // 上传成功以后继续发送，匿名聊天
                    chatAnonymity(type, url1);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Same upload as chatUploadFiles, but it forwards the reply's url instead of its name, and
     * always with type 5.
     */
    private void chatUploadVideo(File file) {
        OkHttpTools.post().url("https://api.chatapp.example/api/v2/static/uploadFiles/chat")
                .addFile("files", file.getName(), file)
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.logi("ConversationActivity --> CHAT_UPLOADFILES --> response :" + response);
                    Gson gson = new Gson();
                    ImgUploadBean bean = gson.fromJson(response, ImgUploadBean.class);
                    String url1 = bean.getUrl();
                    // 上传成功以后继续发送，匿名聊天
                    chatAnonymity("5", url1);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Sends a picked photo through RongIM. The picker's compressed file becomes the thumbnail URI
     * and the original file the local URI, with false as the full-image flag. All send callbacks
     * are empty, so progress and errors are not shown here.
     */
    private void compressAndUploadPhoto(File compressPath, File path) {
        ImageMessage content = ImageMessage.obtain(Uri.fromFile(compressPath), Uri.fromFile(path), false);
        RongIM.getInstance().sendImageMessage(mConversationType, mTargetId, content, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onProgress(Message message, int i) {
            }
        });
    }

    /**
     * After recreation the fragment manager has already restored the fragment, so it is looked up
     * by tag and not added a second time. A new one is created and added only when none exists.
     */
    private void initFragment(Bundle savedInstanceState, Conversation.ConversationType conversationType, String targetId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            fragment = (ConversationChatFragment) fragmentManager.findFragmentByTag("ConversationChatFragment");
        }
        if (fragment == null) {
            fragment = new ConversationChatFragment();
            Bundle extras = getIntent().getExtras();
            // JOIN_GROUP becomes 1 only when extras exist and hold true under that key. Missing
            // extras or a missing key give 0.
            String joinGroup = extras == null ? "0" : extras.getBoolean("JOIN_GROUP", false) ? "1" : "0";
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation")
                    .appendPath(conversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId)
                    .appendQueryParameter("JOIN_GROUP", joinGroup)
                    .build();
            fragment.setUri(uri);
            transaction.add(R.id.fl_chat, fragment, "ConversationChatFragment");
        }
        // The commit is allowed even after state has been saved. When the fragment was restored,
        // the transaction holds no operations.
        transaction.commitAllowingStateLoss();
    }

    /**
     * RongIM calls onSend before each send through it. This listener returns every message
     * unchanged, and mirrors it to the server first when the id is non-numeric.
     */
    private class MySendMessageListener implements RongIM.OnSendMessageListener {
        @Override
        public Message onSend(Message message) {
            if (fragment != null) {
                fragment.setRecyclerViewGone();
            }
            MessageContent messageContent = message.getContent();
            // Numeric ids are mirrored to nothing; only their group sends are counted, for
            // onDestroy to report.
            if (StringUtils.isNumber(mTargetId)) {
                // 不是匿名(群聊)
                if (mConversationType == Conversation.ConversationType.GROUP) {
                    chatCount++;
                }
                return message;
            }
            // 匿名聊天
            if (messageContent instanceof TextMessage) {
                //  文本消息
                TextMessage textMessage = (TextMessage) messageContent;
                try {
                    // Text is sent as type 0 with its plain content. An exception is reported and
                    // does not stop the RongIM send.
                    chatAnonymity("0", textMessage.getContent());
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            } else if (messageContent instanceof ImageMessage) {
                // 图片消息
                ImageMessage imageMessage = (ImageMessage) messageContent;
                // Image mirroring may skip some paths; see the data check in compressAndUploadImg.
                compressAndUploadImg(imageMessage);
            } else if (messageContent instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                // Voice URIs are split on /// like image URIs, so the same format is required. The
                // file is uploaded uncompressed as type 2.
                String index = voiceMessage.getUri().toString();
                String[] test = index.split("///");
                File file = new File("/" + test[1]);
                chatUploadFiles(file, "2");
            } else if (messageContent instanceof EmoticonMessage) {
                EmoticonMessage emoticonMessage = (EmoticonMessage) messageContent;
                // Emoticon content goes directly as type 3, with no upload.
                chatAnonymity("3", (emoticonMessage.getContent()));
            } else if (messageContent instanceof FileMessage) {
                // The local path is converted through java.net.URI so File can be built from a
                // file URI. A URISyntaxException is only printed, and then nothing is mirrored.
                // Files share type 2 with voice.
                Uri uri = ((FileMessage) messageContent).getLocalPath();
                try {
                    URI uri1 = new URI(uri.toString());
                    File f = new File(uri1);
                    chatUploadFiles(f, "2");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            } else if (messageContent instanceof MusicMessage) {
                try {
                    MusicMessage musicMessage = (MusicMessage) messageContent;
                    // Music is sent as its URL with type 4. Content types that match none of these
                    // branches are not mirrored.
                    chatAnonymity("4", musicMessage.getMusicUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returned for the non-numeric branches too, so RongIM still sends the original
            // message.
            return message;
        }

        @Override
        public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
            return false;
        }


    }

    /**
     * Three independent checks run in turn and none returns, so one result can match more than one
     * of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked for any request code, so a child screen returning 1000 closes this chat.
        if (resultCode == RESULT_GROUP_DELETE) {
            finish();
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                compressAndUploadPhoto(new File(selectList.get(0).getCompressPath()), new File(selectList.get(0).getPath()));
            }
            if (selectList.size() > 0 && !selectList.get(0).isCompressed()) {
                uploadVideo(selectList.get(0).getPath());
            }
        }
        //图片选择，处理加载对话框，上传图片
        if (requestCode == 9999 && data != null) { //如果是9999  图片选择的回调
            // Uploads the compressed file of the first picked image as a report image while the
            // progress dialog is shown.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && localMedias.size() > 0) {
                LocalMedia localMedia = localMedias.get(0);
                // The dialog, its label and the ring bar are wired only once, and later picks
                // reuse them.
                if (loadDialog == null) {
                    loadDialog = new LoadDialog(this);//加载框
                    View customView = loadDialog.getCustomView();
                    TextView textView = (TextView) customView.findViewById(R.id.tv_dialog_load);//加载时展示字体
                    progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);//进度条，代表进度
                    textView.setText("正在上传照片...");
                }
                loadDialog.show();
                try {
                    // Uses the compressed path, so the picker must have produced one; otherwise
                    // building the File throws and the catch below shows the failure toast.
                    File file = new File(localMedia.getCompressPath());
                    OkHttpTools.post().url("https://api.chatapp.example/api/v2/static/uploadFile/img")
                            .addParams("type", "report") //举报图片
                            .addParams("secret", AES.encode())
                            .addFile("mFile", file.getName(), file)
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {  //response为图片上传成功以后的响应结果
                                        //拿到返回的图片名字
                                        Gson gson = new Gson();
                                        ImgUploadBean imgUploadBean = gson.fromJson(response, ImgUploadBean.class);
                                        int error = imgUploadBean.getError();
                                        // An error value of 0 means success. The local preview
                                        // path and the server's file name are then handed to
                                        // reportView, which must already exist; if it does not,
                                        // the NullPointerException is caught and shown as an
                                        // upload failure.
                                        if (error == 0) {
                                            reportView.setReportImg(localMedia.getCompressPath(), imgUploadBean.getName());
                                            ToastUtil.showToast(ConversationActivity.this, "图片上传成功");
                                            loadDialog.dismiss();
                                        } else {
                                            loadDialog.dismiss();
                                            ToastUtil.showToast(ConversationActivity.this, "图片上传失败，请重试");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadDialog.dismiss();
                                        ToastUtil.showToast(ConversationActivity.this, "图片上传失败，请重试");
                                    }
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);//进度条  进行中
                                    // Progress arrives as a fraction and is scaled by 100, so 0.42
                                    // becomes 42.
                                    progressBar.setProgress((int) (progress * 100));
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    loadDialog.dismiss(); //加载对话框消失
                                    ToastUtil.showToast(ConversationActivity.this, "图片上传失败，请重试");
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    loadDialog.dismiss();
                    ToastUtil.showToast(ConversationActivity.this, "图片上传失败，请重试");
                }
            }
        }
    }

    /**
     * For non-numeric ids the video file is first uploaded so it can be mirrored. For every id,
     * the same path is then sent through RongIM as a VideoFileMessage. An exception while starting
     * the upload is printed and does not stop the send, and the media callbacks are all empty.
     */
    private void uploadVideo(String compressPath) {
        if (!StringUtils.isNumber(mTargetId)) {
            try {
                File file = new File(compressPath);
                chatUploadVideo(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //直接发送视频
        Message message = Message.obtain(mTargetId, mConversationType, VideoFileMessage.obtain(Uri.fromFile(new File(compressPath))));
        RongIM.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {
            }

            @Override
            public void onCanceled(Message message) {
            }

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeGroupNameEvent event) {
        // An empty target id in the event applies to whichever chat is open; otherwise only the
        // chat with the matching id updates its title.
        if (event.getTargetId().equals("") || event.getTargetId().equals(mTargetId)) {
            tvTitle.setText(event.getGroupName());
        }
    }

    /**
     * Supplies group members to RongIM on request by asking the server for the group's member
     * list. The entity is a map of lists, and every list is flattened into one UserInfo list in
     * map iteration order. The callback is called only when the reply parses and reports success,
     * so on failure RongIM gets no result.
     */
    private class MyGroupMembersProvider implements RongIM.IGroupMembersProvider {
        @Override
        public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
            OkHttpTools.post().url("https://api.chatapp.example/api/v2/chatgroupuser/list")
                    .addParams("groupId", groupId)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new Gson();
                                GroupMembersListBean groupMembersListBean = gson.fromJson(response, GroupMembersListBean.class);
                                if (groupMembersListBean.isSuccess()) {
                                    List<UserInfo> userInfos = new ArrayList<>();
                                    Map<String, List<GroupMembersListBean.MemberDataBean>> listMap = groupMembersListBean.getEntity();
                                    for (List<GroupMembersListBean.MemberDataBean> memberDataBeans : listMap.values()) {
                                        for (int i = 0; i < memberDataBeans.size(); i++) {
                                            GroupMembersListBean.MemberDataBean memberDataBean = memberDataBeans.get(i);
                                            // Each member becomes a UserInfo holding its user id
                                            // as a string, its nickname and its avatar URI.
                                            UserInfo userInfo = new UserInfo(String.valueOf(memberDataBean.getUserId()), memberDataBean.getNickname(), Uri.parse(memberDataBean.getAvatar()));
                                            userInfos.add(userInfo);
                                        }
                                    }
                                    callback.onGetGroupMembersResult(userInfos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }
    }

    /**
     * Same flattening as MyGroupMembersProvider, but it queries a room member list by roomId and
     * sends no secret parameter.
     */
    private class ChatRoomMembersProvider implements RongIM.IGroupMembersProvider {
        @Override
        public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
            OkHttpTools.post().url("https://api.chatapp.example/api/v1/chatRoomUser/list")
                    .addParams("roomId", groupId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Gson gson = new Gson();
                                GroupMembersListBean groupMembersListBean = gson.fromJson(response, GroupMembersListBean.class);
                                if (groupMembersListBean.isSuccess()) {
                                    List<UserInfo> userInfos = new ArrayList<>();
                                    Map<String, List<GroupMembersListBean.MemberDataBean>> listMap = groupMembersListBean.getEntity();
                                    for (List<GroupMembersListBean.MemberDataBean> memberDataBeans : listMap.values()) {
                                        for (int i = 0; i < memberDataBeans.size(); i++) {
                                            GroupMembersListBean.MemberDataBean memberDataBean = memberDataBeans.get(i);
                                            UserInfo userInfo = new UserInfo(String.valueOf(memberDataBean.getUserId()), memberDataBean.getNickname(), Uri.parse(memberDataBean.getAvatar()));
                                            userInfos.add(userInfo);
                                        }
                                    }
                                    callback.onGetGroupMembersResult(userInfos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }
    }

    /**
     * Counts group messages sent from this screen. onSend increments it only for numeric group
     * ids, which is what lets onDestroy parse mTargetId as a long.
     */
    private int chatCount = 0;

    /**
     * When at least one group message was sent, the count is reported once as a single entry for
     * this group, and any exception is only printed. The RongIM provider and send listener are
     * then cleared, so the singleton stops calling into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        try {
            if (chatCount > 0) {
                List<ChatGroupCountBean> list = new ArrayList<>();
                list.add(new ChatGroupCountBean(Long.parseLong(mTargetId), chatCount));
                OkHttpTools.groupChatCount("0", list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RongIM.getInstance().setGroupMembersProvider(null);
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }
}
