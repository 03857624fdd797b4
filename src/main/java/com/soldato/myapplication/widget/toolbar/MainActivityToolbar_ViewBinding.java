/*
 * Assigns the toolbar widget's three annotated view fields by looking up ids in a source view, and
 * clears them on unbind. Each lookup throws if the id is absent or the view has the wrong type.
 */
package com.soldato.myapplication.widget.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MainActivityToolbar_ViewBinding implements Unbinder {
  private MainActivityToolbar target;

  @UiThread
  public MainActivityToolbar_ViewBinding(MainActivityToolbar target) {
    // Uses the widget itself as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public MainActivityToolbar_ViewBinding(MainActivityToolbar target, View source) {
    this.target = target;

    target.tvMainToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_toolbar_title, "field 'tvMainToolbarTitle'", TextView.class);
    target.ivMainToolbarArrow = Utils.findRequiredViewAsType(source, R.id.iv_main_toolbar_arrow, "field 'ivMainToolbarArrow'", ImageView.class);
    target.tbMainLayout = Utils.findRequiredViewAsType(source, R.id.tb_main_layout, "field 'tbMainLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityToolbar target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes the check above fail on later calls.
    this.target = null;

    target.tvMainToolbarTitle = null;
    target.ivMainToolbarArrow = null;
    target.tbMainLayout = null;
  }
}
