/*
 * Assigns JoinGroupActivity's annotated view fields from a root view and routes taps on the join
 * button to onViewClicked; unbind clears all of them again. Each lookup is required, so a missing
 * id or a wrong view type fails during construction, with the given field description in the
 * message.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  /**
   * Kept so that unbind can detach the click listener from the join button.
   */
  private View viewJoinBtn;

  @UiThread
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;

    View view;
    target.ivGroupPicture = Utils.findRequiredViewAsType(source, R.id.iv_group_picture, "field 'ivGroupPicture'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupPeopleNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_people_number, "field 'tvGroupPeopleNumber'", TextView.class);
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.tvGroupIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce_title, "field 'tvGroupIntroduceTitle'", TextView.class);
    target.tvGroupIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvGroupIntroduce'", TextView.class);
    // The join button is looked up once, cast for the field, kept for unbind, and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_join_btn, "field 'tvJoinBtn' and method 'onViewClicked'");
    target.tvJoinBtn = Utils.castView(view, R.id.tv_join_btn, "field 'tvJoinBtn'", TextView.class);
    viewJoinBtn = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbGroupDetail = Utils.findRequiredViewAsType(source, R.id.tb_group_detail, "field 'tbGroupDetail'", TextFinishToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupActivity target = this.target;
    // A second call to unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupPicture = null;
    target.tvGroupName = null;
    target.tvGroupPeopleNumber = null;
    target.vOne = null;
    target.tvGroupIntroduceTitle = null;
    target.tvGroupIntroduce = null;
    target.tvJoinBtn = null;
    target.tbGroupDetail = null;

    // Removes the listener, so the view no longer calls back into the activity after unbinding.
    viewJoinBtn.setOnClickListener(null);
    viewJoinBtn = null;
  }
}
