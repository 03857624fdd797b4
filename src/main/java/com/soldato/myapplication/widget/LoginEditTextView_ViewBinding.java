/*
 * Binds the label and input views of a LoginEditTextView into its fields, looking each required id
 * up under the source view. unbind clears those fields and the held target.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class LoginEditTextView_ViewBinding implements Unbinder {
  private LoginEditTextView target;

  @UiThread
  public LoginEditTextView_ViewBinding(LoginEditTextView target) {
    this(target, target);
  }

  @UiThread
  public LoginEditTextView_ViewBinding(LoginEditTextView target, View source) {
    this.target = target;

    target.tvLoginEdittext = Utils.findRequiredViewAsType(source, R.id.tv_login_edittext, "field 'tvLoginEdittext'", TextView.class);
    target.etLoginEdittext = Utils.findRequiredViewAsType(source, R.id.et_login_edittext, "field 'etLoginEdittext'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEditTextView target = this.target;
    // A null target means unbind already ran once, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginEdittext = null;
    target.etLoginEdittext = null;
  }
}
