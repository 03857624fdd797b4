/*
 * Fills the three bound view fields of HomeRecyclerViewCardLayoutView by looking up their ids in a
 * source view, and clears them again on unbind. The card view binds with its inflated child as the
 * source, so the ids are searched for in that child.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class HomeRecyclerViewCardLayoutView_ViewBinding implements Unbinder {
  private HomeRecyclerViewCardLayoutView target;

  @UiThread
  public HomeRecyclerViewCardLayoutView_ViewBinding(HomeRecyclerViewCardLayoutView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public HomeRecyclerViewCardLayoutView_ViewBinding(HomeRecyclerViewCardLayoutView target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is absent or the view has another type.
    target.recyclerviewHome = Utils.findRequiredViewAsType(source, R.id.recyclerview_home, "field 'recyclerviewHome'", HomeRecyclerView.class);
    target.replyViewHome = Utils.findRequiredViewAsType(source, R.id.reply_view_home, "field 'replyViewHome'", HomeReplyView.class);
    target.rootviewHomeCard = Utils.findRequiredViewAsType(source, R.id.rootview_home_card, "field 'rootviewHomeCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerViewCardLayoutView target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewHome = null;
    target.replyViewHome = null;
    target.rootviewHomeCard = null;
  }
}
