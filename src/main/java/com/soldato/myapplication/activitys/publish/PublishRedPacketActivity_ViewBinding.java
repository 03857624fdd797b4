/*
 * Connects PublishRedPacketActivity's view fields to views found under a root view and routes
 * clicks on six of them to the activity's onClick. The constructor looks up each id, casts the
 * view to the field's type and stores it on the target. For clickable views it also keeps its own
 * reference and attaches a debouncing listener that forwards the clicked view. unbind reverses
 * this by clearing the target's fields and the listeners, and it may run once only.
 */
package com.soldato.myapplication.activitys.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class PublishRedPacketActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private PublishRedPacketActivity target;

    /**
     * Clickable views kept here so unbind can remove their listeners even after the target's
     * fields are nulled.
     */
    private View view2131755708;
    private View view2131755709;
    private View view2131755713;
    private View view2131755710;
    private View view2131755711;
    private View view2131755704;

    @UiThread
    public PublishRedPacketActivity_ViewBinding(PublishRedPacketActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishRedPacketActivity_ViewBinding(final PublishRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is not a TextFinishToolbar, so a layout mismatch
        // fails at bind time rather than later at use.
        target.tbPublishRedPacket = Utils.findRequiredViewAsType(source, R.id.tb_publish_red_packet, "field 'tbPublishRedPacket'", TextFinishToolbar.class);
        // Clickable views are found and cast in two steps, so the same uncast view can be stored
        // for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_publish_red_packet_system_define, "field 'tvPublishRedPacketSystemDefine' and method 'onClick'");
        target.tvPublishRedPacketSystemDefine = Utils.castView(view, R.id.tv_publish_red_packet_system_define, "field 'tvPublishRedPacketSystemDefine'", TextView.class);
        view2131755708 = view;
        // The debouncing listener filters rapid repeat clicks, and the click is then handed to the
        // activity's id-based switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_red_packet_self_define, "field 'tvPublishRedPacketSelfDefine' and method 'onClick'");
        target.tvPublishRedPacketSelfDefine = Utils.castView(view, R.id.tv_publish_red_packet_self_define, "field 'tvPublishRedPacketSelfDefine'", TextView.class);
        view2131755709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_publish_red_packet_money, "field 'etPublishRedPacketMoney' and method 'onClick'");
        target.etPublishRedPacketMoney = Utils.castView(view, R.id.et_publish_red_packet_money, "field 'etPublishRedPacketMoney'", EditText.class);
        view2131755711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are bound in one step and keep no extra reference.
        target.tvPublishRedPacketMoney = Utils.findRequiredViewAsType(source, R.id.tv_publish_red_packet_money, "field 'tvPublishRedPacketMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_publish_red_packet_ok, "field 'btnPublishRedPacketOk' and method 'onClick'");
        target.btnPublishRedPacketOk = Utils.castView(view, R.id.btn_publish_red_packet_ok, "field 'btnPublishRedPacketOk'", Button.class);
        view2131755713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_publish_red_packet_money, "field 'llPublishRedPacketMoney' and method 'onClick'");
        target.llPublishRedPacketMoney = Utils.castView(view, R.id.ll_publish_red_packet_money, "field 'llPublishRedPacketMoney'", LinearLayout.class);
        view2131755710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rootview_publish_red_packet, "field 'rootviewPublishRedPacket' and method 'onClick'");
        target.rootviewPublishRedPacket = Utils.castView(view, R.id.rootview_publish_red_packet, "field 'rootviewPublishRedPacket'", LinearLayout.class);
        view2131755704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three are the hint container, system-option row and hint text that initView and
        // showHint change.
        target.rlPublishRedPacketHint = Utils.findRequiredViewAsType(source, R.id.rl_publish_red_packet_hint, "field 'rlPublishRedPacketHint'", RelativeLayout.class);
        target.llPublishRedPacketSystemDefine = Utils.findRequiredViewAsType(source, R.id.ll_publish_red_packet_system_define, "field 'llPublishRedPacketSystemDefine'", LinearLayout.class);
        target.tvPublishRedPacketHintText = Utils.findRequiredViewAsType(source, R.id.tv_publish_red_packet_hint_text, "field 'tvPublishRedPacketHintText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishRedPacketActivity target = this.target;
        // Calling unbind twice fails loudly instead of nulling views on an activity already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.tbPublishRedPacket = null;
        target.tvPublishRedPacketSystemDefine = null;
        target.tvPublishRedPacketSelfDefine = null;
        target.etPublishRedPacketMoney = null;
        target.tvPublishRedPacketMoney = null;
        target.btnPublishRedPacketOk = null;
        target.llPublishRedPacketMoney = null;
        target.rootviewPublishRedPacket = null;
        target.rlPublishRedPacketHint = null;
        target.llPublishRedPacketSystemDefine = null;
        target.tvPublishRedPacketHintText = null;

        // Each listener captures the target, so each is detached as well as each reference
        // dropped.
        view2131755708.setOnClickListener(null);
        view2131755708 = null;
        view2131755709.setOnClickListener(null);
        view2131755709 = null;
        view2131755711.setOnClickListener(null);
        view2131755711 = null;
        view2131755713.setOnClickListener(null);
        view2131755713 = null;
        view2131755710.setOnClickListener(null);
        view2131755710 = null;
        view2131755704.setOnClickListener(null);
        view2131755704 = null;
    }
}
