/*
 * Binds the personal-data editing screen by resolving each required view from a root into the
 * activity's fields. Taps on the back icon, the save-remark text, the follow, black and report
 * rows and the album container go through debounced listeners to the activity's matching methods.
 * Only views that receive taps are also kept in private fields, so that unbind can detach their
 * listeners later; display-only views are stored on the activity alone. Every lookup is required,
 * so a layout missing any of these ids makes construction throw, and unbind leaves all of the
 * activity's bound fields null.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private EditPersonalDataActivity target;

  /**
   * These six fields each keep one clickable view, one per listener set in the constructor, so
   * each listener can be removed in unbind.
   */
  private View view2131755332;

  private View view2131755480;

  private View view2131755488;

  private View view2131755490;

  private View view2131755476;

  private View view2131755489;

  @UiThread
  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalDataActivity_ViewBinding(final EditPersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.etEditPersonalDataNickname = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_nickname, "field 'etEditPersonalDataNickname'", EditText.class);
    target.etEditPersonalDataRemarkname = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_remarkname, "field 'etEditPersonalDataRemarkname'", EditText.class);
    target.llContainerPersonalRemarkname = Utils.findRequiredViewAsType(source, R.id.ll_container_personal_remarkname, "field 'llContainerPersonalRemarkname'", LinearLayout.class);
    target.etEditPersonalDataSex = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_sex, "field 'etEditPersonalDataSex'", EditText.class);
    target.etEditPersonalDataStar = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_star, "field 'etEditPersonalDataStar'", EditText.class);
    target.tvPersonalSign = Utils.findRequiredViewAsType(source, R.id.tv_personal_sign, "field 'tvPersonalSign'", TextView.class);
    target.etEditPersonalDataSign = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_sign, "field 'etEditPersonalDataSign'", EditText.class);
    target.etEditPersonalDataSchool = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_school, "field 'etEditPersonalDataSchool'", EditText.class);
    target.etEditPersonalDataGrade = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_grade, "field 'etEditPersonalDataGrade'", EditText.class);
    target.etEditPersonalDataMajor = Utils.findRequiredViewAsType(source, R.id.et_edit_personal_data_major, "field 'etEditPersonalDataMajor'", EditText.class);
    // The back icon is both a field and a click target, so it is looked up once, cast to ImageView
    // for the field and reused as the listener's host.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // DebouncingOnClickListener calls doClick, so rapid repeated taps within the same frame reach
    // back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // tvComplete, tvFollow and the title views are bound for display only; no listener is attached
    // to them here.
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_remark, "field 'tvSaveRemark' and method 'saveRemark'");
    target.tvSaveRemark = Utils.castView(view, R.id.tv_save_remark, "field 'tvSaveRemark'", TextView.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRemark();
      }
    });
    target.rvAlbum = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rvAlbum'", RecyclerView.class);
    target.llAlbum = Utils.findRequiredViewAsType(source, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'follow'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    view2131755488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black, "field 'llBlack' and method 'black'");
    target.llBlack = Utils.castView(view, R.id.ll_black, "field 'llBlack'", LinearLayout.class);
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.black();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'llReport' and method 'report'");
    target.llReport = Utils.castView(view, R.id.ll_report, "field 'llReport'", LinearLayout.class);
    view2131755490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    // fl_layout has no activity field, so this private field is its only reference and is what
    // lets unbind reach it.
    view = Utils.findRequiredView(source, R.id.fl_layout, "method 'album'");
    view2131755476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalDataActivity target = this.target;
    // Guards against a second unbind; without it, the listener removal below would dereference
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so that the activity holds no view references once the
    // binding is released.
    target.rlLayout = null;
    target.etEditPersonalDataNickname = null;
    target.etEditPersonalDataRemarkname = null;
    target.llContainerPersonalRemarkname = null;
    target.etEditPersonalDataSex = null;
    target.etEditPersonalDataStar = null;
    target.tvPersonalSign = null;
    target.etEditPersonalDataSign = null;
    target.etEditPersonalDataSchool = null;
    target.etEditPersonalDataGrade = null;
    target.etEditPersonalDataMajor = null;
    target.ivBack = null;
    target.tvComplete = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.viewStatus = null;
    target.rlTitle = null;
    target.tvSaveRemark = null;
    target.rvAlbum = null;
    target.llAlbum = null;
    target.llFollow = null;
    target.llBlack = null;
    target.llReport = null;

    // Each anonymous listener captures the activity, so leaving it attached would keep the
    // activity reachable from its view.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755488.setOnClickListener(null);
    view2131755488 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755490.setOnClickListener(null);
    view2131755490 = null;
    view2131755476.setOnClickListener(null);
    view2131755476 = null;
  }
}
