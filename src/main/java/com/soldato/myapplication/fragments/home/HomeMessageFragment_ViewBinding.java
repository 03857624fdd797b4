/*
 * Connects a HomeMessageFragment to the views of its inflated layout. The constructor looks up
 * seven required views by id, casts each one and stores it in the fragment's fields. It then
 * attaches debounced click listeners to the search and setting icons, which forward to the
 * fragment's search(View) and setting(). unbind undoes this and works only once per binding.
 */
package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeMessageFragment_ViewBinding implements Unbinder {
    private HomeMessageFragment target;

    /**
     * Kept only so unbind can detach the click listeners, because the two icons are not stored on
     * the fragment.
     */
    private View searchView;
    private View settingView;

    @UiThread
    public HomeMessageFragment_ViewBinding(final HomeMessageFragment target, View source) {
        this.target = target;

        target.miPublish = Utils.findRequiredViewAsType(source, R.id.mi_publish, "field 'miPublish'", MagicIndicator.class);
        target.vpPublish = Utils.findRequiredViewAsType(source, R.id.vp_publish, "field 'vpPublish'", ViewPager.class);
        target.rlTopContainer = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
        target.tvUnreadNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_num, "field 'tvUnreadNoticeNum'", TextView.class);
        target.tvUnreadChatNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_chat_num, "field 'tvUnreadChatNum'", TextView.class);
        target.tvUnreadNoticeRedDot = Utils.findRequiredViewAsType(source, R.id.tv_unread_notice_red_dot, "field 'tvUnreadNoticeRedDot'", TextView.class);
        target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
        // One local is reused for both icons, and each icon is saved to its own field before its
        // listener is attached.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'setting'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMessageFragment target = this.target;
        // target is the used-once marker: it is nulled right away, so a second unbind call throws
        // instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.miPublish = null;
        target.vpPublish = null;
        target.rlTopContainer = null;
        target.tvUnreadNoticeNum = null;
        target.tvUnreadChatNum = null;
        target.tvUnreadNoticeRedDot = null;
        target.viewStatus = null;

        // The anonymous listeners capture the fragment, so they are removed here to stop the icons
        // from keeping it reachable.
        searchView.setOnClickListener(null);
        searchView = null;
        settingView.setOnClickListener(null);
        settingView = null;

    }
}
