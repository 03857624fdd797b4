/*
 * Binds PublishUrlDialog's URL input field and routes clicks on the cancel and confirm views to
 * its close and sure methods. unbind clears the field, both listeners and the stored views, and
 * throws if called twice. The one-argument constructor needs the dialog's content view set, since
 * views are searched under the window's decor view.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class PublishUrlDialog_ViewBinding implements Unbinder {
  private PublishUrlDialog target;

  /**
   * Stored only so unbind can detach the cancel listener.
   */
  private View view2131756017;

  private View view2131755807;

  @UiThread
  public PublishUrlDialog_ViewBinding(PublishUrlDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishUrlDialog_ViewBinding(final PublishUrlDialog target, View source) {
    this.target = target;

    View view;
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    // Cancel has no field on the dialog; it is found only to attach close, and a missing id throws
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view2131756017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // sure is called through a debouncing listener, so a rapid burst of taps triggers it once.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'sure'");
    view2131755807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishUrlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUrl = null;

    view2131756017.setOnClickListener(null);
    view2131756017 = null;
    view2131755807.setOnClickListener(null);
    view2131755807 = null;
  }
}
