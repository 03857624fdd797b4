/*
 * Looks up every view the question-selection screen needs inside a source view, stores each one in
 * a field of the SelectQuestionActivity target, and routes clicks on the back icon and the end
 * text to the target's onViewClicked. The constructor must run on the UI thread after the layout
 * is set. Each lookup is required: a missing id, or a view of the wrong class, throws at once and
 * names the field in the message. unbind reverses the work by nulling the fields and detaching
 * both listeners, and it may be called only once.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SelectQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null and checks it to detect a second
   * call.
   */
  private SelectQuestionActivity target;

  /**
   * Back icon, kept so that unbind can remove the click listener set on it.
   */
  private View view2131755330;

  /**
   * End text view. Only its click is bound and no field of the target holds it, so this reference
   * is the only way unbind can reach it.
   */
  private View view2131755629;

  @UiThread
  public SelectQuestionActivity_ViewBinding(SelectQuestionActivity target) {
    // Uses the window's decor view as the search root, so the whole activity hierarchy is
    // searched. setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectQuestionActivity_ViewBinding(final SelectQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what findRequiredView puts in its exception message if iv_back is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755330 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup below throws if the id is missing or the view is not of the given class. Plain
    // View fields such as divider skip the class check.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlContainerTop = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'rlContainerTop'", RelativeLayout.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.editText3 = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'editText3'", EditText.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvPager = Utils.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", TextView.class);
    target.rlContainerBottom = Utils.findRequiredViewAsType(source, R.id.rl_container_bottom, "field 'rlContainerBottom'", RelativeLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvQuestionOne = Utils.findRequiredViewAsType(source, R.id.tv_question_one, "field 'tvQuestionOne'", TextView.class);
    target.tvQuestionTwo = Utils.findRequiredViewAsType(source, R.id.tv_question_two, "field 'tvQuestionTwo'", TextView.class);
    target.tvQuestionThree = Utils.findRequiredViewAsType(source, R.id.tv_question_three, "field 'tvQuestionThree'", TextView.class);
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.ivMeetQuestionIconOne = Utils.findRequiredViewAsType(source, R.id.iv_meet_question_icon_one, "field 'ivMeetQuestionIconOne'", ImageView.class);
    target.divideQuestionOne = Utils.findRequiredView(source, R.id.divide_question_one, "field 'divideQuestionOne'");
    target.ivMeetQuestionIconTwo = Utils.findRequiredViewAsType(source, R.id.iv_meet_question_icon_two, "field 'ivMeetQuestionIconTwo'", ImageView.class);
    target.divideQuestionTwo = Utils.findRequiredView(source, R.id.divide_question_two, "field 'divideQuestionTwo'");
    target.ivMeetQuestionIconThree = Utils.findRequiredViewAsType(source, R.id.iv_meet_question_icon_three, "field 'ivMeetQuestionIconThree'", ImageView.class);
    target.divideQuestionThree = Utils.findRequiredView(source, R.id.divide_question_three, "field 'divideQuestionThree'");
    target.ivMeetQuestionIconFour = Utils.findRequiredViewAsType(source, R.id.iv_meet_question_icon_four, "field 'ivMeetQuestionIconFour'", ImageView.class);
    target.tvQuestionFour = Utils.findRequiredViewAsType(source, R.id.tv_question_four, "field 'tvQuestionFour'", TextView.class);
    target.editText4 = Utils.findRequiredViewAsType(source, R.id.editText4, "field 'editText4'", EditText.class);
    target.divideQuestionFour = Utils.findRequiredView(source, R.id.divide_question_four, "field 'divideQuestionFour'");
    // Uses a description that names only the method, because the end view has no target field.
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onViewClicked'");
    view2131755629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectQuestionActivity target = this.target;
    // A second unbind finds target null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity.
    this.target = null;

    // Nulling every field lets the views be collected along with the activity.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlContainerTop = null;
    target.editText1 = null;
    target.editText2 = null;
    target.editText3 = null;
    target.divider = null;
    target.tvPager = null;
    target.rlContainerBottom = null;
    target.llContainer = null;
    target.tvQuestionOne = null;
    target.tvQuestionTwo = null;
    target.tvQuestionThree = null;
    target.viewStatus = null;
    target.ivMeetQuestionIconOne = null;
    target.divideQuestionOne = null;
    target.ivMeetQuestionIconTwo = null;
    target.divideQuestionTwo = null;
    target.ivMeetQuestionIconThree = null;
    target.divideQuestionThree = null;
    target.ivMeetQuestionIconFour = null;
    target.tvQuestionFour = null;
    target.editText4 = null;
    target.divideQuestionFour = null;

    // Listeners are removed last so the views no longer hold anonymous listeners that reference
    // the target.
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755629.setOnClickListener(null);
    view2131755629 = null;
  }
}
