/*
 * Binds the face-score home page: score and wave views, a swipe card list, loading, empty and
 * network-error layouts, a GIF view, avatar and crown images and unread markers. Unlike the
 * find-students bindings, clicks go to five different handlers: retry, score, head and linkFailed
 * get the clicked view, while upload gets none. unbind nulls the twenty fields and then the five
 * listeners.
 */
package com.soldato.myapplication.fragments.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.MeetPhotoCard.SwipeFlingAdapterView;
import com.soldato.myapplication.widget.ScoreLayoutView;
import com.soldato.myapplication.widget.ShadowLayerAvatarView;
import com.soldato.myapplication.widget.WaveView;
import pl.droidsonroids.gif.GifImageView;

public class HomeFaceScoreFragment_ViewBinding implements Unbinder {
  private HomeFaceScoreFragment target;

  /**
   * Views kept only for unbind; iv_upload and rl_network_error have no field in the fragment, so
   * these are their only references.
   */
  private View tvTemp1View;
  private View tvFaceScoreView;
  private View ivHeadView;
  private View ivUploadView;
  private View rlNetworkErrorView;

  @UiThread
  public HomeFaceScoreFragment_ViewBinding(final HomeFaceScoreFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field if the id is not in
    // source or the view has another class, so binding stops at the first bad view and later
    // fields stay unset.
    target.scoreLayoutView = Utils.findRequiredViewAsType(source, R.id.slv_meet, "field 'scoreLayoutView'", ScoreLayoutView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave, "field 'mWaveView'", WaveView.class);
    target.swipeview = Utils.findRequiredViewAsType(source, R.id.swipeview, "field 'swipeview'", SwipeFlingAdapterView.class);
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'llProgressBar'", LinearLayout.class);
    target.rlContainerTemp1 = Utils.findRequiredViewAsType(source, R.id.rl_container_temp1, "field 'rlContainerTemp1'", RelativeLayout.class);
    // tv_temp1 is both the tvTemp1 field and the retry button: it is found once and cast to
    // TextView, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_temp1, "field 'tvTemp1' and method 'retry'");
    target.tvTemp1 = Utils.castView(view, R.id.tv_temp1, "field 'tvTemp1'", TextView.class);
    tvTemp1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry(p0);
      }
    });
    // llFailed is bound with findRequiredView and no class, so any View type fits; it is
    // R.id.ll_network_error, a different id from the rl_network_error view that gets linkFailed
    // below.
    target.llFailed = Utils.findRequiredView(source, R.id.ll_network_error, "field 'llFailed'");
    view = Utils.findRequiredView(source, R.id.tv_face_score, "field 'tvFaceScore' and method 'score'");
    target.tvFaceScore = Utils.castView(view, R.id.tv_face_score, "field 'tvFaceScore'", TextView.class);
    tvFaceScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.score(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'head'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head(p0);
      }
    });
    target.ivcrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivcrown'", ImageView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.ivUnReadScore = Utils.findRequiredViewAsType(source, R.id.iv_unread_score, "field 'ivUnReadScore'", ImageView.class);
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.giv_face, "field 'gifImageView'", GifImageView.class);
    target.rlContainerLoading = Utils.findRequiredViewAsType(source, R.id.rl_container_loading, "field 'rlContainerLoading'", RelativeLayout.class);
    // Both num rows are bound as LinearLayout, so changing either layout view to another class
    // makes binding fail with IllegalStateException.
    target.rlMeetBeautyNumTop = Utils.findRequiredViewAsType(source, R.id.rl_meet_beauty_num_top, "field 'rlMeetBeautyNumTop'", LinearLayout.class);
    target.rlMeetBeautyNumBottom = Utils.findRequiredViewAsType(source, R.id.rl_meet_beauty_num_bottom, "field 'rlMeetBeautyNumBottom'", LinearLayout.class);
    target.shadowLayerAvatarView = Utils.findRequiredViewAsType(source, R.id.shadowAvatar, "field 'shadowLayerAvatarView'", ShadowLayerAvatarView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "method 'upload'");
    ivUploadView = view;
    // upload takes no argument, so the listener drops the clicked view; the debounce still
    // applies, so a double tap calls upload once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network_error, "method 'linkFailed'");
    rlNetworkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linkFailed(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy plus nulling this.target makes unbind run once; a second call throws before any
    // field is touched.
    HomeFaceScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreLayoutView = null;
    target.mWaveView = null;
    target.swipeview = null;
    target.llProgressBar = null;
    target.rlContainerTemp1 = null;
    target.tvTemp1 = null;
    target.llFailed = null;
    target.tvFaceScore = null;
    target.ivHead = null;
    target.ivcrown = null;
    target.ivHeadPortrait = null;
    target.ivUnread = null;
    target.ivUnReadScore = null;
    target.gifImageView = null;
    target.rlContainerLoading = null;
    target.rlMeetBeautyNumTop = null;
    target.rlMeetBeautyNumBottom = null;
    target.shadowLayerAvatarView = null;
    target.rlEmpty = null;
    target.tvHint2 = null;

    // Clearing the listeners last releases the anonymous classes that hold target; the kept views
    // may outlive the binding, and without this they would keep the fragment reachable.
    tvTemp1View.setOnClickListener(null);
    tvTemp1View = null;
    tvFaceScoreView.setOnClickListener(null);
    tvFaceScoreView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    rlNetworkErrorView.setOnClickListener(null);
    rlNetworkErrorView = null;
  }
}
