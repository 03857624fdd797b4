/*
 * Binds the photo fragment's ring progress bar, zoomable PhotoView and SubsamplingScaleImageView
 * from one inflated layout, and unbind releases all three.
 */
package com.soldato.myapplication.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import io.netopen.hotbitmapgg.library.view.RingProgressBar;
import io.rong.photoview.PhotoView;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  @UiThread
  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", RingProgressBar.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.longImg = Utils.findRequiredViewAsType(source, R.id.longImg, "field 'longImg'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the fields twice, so each binding is unbound at most once and a new view needs a
    // new binding.
    PhotoViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.photoView = null;
    target.longImg = null;
  }
}
