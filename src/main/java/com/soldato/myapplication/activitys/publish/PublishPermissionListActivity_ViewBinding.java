/*
 * Connects PublishPermissionListActivity to its layout. It fills the activity's eleven view fields
 * from the view tree by id and routes clicks on the back icon and on the ll_linkman,
 * ll_fans_follow and ll_sure rows to back(), linkman(), fanFollow() and sure(). Every lookup is
 * required, so it fails when an id is missing from the source tree. unbind() can run only once; it
 * nulls the fields, removes the four listeners and drops the target.
 */
package com.soldato.myapplication.activitys.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldato.myapplication.R;

public class PublishPermissionListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, so a second call can be detected and rejected.
   */
  private PublishPermissionListActivity target;

  /**
   * Views that get click listeners are kept only so unbind() can detach those listeners again.
   */
  private View backView;

  private View linkmanView;

  private View fansFollowView;

  private View sureView;

  @UiThread
  public PublishPermissionListActivity_ViewBinding(PublishPermissionListActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPermissionListActivity_ViewBinding(final PublishPermissionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the ivBack field and the back() handler, and the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops repeat taps that come in quick succession, so back() runs once
    // per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLinkman = Utils.findRequiredViewAsType(source, R.id.iv_linkman, "field 'ivLinkman'", ImageView.class);
    target.tvAddGroupMemberHead = Utils.findRequiredViewAsType(source, R.id.tv_add_group_member_head, "field 'tvAddGroupMemberHead'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvLinkman = Utils.findRequiredViewAsType(source, R.id.rv_linkman, "field 'rvLinkman'", RecyclerView.class);
    target.ivFansFollow = Utils.findRequiredViewAsType(source, R.id.iv_fans_follow, "field 'ivFansFollow'", ImageView.class);
    target.rvFansFollow = Utils.findRequiredViewAsType(source, R.id.rv_fans_follow, "field 'rvFansFollow'", RecyclerView.class);
    // The two header rows have no fields of their own; a click only toggles the matching list
    // through linkman() or fanFollow().
    view = Utils.findRequiredView(source, R.id.ll_linkman, "method 'linkman'");
    linkmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkman();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans_follow, "method 'fanFollow'");
    fansFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fanFollow();
      }
    });
    // The confirm row calls sure(), which either shows a toast or posts the selection and closes
    // the screen.
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPermissionListActivity target = this.target;
    // Reads and clears the target before anything else, so a repeated unbind() throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rlTitle = null;
    target.ivLinkman = null;
    target.tvAddGroupMemberHead = null;
    target.tvCount = null;
    target.rvLinkman = null;
    target.ivFansFollow = null;
    target.rvFansFollow = null;

    // Each anonymous listener captures the activity, so removing it from its view drops that
    // reference.
    backView.setOnClickListener(null);
    backView = null;
    linkmanView.setOnClickListener(null);
    linkmanView = null;
    fansFollowView.setOnClickListener(null);
    fansFollowView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
