/*
 * Connects PublishTopicActivity's view fields and click methods to views found under a root view.
 * The one-argument constructor uses the activity window's decor view as that root. Each click goes
 * through a DebouncingOnClickListener that forwards to onClick, sendPublish or back. unbind clears
 * the fields and detaches every listener; a second call throws.
 */
package com.soldato.myapplication.activitys.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.BottomPictureSelectView;
import com.soldato.myapplication.widget.RoundCornerImageView;

public class PublishTopicActivity_ViewBinding implements Unbinder {
    private PublishTopicActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners; the fields are used
     * only for that.
     */
    private View view2131755812;
    private View view2131755813;
    private View view2131755648;
    private View view2131755332;

    @UiThread
    public PublishTopicActivity_ViewBinding(PublishTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTopicActivity_ViewBinding(final PublishTopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView… fails with the quoted description when the id is absent from the
        // layout, so a missing view shows up when the binding is built.
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        // One lookup serves both as the ivPublishTopic field and as the click source routed to
        // onClick; the delete icon below is handled the same way.
        view = Utils.findRequiredView(source, R.id.iv_publish_topic, "field 'ivPublishTopic' and method 'onClick'");
        target.ivPublishTopic = Utils.castView(view, R.id.iv_publish_topic, "field 'ivPublishTopic'", RoundCornerImageView.class);
        view2131755812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_publish_topic_delete_picture, "field 'ivPublishTopicDeletePicture' and method 'onClick'");
        target.ivPublishTopicDeletePicture = Utils.castView(view, R.id.iv_publish_topic_delete_picture, "field 'ivPublishTopicDeletePicture'", ImageView.class);
        view2131755813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlPublishBottom = Utils.findRequiredViewAsType(source, R.id.rl_publish_bottom, "field 'rlPublishBottom'", RelativeLayout.class);
        target.bottomPictureSelectView = Utils.findRequiredViewAsType(source, R.id.picture, "field 'bottomPictureSelectView'", BottomPictureSelectView.class);
        target.rootviewPublishTopic = Utils.findRequiredViewAsType(source, R.id.rootview_publish_topic, "field 'rootviewPublishTopic'", RelativeLayout.class);
        // tv_save and iv_back are bound only for clicks and are not stored in activity fields.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'sendPublish'");
        view2131755648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendPublish(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131755332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTopicActivity target = this.target;
        // A null target means unbind already ran; throwing stops the fields from being cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlToolbar = null;
        target.ivPublishTopic = null;
        target.ivPublishTopicDeletePicture = null;
        target.rlPublishBottom = null;
        target.bottomPictureSelectView = null;
        target.rootviewPublishTopic = null;

        // Setting the listener to null detaches the click handlers, which would otherwise keep a
        // reference to the activity through target.
        view2131755812.setOnClickListener(null);
        view2131755812 = null;
        view2131755813.setOnClickListener(null);
        view2131755813 = null;
        view2131755648.setOnClickListener(null);
        view2131755648 = null;
        view2131755332.setOnClickListener(null);
        view2131755332 = null;
    }
}
