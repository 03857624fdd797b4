/*
 * Binds SearchToolbar's view fields to views found by id inside a source view and routes clicks on
 * the finish text to SearchToolbar.onClick. The constructor does every lookup. unbind releases
 * them all and can run only once.
 */
package com.soldato.myapplication.widget.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class SearchToolbar_ViewBinding implements Unbinder {
  private SearchToolbar target;

  private View view2131755796;

  @UiThread
  public SearchToolbar_ViewBinding(SearchToolbar target) {
    // Uses the target itself as the search root. SearchToolbar instead passes its inflated child
    // through the two-argument form.
    this(target, target);
  }

  @UiThread
  public SearchToolbar_ViewBinding(final SearchToolbar target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type.
    target.etSearchToolbar = Utils.findRequiredViewAsType(source, R.id.et_search_toolbar, "field 'etSearchToolbar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_toolbar_finish, "field 'tvSearchToolbarFinish' and method 'onClick'");
    target.tvSearchToolbarFinish = Utils.castView(view, R.id.tv_search_toolbar_finish, "field 'tvSearchToolbarFinish'", TextView.class);
    // Kept so unbind can detach the click listener.
    view2131755796 = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.ivToolbarSearchTemp1 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_search_temp1, "field 'ivToolbarSearchTemp1'", ImageView.class);
    target.ivSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchToolbar target = this.target;
    // Nulling target right after this check makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchToolbar = null;
    target.tvSearchToolbarFinish = null;
    target.ivToolbarSearchTemp1 = null;
    target.ivSearchDelete = null;

    view2131755796.setOnClickListener(null);
    view2131755796 = null;
  }
}
