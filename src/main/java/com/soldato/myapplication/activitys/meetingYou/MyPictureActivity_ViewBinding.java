/*
 * Connects a MyPictureActivity to its views: the constructor stores the drag grid and the
 * school-mate image in the activity's fields, and sends taps on the school picker, save and back
 * views to selectSchool, save and back. unbind undoes this once, and a second call throws.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.dragSquareImage.DraggableSquareView;

public class MyPictureActivity_ViewBinding implements Unbinder {
  private MyPictureActivity target;

  /**
   * Held only so unbind can detach this listener; the next two fields do the same for the save and
   * back views.
   */
  private View view2131755714;

  private View view2131755648;

  private View view2131755332;

  @UiThread
  public MyPictureActivity_ViewBinding(MyPictureActivity target) {
    // Searching from the decor view covers the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPictureActivity_ViewBinding(final MyPictureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.dragSquare = Utils.findRequiredViewAsType(source, R.id.drag_square, "field 'dragSquare'", DraggableSquareView.class);
    target.scbSchoolMate = Utils.findRequiredViewAsType(source, R.id.scb_school_mate, "field 'scbSchoolMate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_school, "method 'selectSchool'");
    view2131755714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSchool(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'save'");
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131755332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragSquare = null;
    target.scbSchoolMate = null;

    // Clearing each listener drops the anonymous class that captures target, so the views stop
    // holding the activity.
    view2131755714.setOnClickListener(null);
    view2131755714 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
  }
}
