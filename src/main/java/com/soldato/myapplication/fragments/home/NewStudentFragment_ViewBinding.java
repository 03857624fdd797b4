/*
 * Connects a NewStudentFragment to its inflated layout. The constructor looks up nine views by id
 * and stores them in the fragment's fields, then puts click listeners on five row containers, each
 * calling one no-argument method on the fragment. unbind undoes this by clearing those fields and
 * removing the listeners. Calls come in a fixed order: the constructor once, then unbind at most
 * once, because a second unbind throws. Both are marked to run on the UI thread.
 */
package com.soldato.myapplication.fragments.home;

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

public class NewStudentFragment_ViewBinding implements Unbinder {
  /**
   * Set only until unbind runs; null after that, which is how a repeated unbind is detected.
   */
  private NewStudentFragment target;

  /**
   * The five row views are kept here rather than on the fragment only so that unbind can remove
   * their listeners.
   */
  private View rlNewStudent;

  private View rlAuction;

  private View rlFaceScore;

  private View rlMatchingCode;

  private View rlSmallTalk;

  @UiThread
  public NewStudentFragment_ViewBinding(final NewStudentFragment target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.tvNewStudent = Utils.findRequiredViewAsType(source, R.id.tv_new_student, "field 'tvNewStudent'", TextView.class);
    target.ivNewStudentRed = Utils.findRequiredViewAsType(source, R.id.iv_new_student_red, "field 'ivNewStudentRed'", ImageView.class);
    target.tvAuction = Utils.findRequiredViewAsType(source, R.id.tv_auction, "field 'tvAuction'", TextView.class);
    target.ivAuctionRed = Utils.findRequiredViewAsType(source, R.id.iv_auction_red, "field 'ivAuctionRed'", ImageView.class);
    target.tvFaceScore = Utils.findRequiredViewAsType(source, R.id.tv_face_score, "field 'tvFaceScore'", TextView.class);
    target.ivFaceScoreRed = Utils.findRequiredViewAsType(source, R.id.iv_face_score_red, "field 'ivFaceScoreRed'", ImageView.class);
    target.tvMatchingCode = Utils.findRequiredViewAsType(source, R.id.tv_matching_code, "field 'tvMatchingCode'", TextView.class);
    target.ivMatchingCodeRed = Utils.findRequiredViewAsType(source, R.id.iv_matching_code_red, "field 'ivMatchingCodeRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_student, "method 'newStudent'");
    rlNewStudent = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // the previous click, so a quick double tap calls newStudent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newStudent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auction, "method 'auction'");
    rlAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auction();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_score, "method 'faceScore'");
    rlFaceScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_matching_code, "method 'matchingCode'");
    rlMatchingCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchingCode();
      }
    });
    // The small-talk row has no matching field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.rl_small_talk, "method 'smallTalk'");
    rlSmallTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smallTalk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later call fail at the check
    // above instead of clearing fields a second time.
    NewStudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.tvNewStudent = null;
    target.ivNewStudentRed = null;
    target.tvAuction = null;
    target.ivAuctionRed = null;
    target.tvFaceScore = null;
    target.ivFaceScoreRed = null;
    target.tvMatchingCode = null;
    target.ivMatchingCodeRed = null;

    // Removing each listener drops that listener's reference to the fragment, so the detached rows
    // can no longer call into it.
    rlNewStudent.setOnClickListener(null);
    rlNewStudent = null;
    rlAuction.setOnClickListener(null);
    rlAuction = null;
    rlFaceScore.setOnClickListener(null);
    rlFaceScore = null;
    rlMatchingCode.setOnClickListener(null);
    rlMatchingCode = null;
    rlSmallTalk.setOnClickListener(null);
    rlSmallTalk = null;
  }
}
