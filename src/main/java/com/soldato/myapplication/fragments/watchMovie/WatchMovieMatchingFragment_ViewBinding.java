/*
 * Binds a WatchMovieMatchingFragment to its inflated layout. The constructor fills ten fragment
 * fields and sends clicks from both the match image and the cancel text to the one onViewClicked
 * method, which tells them apart by view id. unbind clears the fields and removes both listeners,
 * and it throws if it is called a second time.
 */
package com.soldato.myapplication.fragments.watchMovie;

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
import com.soldato.myapplication.widget.RoundCornerImageView;

public class WatchMovieMatchingFragment_ViewBinding implements Unbinder {
  private WatchMovieMatchingFragment target;

  /**
   * The uncast click targets are kept so unbind can remove their listeners.
   */
  private View ivMatchingView;

  private View tvCancelBtnView;

  @UiThread
  public WatchMovieMatchingFragment_ViewBinding(final WatchMovieMatchingFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.rlHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rl_head_portrait, "field 'rlHeadPortrait'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    // The view is found once as a plain View, cast for the field, and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.iv_matching, "field 'ivMatching' and method 'onViewClicked'");
    target.ivMatching = Utils.castView(view, R.id.iv_matching, "field 'ivMatching'", ImageView.class);
    ivMatchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'tvCancelBtn' and method 'onViewClicked'");
    target.tvCancelBtn = Utils.castView(view, R.id.tv_cancel_btn, "field 'tvCancelBtn'", TextView.class);
    tvCancelBtnView = view;
    // Both listeners point to the same fragment method. Each is debounced, so a rapid double tap
    // is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.civUserOne = Utils.findRequiredViewAsType(source, R.id.civ_user_one, "field 'civUserOne'", RoundCornerImageView.class);
    target.civUserTwo = Utils.findRequiredViewAsType(source, R.id.civ_user_two, "field 'civUserTwo'", RoundCornerImageView.class);
    target.civUserThree = Utils.findRequiredViewAsType(source, R.id.civ_user_three, "field 'civUserThree'", RoundCornerImageView.class);
    target.tvNumberOfPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_of_people, "field 'tvNumberOfPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieMatchingFragment target = this.target;
    // Nulling this.target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBg = null;
    target.rlHeadPortrait = null;
    target.ivLoading = null;
    target.ivMatching = null;
    target.tvHint = null;
    target.tvCancelBtn = null;
    target.civUserOne = null;
    target.civUserTwo = null;
    target.civUserThree = null;
    target.tvNumberOfPeople = null;

    // Removing the listeners drops their references to the fragment, so clicks after unbind cannot
    // reach code whose view fields are now null.
    ivMatchingView.setOnClickListener(null);
    ivMatchingView = null;
    tvCancelBtnView.setOnClickListener(null);
    tvCancelBtnView = null;
  }
}
