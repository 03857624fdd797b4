/*
 * Connects VideoCommentBottomDialog's views and click handlers by resource id. The two fields
 * receive their RecyclerView and TextView, and the tv_comment and iv_close views call comment()
 * and close() through debouncing click listeners. unbind clears all of these and may run only
 * once.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class VideoCommentBottomDialog_ViewBinding implements Unbinder {
  private VideoCommentBottomDialog target;

  private View view2131755467;

  private View view2131755779;

  @UiThread
  public VideoCommentBottomDialog_ViewBinding(VideoCommentBottomDialog target) {
    // The one-argument form searches the dialog's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentBottomDialog_ViewBinding(final VideoCommentBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type, and names the field
    // in its message.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    view2131755467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    view2131755779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentBottomDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.tvCommentNum = null;

    view2131755467.setOnClickListener(null);
    view2131755467 = null;
    view2131755779.setOnClickListener(null);
    view2131755779 = null;
  }
}
