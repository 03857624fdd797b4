/*
 * Assigns InformDialog's cancel text, inform text and wheel picker from its window, and nulls them
 * again on unbind. Each lookup fails at once if the id is missing or the view has another type.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;

public class InformDialog_ViewBinding implements Unbinder {
  private InformDialog target;

  @UiThread
  public InformDialog_ViewBinding(InformDialog target) {
    // Searches the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformDialog_ViewBinding(InformDialog target, View source) {
    this.target = target;

    target.cancelTxt = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'cancelTxt'", TextView.class);
    target.informTxt = Utils.findRequiredViewAsType(source, R.id.txt_inform, "field 'informTxt'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTxt = null;
    target.informTxt = null;
    target.pickerView = null;
  }
}
