/*
 * Connects CreateGroupActivity to its layout. It looks up each required view, casts it into the
 * activity's fields and routes clicks on the avatar and finish views to onClick. unbind clears all
 * of this, and a second call throws.
 */
package com.soldato.myapplication.activitys.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  private View avatarView;
  private View finishView;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // With only an activity given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    target.tbCreateGroup = Utils.findRequiredViewAsType(source, R.id.tb_create_group, "field 'tbCreateGroup'", TextFinishToolbar.class);
    // A single lookup supplies both the avatar field and the click target. The description text is
    // used in the error message if the view is missing.
    View view = Utils.findRequiredView(source, R.id.iv_create_group_avatar, "field 'ivCreateGroupAvatar' and method 'onClick'");
    target.ivCreateGroupAvatar = Utils.castView(view, R.id.iv_create_group_avatar, "field 'ivCreateGroupAvatar'", ImageView.class);
    // Kept so unbind can detach the listener after the activity fields are cleared.
    avatarView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from starting
    // two pick or upload flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCreateGroupBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.et_create_group_brief_introduction, "field 'etCreateGroupBriefIntroduction'", EditText.class);
    target.tvCreateGroupBriefIntroductionLimit = Utils.findRequiredViewAsType(source, R.id.tv_create_group_brief_introduction_limit, "field 'tvCreateGroupBriefIntroductionLimit'", TextView.class);
    target.tbflMain = Utils.findRequiredViewAsType(source, R.id.tbfl_main, "field 'tbflMain'", FrameLayout.class);
    target.etCreateGroupNickname = Utils.findRequiredViewAsType(source, R.id.et_create_group_nickname, "field 'etCreateGroupNickname'", EditText.class);
    // The local view variable is reused for the finish button, whose own reference is kept in
    // finishView.
    view = Utils.findRequiredView(source, R.id.btn_create_group_finish, "field 'btnCreateGroupFinish' and method 'onClick'");
    target.btnCreateGroupFinish = Utils.castView(view, R.id.btn_create_group_finish, "field 'btnCreateGroupFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbCreateGroup = null;
    target.ivCreateGroupAvatar = null;
    target.etCreateGroupBriefIntroduction = null;
    target.tvCreateGroupBriefIntroductionLimit = null;
    target.tbflMain = null;
    target.etCreateGroupNickname = null;
    target.btnCreateGroupFinish = null;

    // Removing the listeners breaks the link from the views back to the activity held in their
    // click closures.
    avatarView.setOnClickListener(null);
    avatarView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
