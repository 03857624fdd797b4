/*
 * Connects MessageChatFragment to its layout. The constructor looks up each annotated view in the
 * given root, assigns it to the matching fragment field, and attaches debounced click listeners
 * that call the fragment's click methods. Views that carry a listener are kept in fields so unbind
 * can detach them. unbind then clears the fragment's view fields and those listeners, and it can
 * succeed only once per binding.
 */
package com.soldato.myapplication.fragments.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MessageChatFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the marker that the bindings
     * were already cleared.
     */
    private MessageChatFragment target;

    /**
     * Each of these holds a view whose click listener is set in the constructor, kept only so
     * unbind can remove that listener.
     */
    private View view2131756064;
    private View view2131756063;
    private View view2131756056;
    private View view2131756057;
    private View view2131756060;
    private View view2131756065;
    private View view2131756068;

    @UiThread
    public MessageChatFragment_ViewBinding(final MessageChatFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has another type; the quoted text names the field in that message.
        target.tvUnreadFans = Utils.findRequiredViewAsType(source, R.id.tv_unread_fans, "field 'tvUnreadFans'", TextView.class);
        target.tvUnreadVisit = Utils.findRequiredViewAsType(source, R.id.tv_unread_visit, "field 'tvUnreadVisit'", TextView.class);
        target.tvPretendStatus = Utils.findRequiredViewAsType(source, R.id.tv_pretend_status, "field 'tvPretendStatus'", TextView.class);
        target.ivLoverSvip = Utils.findRequiredViewAsType(source, R.id.iv_lover_svip, "field 'ivLoverSvip'", ImageView.class);
        target.tvLightingNumber = Utils.findRequiredViewAsType(source, R.id.tv_lighting_number, "field 'tvLightingNumber'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvVisit = Utils.findRequiredViewAsType(source, R.id.tv_visit, "field 'tvVisit'", TextView.class);
        // tv_login is both a field and a click target, so it is found once as a plain View, cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131756064 = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has finished handling the current one, then calls the fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        target.ivLightingSvip = Utils.findRequiredViewAsType(source, R.id.iv_lighting_svip, "field 'ivLightingSvip'", ImageView.class);
        // Six more views get only click handlers and no field; follow, fans and visit receive the
        // clicked view so they can run their own repeat-click check.
        view = Utils.findRequiredView(source, R.id.iv_self_center, "method 'selfCenter'");
        view2131756063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selfCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_follow, "method 'follow'");
        view2131756056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.follow(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fans, "method 'fans'");
        view2131756057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fans(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_visit, "method 'visit'");
        view2131756060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.visit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jzql, "method 'jzql'");
        view2131756065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jzql();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sdlt, "method 'sdlt'");
        view2131756068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sdlt();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MessageChatFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is going away.
        target.tvUnreadFans = null;
        target.tvUnreadVisit = null;
        target.tvPretendStatus = null;
        target.ivLoverSvip = null;
        target.tvLightingNumber = null;
        target.tvFollow = null;
        target.tvFans = null;
        target.tvVisit = null;
        target.tvLogin = null;
        target.ivLightingSvip = null;

        // Removing each listener lets go of the anonymous listener objects, which reach the
        // fragment through target.
        view2131756064.setOnClickListener(null);
        view2131756064 = null;
        view2131756063.setOnClickListener(null);
        view2131756063 = null;
        view2131756056.setOnClickListener(null);
        view2131756056 = null;
        view2131756057.setOnClickListener(null);
        view2131756057 = null;
        view2131756060.setOnClickListener(null);
        view2131756060 = null;
        view2131756065.setOnClickListener(null);
        view2131756065 = null;
        view2131756068.setOnClickListener(null);
        view2131756068 = null;
    }
}
