/*
 * Binds and releases the view fields of PassivityMatchItemAdapter for ButterKnife. The constructor
 * looks up every @BindView id in the given root view and stores the result in the matching field,
 * and unbind sets all those fields back to null. ButterKnife.bind(this, itemView) in the adapter
 * reaches this class by its name, so each convert call creates a fresh binding against that row's
 * view.
 */
package com.soldato.myapplication.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.HorizontalRecyclerView;
import com.soldato.myapplication.widget.NewQuestionLayout;

public class PassivityMatchItemAdapter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PassivityMatchItemAdapter target;

  @UiThread
  public PassivityMatchItemAdapter_ViewBinding(PassivityMatchItemAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and it puts the quoted field name in the message.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.tvMeetSelfSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_meet_self_school_name, "field 'tvMeetSelfSchoolName'", TextView.class);
    target.tvMeetSelfGrade = Utils.findRequiredViewAsType(source, R.id.tv_meet_self_grade, "field 'tvMeetSelfGrade'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", HorizontalRecyclerView.class);
    target.ql1 = Utils.findRequiredViewAsType(source, R.id.ql_1, "field 'ql1'", NewQuestionLayout.class);
    target.ql2 = Utils.findRequiredViewAsType(source, R.id.ql_2, "field 'ql2'", NewQuestionLayout.class);
    target.ql3 = Utils.findRequiredViewAsType(source, R.id.ql_3, "field 'ql3'", NewQuestionLayout.class);
    target.ql4 = Utils.findRequiredViewAsType(source, R.id.ql_4, "field 'ql4'", NewQuestionLayout.class);
    target.ql5 = Utils.findRequiredViewAsType(source, R.id.ql_5, "field 'ql5'", NewQuestionLayout.class);
    target.ql6 = Utils.findRequiredViewAsType(source, R.id.ql_6, "field 'ql6'", NewQuestionLayout.class);
    target.ql7 = Utils.findRequiredViewAsType(source, R.id.ql_7, "field 'ql7'", NewQuestionLayout.class);
    target.ql8 = Utils.findRequiredViewAsType(source, R.id.ql_8, "field 'ql8'", NewQuestionLayout.class);
    target.llContainerQuestion = Utils.findRequiredViewAsType(source, R.id.ll_container_question, "field 'llContainerQuestion'", LinearLayout.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_meet_boy_list_star, "field 'tvStar'", TextView.class);
    target.tvRepport = Utils.findRequiredViewAsType(source, R.id.tv_repport, "field 'tvRepport'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassivityMatchItemAdapter target = this.target;
    // A second unbind fails immediately instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means the binding holds no adapter once
    // this call returns.
    this.target = null;

    // Only the fields assigned in the constructor are reset; the adapter's imageLoader is left as
    // it is.
    target.ivTopBg = null;
    target.tvMeetSelfSchoolName = null;
    target.tvMeetSelfGrade = null;
    target.tvSubject = null;
    target.recyclerview = null;
    target.ql1 = null;
    target.ql2 = null;
    target.ql3 = null;
    target.ql4 = null;
    target.ql5 = null;
    target.ql6 = null;
    target.ql7 = null;
    target.ql8 = null;
    target.llContainerQuestion = null;
    target.tvStar = null;
    target.tvRepport = null;
    target.tvEdit = null;
  }
}
