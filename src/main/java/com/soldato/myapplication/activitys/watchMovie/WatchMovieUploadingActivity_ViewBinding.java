/*
 * Binds four views of WatchMovieUploadingActivity to its fields and clears them again. A
 * constructor looks each id up under a source view, which defaults to the window's decor view, and
 * assigns the results to the target's fields. unbind() nulls those fields and the target
 * reference. It may run only once per binding.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieUploadingActivity_ViewBinding implements Unbinder {
  private WatchMovieUploadingActivity target;

  @UiThread
  public WatchMovieUploadingActivity_ViewBinding(WatchMovieUploadingActivity target) {
    // Searching from the decor view reaches every view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchMovieUploadingActivity_ViewBinding(WatchMovieUploadingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.tbBaseCommon = Utils.findRequiredViewAsType(source, R.id.tb_base_common, "field 'tbBaseCommon'", TextFinishToolbar.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'loadLayout'", LoadLayout.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchMovieUploadingActivity target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbBaseCommon = null;
    target.loadLayout = null;
    target.etUrl = null;
    target.etName = null;
  }
}
