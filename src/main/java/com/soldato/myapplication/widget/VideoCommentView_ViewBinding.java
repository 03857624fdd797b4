/*
 * Connects VideoCommentView to its inflated sheet layout. The constructor finds the comment list
 * and the count label by id and stores them in the target's fields. It also attaches debounced
 * click listeners that pass taps on the comment button and the close icon to comment() and
 * close(). unbind() clears those fields, removes both listeners and drops its target, so a second
 * call throws IllegalStateException.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class VideoCommentView_ViewBinding implements Unbinder {
  private VideoCommentView target;

  private View viewComment;
  private View viewClose;

  @UiThread
  public VideoCommentView_ViewBinding(final VideoCommentView target, View source) {
    this.target = target;

    // The required-view lookups throw with the quoted description if an id is missing or has the
    // wrong view type.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    viewComment = Utils.findRequiredView(source, R.id.tv_comment, "method 'comment'");
    viewComment.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    viewClose = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    viewClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.tvCommentNum = null;

    viewComment.setOnClickListener(null);
    viewComment = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
