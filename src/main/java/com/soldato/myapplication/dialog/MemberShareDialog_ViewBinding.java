/*
 * Finds the share views of a MemberShareDialog under a root view and assigns them to the dialog's
 * fields. Clicks on the three containers and the cancel button go to the dialog's onViewClicked
 * along with the tapped view. The four clickable views are also kept here so unbind can remove
 * their listeners and null the dialog's fields. Unbind may run only once per binding.
 */
package com.soldato.myapplication.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class MemberShareDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private MemberShareDialog target;

  private View view2131756004;

  private View view2131756012;

  private View view2131756006;

  private View view2131755994;

  @UiThread
  public MemberShareDialog_ViewBinding(MemberShareDialog target) {
    // Roots the lookups at the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberShareDialog_ViewBinding(final MemberShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here with the quoted field name in the
    // message, so the layout must contain every bound view.
    target.ivTempWxfri = Utils.findRequiredViewAsType(source, R.id.iv_temp_wxfri, "field 'ivTempWxfri'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_wxfri, "field 'rlContainerWxfri' and method 'onViewClicked'");
    target.rlContainerWxfri = Utils.castView(view, R.id.rl_container_wxfri, "field 'rlContainerWxfri'", RelativeLayout.class);
    view2131756004 = view;
    // Debounced: a tap that arrives while an earlier debounced tap is still being handled is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the tapped view lets onViewClicked switch on its id to pick the callback.
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempSina = Utils.findRequiredViewAsType(source, R.id.iv_temp_sina, "field 'ivTempSina'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_sina, "field 'rlContainerSina' and method 'onViewClicked'");
    target.rlContainerSina = Utils.castView(view, R.id.rl_container_sina, "field 'rlContainerSina'", RelativeLayout.class);
    view2131756012 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTempQqzone = Utils.findRequiredViewAsType(source, R.id.iv_temp_qqzone, "field 'ivTempQqzone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_container_qqzone, "field 'rlContainerQqzone' and method 'onViewClicked'");
    target.rlContainerQqzone = Utils.castView(view, R.id.rl_container_qqzone, "field 'rlContainerQqzone'", RelativeLayout.class);
    view2131756006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The cancel button uses the same handler; in the dialog it leads only to dismiss.
    view = Utils.findRequiredView(source, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel' and method 'onViewClicked'");
    target.btnBottomDialogCancel = Utils.castView(view, R.id.btn_bottom_dialog_cancel, "field 'btnBottomDialogCancel'", Button.class);
    view2131755994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberShareDialog target = this.target;
    // Throwing on a cleared target stops a second call from dereferencing view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTempWxfri = null;
    target.rlContainerWxfri = null;
    target.ivTempSina = null;
    target.rlContainerSina = null;
    target.ivTempQqzone = null;
    target.rlContainerQqzone = null;
    target.btnBottomDialogCancel = null;

    // Detaching the listeners drops their hold on the dialog, which each anonymous listener
    // captures as target.
    view2131756004.setOnClickListener(null);
    view2131756004 = null;
    view2131756012.setOnClickListener(null);
    view2131756012 = null;
    view2131756006.setOnClickListener(null);
    view2131756006 = null;
    view2131755994.setOnClickListener(null);
    view2131755994 = null;
  }
}
