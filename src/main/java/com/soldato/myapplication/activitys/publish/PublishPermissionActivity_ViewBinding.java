/*
 * Connects PublishPermissionActivity to its layout. It looks up the title bar, eight ImageView
 * indicators and the complete button by id, and stores them in the activity's fields. It routes
 * clicks on nine views to activity methods. Every lookup is required, so it fails when an id is
 * missing from the view tree given as the source. unbind() reverses this once: it clears the
 * activity's fields, detaches each listener and drops its own references.
 */
package com.soldato.myapplication.activitys.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PublishPermissionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null, which is how a second unbind() is detected.
   */
  private PublishPermissionActivity target;

  /**
   * Views that get click listeners are kept only so unbind() can remove those listeners again; of
   * these, only the complete button is also stored in an activity field.
   */
  private View tvCompleteView;

  private View openView;

  private View selfView;

  private View schoolView;

  private View sexView;

  private View schoolVisibleView;

  private View chooseView;

  private View unChooseView;

  private View backView;

  @UiThread
  public PublishPermissionActivity_ViewBinding(PublishPermissionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPermissionActivity_ViewBinding(final PublishPermissionActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.scbOpen = Utils.findRequiredViewAsType(source, R.id.scb_open, "field 'scbOpen'", ImageView.class);
    target.scbSchool = Utils.findRequiredViewAsType(source, R.id.scb_school, "field 'scbSchool'", ImageView.class);
    target.scbSex = Utils.findRequiredViewAsType(source, R.id.scb_sex, "field 'scbSex'", ImageView.class);
    target.scbChoose = Utils.findRequiredViewAsType(source, R.id.scb_choose, "field 'scbChoose'", ImageView.class);
    target.scbUnChoose = Utils.findRequiredViewAsType(source, R.id.scb_unChoose, "field 'scbUnChoose'", ImageView.class);
    target.scbSchoolVisible = Utils.findRequiredViewAsType(source, R.id.scb_school_visible, "field 'scbSchoolVisible'", ImageView.class);
    target.scbSelf = Utils.findRequiredViewAsType(source, R.id.scb_self, "field 'scbSelf'", ImageView.class);
    // One lookup serves both the tvComplete field and the complete(View) handler. The description
    // names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'complete'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls complete once; the clicked view is passed on as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete(p0);
      }
    });
    // The ll_ rows have no fields in the activity; only their handlers are wired, and none of
    // those handlers receives the view.
    view = Utils.findRequiredView(source, R.id.ll_open, "method 'open'");
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self, "method 'self'");
    selfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.self();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'school'");
    schoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.school();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'sex'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school_visible, "method 'schoolVisible'");
    schoolVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolVisible();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose, "method 'choose'");
    chooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unChoose, "method 'unChoose'");
    unChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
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
    // Copies the target to a local and nulls the field first, so a second call finds null and
    // throws instead of clearing twice.
    PublishPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.scbOpen = null;
    target.scbSchool = null;
    target.scbSex = null;
    target.scbChoose = null;
    target.scbUnChoose = null;
    target.scbSchoolVisible = null;
    target.scbSelf = null;
    target.tvComplete = null;

    // Each anonymous listener captures the activity, so removing it from its view drops that
    // reference once the bindings are cleared.
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    openView.setOnClickListener(null);
    openView = null;
    selfView.setOnClickListener(null);
    selfView = null;
    schoolView.setOnClickListener(null);
    schoolView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    schoolVisibleView.setOnClickListener(null);
    schoolVisibleView = null;
    chooseView.setOnClickListener(null);
    chooseView = null;
    unChooseView.setOnClickListener(null);
    unChooseView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
