/*
 * Binds OpenAuctionActivity's views and click handlers with ButterKnife helpers. The constructor
 * looks up each id under source, assigns the typed fields on target, and gives six views debounced
 * listeners that call target methods. unbind reverses all of this once: it clears the fields and
 * listeners and then refuses a second call.
 */
package com.soldato.myapplication.activitys.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

public class OpenAuctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OpenAuctionActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View flDelView;
  private View tvAuctionView;
  private View ivAddView;
  private View flMoreView;
  private View flSchoolView;
  private View ivBackView;

  @UiThread
  public OpenAuctionActivity_ViewBinding(OpenAuctionActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenAuctionActivity_ViewBinding(final OpenAuctionActivity target, View source) {
    this.target = target;

    View view;
    // The helper throws when the id is missing or has the wrong type, and the quoted text names
    // the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
    // fl_del is both a field and a click target, so it is looked up once as a View and then cast.
    view = Utils.findRequiredView(source, R.id.fl_del, "field 'ivDel' and method 'delete'");
    target.ivDel = Utils.castView(view, R.id.fl_del, "field 'ivDel'", FrameLayout.class);
    flDelView = view;
    // The debouncing listener drops clicks that come again before the main thread's next turn, so
    // a double tap calls delete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.scbSchool = Utils.findRequiredViewAsType(source, R.id.scb_school, "field 'scbSchool'", ImageView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.scbSex = Utils.findRequiredViewAsType(source, R.id.scb_sex, "field 'scbSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_auction, "field 'tvAuction' and method 'auction'");
    target.tvAuction = Utils.castView(view, R.id.tv_auction, "field 'tvAuction'", TextView.class);
    tvAuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // auction is the only handler here that receives the clicked view.
        target.auction(p0);
      }
    });
    // iv_add has no field; only its listener is set.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'chooseImg'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImg();
      }
    });
    // Clicking fl_more calls sex().
    view = Utils.findRequiredView(source, R.id.fl_more, "method 'sex'");
    flMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sex();
      }
    });
    // Clicking fl_school calls school().
    view = Utils.findRequiredView(source, R.id.fl_school, "method 'school'");
    flSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.school();
      }
    });
    // Clicking iv_back calls back().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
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
    OpenAuctionActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the bound views.
    target.rlTitle = null;
    target.tvTitle = null;
    target.flInput = null;
    target.ivDel = null;
    target.etContent = null;
    target.ivImg = null;
    target.tvAdd = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.llChoose = null;
    target.scbSchool = null;
    target.tvSchool = null;
    target.scbSex = null;
    target.tvSex = null;
    target.tvTips = null;
    target.tvAuction = null;

    // Removing the listeners stops the views from holding handlers that call the target.
    flDelView.setOnClickListener(null);
    flDelView = null;
    tvAuctionView.setOnClickListener(null);
    tvAuctionView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    flMoreView.setOnClickListener(null);
    flMoreView = null;
    flSchoolView.setOnClickListener(null);
    flSchoolView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
