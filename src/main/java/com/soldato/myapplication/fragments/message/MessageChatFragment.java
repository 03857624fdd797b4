/*
 * Drives the chat tab: it embeds a RongIM conversation list in fl_chat_list and shows follow, fans
 * and visitor counts, red dots for new fans and recent visitors, and rank labels for the
 * pretend-lovers and lighting entries. Whether the user counts as a visitor comes from the
 * key_is_visitor preference. Visitors see a login link and zero counts, and the click handlers
 * stop them through PermissionUtil.isVisitor. initView and UnreadMessageChangeEvent both refresh
 * the two red dots from StaticConstant.messageNumberBean, requestData loads the counts, and
 * ChangePretendEvent updates the pretend-lovers rank.
 */
package com.soldato.myapplication.fragments.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.FansActivity;
import com.soldato.myapplication.activitys.chat.FollowActivity;
import com.soldato.myapplication.activitys.leftMenu.LatelyVisitorActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.PretendLoversActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChangePretendEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.FollowFansVisitBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.column.FastChatBean;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChatFragment extends BanwaiFragment {
    @BindView(R.id.tv_unread_fans)
    TextView tvUnreadFans;
    @BindView(R.id.tv_unread_visit)
    TextView tvUnreadVisit;
    @BindView(R.id.tv_pretend_status)
    TextView tvPretendStatus;
    @BindView(R.id.iv_lover_svip)
    ImageView ivLoverSvip;
    @BindView(R.id.tv_lighting_number)
    TextView tvLightingNumber;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_lighting_svip)
    ImageView ivLightingSvip;

    /**
     * Read once when the fragment object is created, so a later change to the stored flag only
     * shows in a new instance; it picks the alternate icon whenever a rank is displayed.
     */
    private boolean svip = SharedPrefUtil.isSvip(context);
    @Override
    public void onStart() {
        super.onStart();
        // The check stops a repeated onStart from registering twice, which EventBus rejects with
        // an exception. Registration lasts until onDestroy, so events also arrive while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangePretendEvent event) {
        // A rank of -1 shows the anonymous label with the plain icon; any other value n shows "排在第
        // n 名", for example 3 gives "排在第 3 名", with the icon chosen by svip.
        int loveTop = event.getLoveTop();//假装情侣排名
        if (loveTop == -1) {
            tvPretendStatus.setText("（匿名）");
            ivLoverSvip.setBackgroundResource(R.mipmap.icon_chat_jzql_speed);
        } else {
            tvPretendStatus.setText("排在第 " + loveTop + " 名");
            ivLoverSvip.setBackgroundResource(svip?R.mipmap.icon_chat_jzql_speending:R.mipmap.icon_chat_jzql_speed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        // Visitors get no dot refresh; the key defaults to false here, so a missing key counts as
        // a logged-in user.
        if (!SharedPrefUtil.getBoolean(context,"key_is_visitor",false)){
            showVisitorRed();
            setFansNumber();
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView(View view) {
        if (!SharedPrefUtil.getBoolean(context,"key_is_visitor",false)){
            showVisitorRed();
            setFansNumber();
        }
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        // Here a missing key defaults to true, so without a stored value the login link is shown,
        // while initView reads the same key with a false default.
        boolean isVisitor = SharedPrefUtil.getBoolean(context,"key_is_visitor",true);
        tvLogin.setVisibility(isVisitor?View.VISIBLE:View.GONE);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After a restore, the child fragment manager has already recreated the list fragment, so
        // it is found by its tag and shown instead of being added a second time.
        if (savedInstanceState != null) {
            ConversationListFragment chatFragment = (ConversationListFragment) fragmentManager.findFragmentByTag("chatFragment");
            transaction.show(chatFragment);
        } else {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + Objects.requireNonNull(getActivity()).getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                    .build();
            listFragment.setUri(uri);
            transaction.add(R.id.fl_chat_list, listFragment, "chatFragment").commit();
        }
    }

    @Override
    protected void requestData() {
        getFollowFansVisitNum();
    }

    /**
     * Visitors get "0" in all three counters and no request is sent; others get the server counts
     * asynchronously. A response without an entity, an error or a failure leaves the labels
     * unchanged.
     */
    private void getFollowFansVisitNum() {
        boolean isVisitor = SharedPrefUtil.getBoolean(context, "key_is_visitor", true);
        if (isVisitor){
            tvFollow.setText("0");
            tvFans.setText("0");
            tvVisit.setText("0");
        }else {
            OkHttpTools.followFansVisitorNum(new MyStringCallBack<FollowFansVisitBean>() {
                @Override
                public void onSuccess(FollowFansVisitBean followFansVisitBean) {
                    FollowFansVisitBean.EntityBean entityBean = followFansVisitBean.getEntity();
                    if (entityBean == null){
                        return;
                    }
                    // Appending "" turns each count into text, since setText with a bare int would
                    // be read as a resource id.
                    tvFollow.setText(entityBean.getUserFollowCount() + "");
                    tvFans.setText(entityBean.getUserFansCount() + "");
                    tvVisit.setText(entityBean.getVisitCount() + "");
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

    /**
     * Applies both ranks from one response. loveTop follows the same -1 rule as the
     * ChangePretendEvent handler. A fastTop of -1 shows "匹配" with the plain lighting icon, and any
     * other value n shows "排在第 n 名" with the icon picked by svip.
     */
    private void getPretendLoversStatus(){
        OkHttpTools.pretendLoversStatus(new MyStringCallBack<PretendLoversStatusBean>() {
            @Override
            public void onSuccess(PretendLoversStatusBean pretendLoversStatusBean) {
                int fastTop = pretendLoversStatusBean.getFastTop();
                int loveTop = pretendLoversStatusBean.getLoverTop();//假装情侣排名
                if (loveTop == -1) {
                    tvPretendStatus.setText("（匿名）");
                    ivLoverSvip.setBackgroundResource(R.mipmap.icon_chat_jzql_speed);
                } else {
                    tvPretendStatus.setText("排在第 " + loveTop + " 名");
                    ivLoverSvip.setBackgroundResource(svip?R.mipmap.icon_chat_jzql_speending:R.mipmap.icon_chat_jzql_speed);
                }
                if (fastTop == -1) {
                    tvLightingNumber.setText("匹配");
                    ivLightingSvip.setBackgroundResource(R.mipmap.icon_chat_sdlt_speed);
                } else {
                    tvLightingNumber.setText("排在第 " + fastTop + " 名");
                    ivLightingSvip.setBackgroundResource(svip?R.mipmap.icon_chat_sdlt_speeding:R.mipmap.icon_chat_sdlt_speed);
                }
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
     * Visitors are stopped before anything opens; otherwise the stored user_id, or 0 if absent, is
     * passed as the "id" extra.
     */
    @OnClick(R.id.iv_self_center)
    void selfCenter() {
        if (PermissionUtil.isVisitor(getActivity())){
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, SelfCenterActivity.class);
        intent.putExtra("id", SharedPrefUtil.getInt(context, "user_id", 0));
        startActivity(intent);
    }

    @OnClick(R.id.rl_follow)
    void follow(View view) {
        // Clicks rejected by AntiShakeUtils.isInvalidClick are dropped before the visitor check;
        // fans and visit use the same order.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (PermissionUtil.isVisitor(getActivity())){
            return;
        }
        startActivity(new Intent(context, FollowActivity.class));
    }

    @OnClick(R.id.tv_login)
    void login() {
        startActivity(NewLoginActivity.class);
    }

    @OnClick(R.id.rl_fans)
    void fans(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (PermissionUtil.isVisitor(getActivity())){
            return;
        }
        startActivity(new Intent(context, FansActivity.class));
    }

    @OnClick(R.id.rl_visit)
    void visit(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        if (PermissionUtil.isVisitor(getActivity())){
            return;
        }
        startActivity(LatelyVisitorActivity.class);
    }

    @OnClick(R.id.ll_jzql)
    void jzql() {
        if (PermissionUtil.isVisitor(context)) {
            return;
        }
        // PretendLoversActivity opens only when PermissionUtil.isManStudentNoAuthentication
        // returns true; otherwise a toast says student verification is needed.
        if (PermissionUtil.isManStudentNoAuthentication(context)) {
            startActivity(PretendLoversActivity.class);
        } else {
            ToastUtil.showToast(context, "参与假装情侣需要通过学生认证哦");
        }
    }

    @OnClick(R.id.ll_sdlt)
    void sdlt() {
        if (PermissionUtil.isVisitor(context)) {
            return;
        }
        fastChat();
    }

    /**
     * On success, opens a private chat with the user id, nickname and avatar from the response
     * entity. On failure, the string is read as a rank: "-1" restores the "匹配" label and plain
     * icon, "4" shows "排在第 4 名", and an empty or null string changes nothing.
     */
    private void fastChat() {
        OkHttpTools.fastChat(new ParamsCallBack<FastChatBean>() {
            @Override
            public void onSuccess(FastChatBean fastChatBean) {
                FastChatBean.EntityBean entityBean = fastChatBean.getEntity();
                String avatar = entityBean.getAvatar();
                String nickname = entityBean.getNickname();
                int userId = entityBean.getUserId();
                RongCloudUtil.startPrivateChat(context, userId+"", nickname, avatar);
            }

            @Override
            public void onFailed(String string) {
                if (!TextUtils.isEmpty(string)) {
                    int fastTop = Integer.parseInt(string);
                    if (fastTop == -1) {
                        tvLightingNumber.setText("匹配");
                        ivLightingSvip.setBackgroundResource(R.mipmap.icon_chat_sdlt_speed);
                    } else {
                        tvLightingNumber.setText("排在第 " + fastTop + " 名");
                        ivLightingSvip.setBackgroundResource(svip?R.mipmap.icon_chat_sdlt_speeding:R.mipmap.icon_chat_sdlt_speed);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    private void setFansNumber() {
        // The dot shows only when the shared message bean flags new fans and the user is not a
        // visitor; every other case hides it, so each call fully resets the dot.
        if (StaticConstant.messageNumberBean.isMineFansDotShow()&&
                !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            tvUnreadFans.setVisibility(View.VISIBLE);
        } else {
            tvUnreadFans.setVisibility(View.GONE);
        }
    }

    private void showVisitorRed() {
        // Uses the same rule as setFansNumber, with the recent-visitor flag of the shared bean
        // driving the visitor dot.
        if (StaticConstant.messageNumberBean.isMineRecentlyWatchDotShow()&&
                !SharedPrefUtil.getBoolean(context, "key_is_visitor", false)) {
            tvUnreadVisit.setVisibility(View.VISIBLE);
        } else {
            tvUnreadVisit.setVisibility(View.GONE);
        }
    }
}
