/*
 * Binds MeetOtherInfoActivity's view fields to views found in an inflated layout, and clears them
 * again later. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor takes any root, so the layout must already be in place before either
 * one runs. unbind first drops the stored activity reference and then nulls every bound field, so
 * a second call fails instead of silently repeating.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.QuestionLayout;
import com.soldato.myapplication.widget.RoundCornerImageView;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MeetOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind; a null value afterwards marks the bindings as
   * released.
   */
  private MeetOtherInfoActivity target;

  @UiThread
  public MeetOtherInfoActivity_ViewBinding(MeetOtherInfoActivity target) {
    // The decor view is the window's root, so any id in the activity's content view can be reached
    // from it; running this before setContentView would find none of the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetOtherInfoActivity_ViewBinding(MeetOtherInfoActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. ButterKnife's helper
    // throws an IllegalStateException that names the quoted field when the view is missing or of
    // another type, so a single absent id stops the whole binding.
    target.tbMain = Utils.findRequiredViewAsType(source, R.id.tb_main, "field 'tbMain'", TextFinishToolbar.class);
    target.tvPhotoWhose = Utils.findRequiredViewAsType(source, R.id.tv_photo_whose, "field 'tvPhotoWhose'", TextView.class);
    target.rcivOtherPhotoOne = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_one, "field 'rcivOtherPhotoOne'", RoundCornerImageView.class);
    target.rcivOtherPhotoTwo = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_two, "field 'rcivOtherPhotoTwo'", RoundCornerImageView.class);
    target.rcivOtherPhotoThree = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_three, "field 'rcivOtherPhotoThree'", RoundCornerImageView.class);
    target.rcivOtherPhotoFour = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_four, "field 'rcivOtherPhotoFour'", RoundCornerImageView.class);
    target.rcivOtherPhotoFive = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_five, "field 'rcivOtherPhotoFive'", RoundCornerImageView.class);
    target.rcivOtherPhotoSix = Utils.findRequiredViewAsType(source, R.id.rciv_other_photo_six, "field 'rcivOtherPhotoSix'", RoundCornerImageView.class);
    target.rlPhotoContainer = Utils.findRequiredViewAsType(source, R.id.rl_photo_container, "field 'rlPhotoContainer'", RelativeLayout.class);
    target.rlContainerMyLabels = Utils.findRequiredViewAsType(source, R.id.rl_container_my_labels, "field 'rlContainerMyLabels'", TagFlowLayout.class);
    // The eight QuestionLayout fields map one-to-one onto ql_1 through ql_8; adding or removing
    // one needs matching changes here, in unbind and in the layout.
    target.ql1 = Utils.findRequiredViewAsType(source, R.id.ql_1, "field 'ql1'", QuestionLayout.class);
    target.ql2 = Utils.findRequiredViewAsType(source, R.id.ql_2, "field 'ql2'", QuestionLayout.class);
    target.ql3 = Utils.findRequiredViewAsType(source, R.id.ql_3, "field 'ql3'", QuestionLayout.class);
    target.ql4 = Utils.findRequiredViewAsType(source, R.id.ql_4, "field 'ql4'", QuestionLayout.class);
    target.ql5 = Utils.findRequiredViewAsType(source, R.id.ql_5, "field 'ql5'", QuestionLayout.class);
    target.ql6 = Utils.findRequiredViewAsType(source, R.id.ql_6, "field 'ql6'", QuestionLayout.class);
    target.ql7 = Utils.findRequiredViewAsType(source, R.id.ql_7, "field 'ql7'", QuestionLayout.class);
    target.ql8 = Utils.findRequiredViewAsType(source, R.id.ql_8, "field 'ql8'", QuestionLayout.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.rlContainerLoading = Utils.findRequiredViewAsType(source, R.id.rl_container_loading, "field 'rlContainerLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetOtherInfoActivity target = this.target;
    // A null target means unbind has already run; throwing here turns a double release into a
    // visible error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop referencing the view tree, so any later use of
    // these fields in the activity sees null.
    target.tbMain = null;
    target.tvPhotoWhose = null;
    target.rcivOtherPhotoOne = null;
    target.rcivOtherPhotoTwo = null;
    target.rcivOtherPhotoThree = null;
    target.rcivOtherPhotoFour = null;
    target.rcivOtherPhotoFive = null;
    target.rcivOtherPhotoSix = null;
    target.rlPhotoContainer = null;
    target.rlContainerMyLabels = null;
    target.ql1 = null;
    target.ql2 = null;
    target.ql3 = null;
    target.ql4 = null;
    target.ql5 = null;
    target.ql6 = null;
    target.ql7 = null;
    target.ql8 = null;
    target.llQuestion = null;
    target.scrollview = null;
    target.rlContainerLoading = null;
  }
}
