/*
 * Connects SvipActivity to its layout with ButterKnife. The constructor looks up each required
 * view by id, stores it in the activity's field, and for clickable views installs a debouncing
 * listener that forwards the click to the matching activity method. Each click-bound view is also
 * kept in this object's own fields so that unbind can detach its listener later. The constructor
 * must run after the activity's content view exists, and unbind may be called once; a second call
 * throws.
 */
package com.soldato.myapplication.activitys.leftMenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;

/**
 * This class reads and writes the activity's fields and calls its methods directly, so those
 * members cannot be private, and renaming one in the activity means updating the matching lines
 * here.
 */
public class SvipActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private SvipActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. The view for
   * iv_4 is held only here, because the activity has no field for it.
   */
  private View view2131755332;

  private View view2131755893;

  private View view2131755895;

  private View view2131755896;

  private View view2131755897;

  private View view2131755898;

  private View view2131755899;

  private View view2131755894;

  private View view2131755900;

  private View view2131755901;

  private View view2131755904;

  private View view2131755905;

  private View view2131755903;

  private View view2131755736;

  private View view2131755737;

  private View view2131755738;

  private View view2131755739;

  private View view2131755902;

  /**
   * Binds against the window's decor view, so the activity must already have set its content; a
   * view missing from that tree makes the lookups below throw.
   */
  @UiThread
  public SvipActivity_ViewBinding(SvipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails fast with an IllegalStateException that names the field or method, so no
   * field is left null when an id is missing.
   */
  @UiThread
  public SvipActivity_ViewBinding(final SvipActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    // castView checks that the view is an ImageView, so changing the widget type in the layout
    // throws here instead of at first use.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131755332 = view;
    // The debouncing listener drops further clicks until the main thread has run a posted
    // re-enable step, so a double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_svip, "field 'tvOpenSvip' and method 'openSvip'");
    target.tvOpenSvip = Utils.castView(view, R.id.tv_open_svip, "field 'tvOpenSvip'", TextView.class);
    view2131755893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSvip();
      }
    });
    // ll1 through ll8 follow the same pattern, and each calls the activity method of the same
    // name. The order of the retained-view fields does not matter, only which view each field
    // holds.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'll1'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'll2'");
    target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
    view2131755896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'll3'");
    target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    view2131755897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll4, "field 'll4' and method 'll4'");
    target.ll4 = Utils.castView(view, R.id.ll4, "field 'll4'", LinearLayout.class);
    view2131755898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll5, "field 'll5' and method 'll5'");
    target.ll5 = Utils.castView(view, R.id.ll5, "field 'll5'", LinearLayout.class);
    view2131755899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll5();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll6, "field 'll6' and method 'll6'");
    target.ll6 = Utils.castView(view, R.id.ll6, "field 'll6'", LinearLayout.class);
    view2131755894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll6();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll7, "field 'll7' and method 'll7'");
    target.ll7 = Utils.castView(view, R.id.ll7, "field 'll7'", LinearLayout.class);
    view2131755900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll7();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll8, "field 'll8' and method 'll8'");
    target.ll8 = Utils.castView(view, R.id.ll8, "field 'll8'", LinearLayout.class);
    view2131755901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll8();
      }
    });
    // The three image views call img1 to img3, whose names differ from their fields iv1 to iv3.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'img1'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    view2131755904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'img2'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    view2131755905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'img3'");
    target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
    view2131755903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img3();
      }
    });
    // The three payment-type rows forward their clicks to type1, type2 and type3.
    view = Utils.findRequiredView(source, R.id.ll_pay_type1, "field 'llPayType1' and method 'type1'");
    target.llPayType1 = Utils.castView(view, R.id.ll_pay_type1, "field 'llPayType1'", LinearLayout.class);
    view2131755736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type2, "field 'llPayType2' and method 'type2'");
    target.llPayType2 = Utils.castView(view, R.id.ll_pay_type2, "field 'llPayType2'", LinearLayout.class);
    view2131755737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type3, "field 'llPayType3' and method 'type3'");
    target.llPayType3 = Utils.castView(view, R.id.ll_pay_type3, "field 'llPayType3'", LinearLayout.class);
    view2131755738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type3();
      }
    });
    // tvSvipDate is only looked up and type-checked. It gets no listener, so it has no
    // retained-view field.
    target.tvSvipDate = Utils.findRequiredViewAsType(source, R.id.tv_svip_date, "field 'tvSvipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'pay'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131755739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    // iv_4 has a click handler but no activity field, so only its listener is set and the view is
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_4, "method 'img4'");
    view2131755902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img4();
      }
    });
  }

  /**
   * Clears in two passes: first the activity's view fields, then each retained view's listener and
   * reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    SvipActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the views are released, so the binding counts as finished even if a later step
    // throws.
    this.target = null;

    target.ivBack = null;
    target.tvOpenSvip = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll8 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llPayType1 = null;
    target.llPayType2 = null;
    target.llPayType3 = null;
    target.tvSvipDate = null;
    target.tvPay = null;

    // The anonymous listeners capture target, so they are removed here; otherwise any view still
    // alive would keep the activity reachable.
    view2131755332.setOnClickListener(null);
    view2131755332 = null;
    view2131755893.setOnClickListener(null);
    view2131755893 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;
    view2131755896.setOnClickListener(null);
    view2131755896 = null;
    view2131755897.setOnClickListener(null);
    view2131755897 = null;
    view2131755898.setOnClickListener(null);
    view2131755898 = null;
    view2131755899.setOnClickListener(null);
    view2131755899 = null;
    view2131755894.setOnClickListener(null);
    view2131755894 = null;
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
    view2131755901.setOnClickListener(null);
    view2131755901 = null;
    view2131755904.setOnClickListener(null);
    view2131755904 = null;
    view2131755905.setOnClickListener(null);
    view2131755905 = null;
    view2131755903.setOnClickListener(null);
    view2131755903 = null;
    view2131755736.setOnClickListener(null);
    view2131755736 = null;
    view2131755737.setOnClickListener(null);
    view2131755737 = null;
    view2131755738.setOnClickListener(null);
    view2131755738 = null;
    view2131755739.setOnClickListener(null);
    view2131755739 = null;
    view2131755902.setOnClickListener(null);
    view2131755902 = null;
  }
}
