package com.soldato.myapplication.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.SearchPeopleAndGroupActivity;
import com.soldato.myapplication.activitys.leftMenu.SettingActivity;
import com.soldato.myapplication.adapters.SearchTabViewpagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.fragments.BanwaiFragment;
import com.soldato.myapplication.fragments.message.MessageChatFragment;
import com.soldato.myapplication.fragments.message.MessageNoticeFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message tab: chats and notices in a pager, with their unread counts on the titles.
 */
public class HomeMessageFragment extends BanwaiFragment {

    private static final String[] TITLES = {"聊天", "通知"};

    @BindView(R.id.mi_publish)
    MagicIndicator miPublish;
    @BindView(R.id.vp_publish)
    ViewPager vpPublish;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.tv_unread_notice_num)
    TextView tvUnreadNoticeNum;
    @BindView(R.id.tv_unread_chat_num)
    TextView tvUnreadChatNum;
    @BindView(R.id.tv_unread_notice_red_dot)
    TextView tvUnreadNoticeRedDot;
    @BindView(R.id.view_status)
    RelativeLayout viewStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_message;
    }

    @Override
    protected void initView(View view) {
        StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);
    }

    @Override
    protected void processingLogic(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageChatFragment());
        fragments.add(new MessageNoticeFragment());
        vpPublish.setAdapter(new SearchTabViewpagerAdapter(getChildFragmentManager(), fragments));
        vpPublish.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_657686));
                titleView.setSelectedColor(context.getResources().getColor(R.color.home_text_black));
                titleView.setText(TITLES[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.dp_13));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vpPublish.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(context.getResources().getColor(R.color.colorAccent));
                return indicator;
            }
        });
        miPublish.setNavigator(commonNavigator);
        ViewPagerHelper.bind(miPublish, vpPublish);
    }

    @Override
    protected void requestData() {
        showUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        showUnread();
    }

    /**
     * Counts come from StaticConstant.messageNumberBean; visitors see none.
     */
    private void showUnread() {
        if (tvUnreadChatNum == null) {
            return;
        }
        boolean hide = StaticConstant.messageNumberBean == null || SharedPrefUtil.getBoolean(context, "key_is_visitor", false);
        int chat = hide ? 0 : StaticConstant.messageNumberBean.getMessageChatNumber();
        int notice = hide ? 0 : StaticConstant.messageNumberBean.getMessageNotificationNumber();
        setNumber(tvUnreadChatNum, chat);
        setNumber(tvUnreadNoticeNum, notice);
        tvUnreadNoticeRedDot.setVisibility(!hide && StaticConstant.messageNumberBean.isMessageNotificationDotShow() ? View.VISIBLE : View.GONE);
    }

    private void setNumber(TextView view, int number) {
        if (number > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_search)
    void search(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        startActivity(new Intent(context, SearchPeopleAndGroupActivity.class));
    }

    @OnClick(R.id.iv_setting)
    void setting() {
        startActivity(new Intent(context, SettingActivity.class));
    }
}
