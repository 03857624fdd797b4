/*
 * Binds the views of SearchPeopleAndGroupActivity by looking up a toolbar, two icons, four labels
 * and two row layouts under a root view and assigning them to the activity's fields. Clicks on
 * both rows go to the activity's onViewClicked. unbind() reverses this, nulling every field and
 * removing both row listeners; it may run only once per binding.
 */
package com.soldato.myapplication.activitys.chat;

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
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

public class SearchPeopleAndGroupActivity_ViewBinding implements Unbinder {
  private SearchPeopleAndGroupActivity target;

  /**
   * Row views are kept here so unbind() can detach their click listeners.
   */
  private View rlPeopleView;
  private View rlGroupView;

  @UiThread
  public SearchPeopleAndGroupActivity_ViewBinding(SearchPeopleAndGroupActivity target) {
    // With only the activity given, its decor view is the root, so the ids are looked up across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPeopleAndGroupActivity_ViewBinding(final SearchPeopleAndGroupActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tbChoose = Utils.findRequiredViewAsType(source, R.id.tb_choose, "field 'tbChoose'", SearchToolbar.class);
    target.ivPeople = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'ivPeople'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    target.tvKeywordPeople = Utils.findRequiredViewAsType(source, R.id.tv_keyword_people, "field 'tvKeywordPeople'", TextView.class);
    // One lookup serves both the field and the click method, which is why the description mentions
    // both.
    view = Utils.findRequiredView(source, R.id.rl_people, "field 'rlPeople' and method 'onViewClicked'");
    target.rlPeople = Utils.castView(view, R.id.rl_people, "field 'rlPeople'", RelativeLayout.class);
    rlPeopleView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivGroup'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.tvKeywordGroup = Utils.findRequiredViewAsType(source, R.id.tv_keyword_group, "field 'tvKeywordGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onViewClicked'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    rlGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPeopleAndGroupActivity target = this.target;
    // target is cleared first, so a second unbind() call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbChoose = null;
    target.ivPeople = null;
    target.tvPeople = null;
    target.tvKeywordPeople = null;
    target.rlPeople = null;
    target.ivGroup = null;
    target.tvGroup = null;
    target.tvKeywordGroup = null;
    target.rlGroup = null;

    // Removing the listeners drops the inner listeners' references to the activity.
    rlPeopleView.setOnClickListener(null);
    rlPeopleView = null;
    rlGroupView.setOnClickListener(null);
    rlGroupView = null;
  }
}
