/*
 * Wires a PublishActivity to its layout. The constructor looks up each required view by id, stores
 * typed references in the activity's fields, and attaches debounced click listeners that forward
 * to the activity's onClick, teamName or permission methods. Each view that gets a listener is
 * also kept in a field of this object so that unbind can detach that listener later. unbind may
 * run only once; afterwards the activity's view fields are null and no bound view forwards clicks
 * to it.
 */
package com.soldato.myapplication.activitys.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as already cleared.
   */
  private PublishActivity target;

  /**
   * Views with listeners are held here as well as in the activity, because six of them (iv_pre,
   * iv_edit, iv_close, iv_publish_camera, iv_publish_music_cross, ll_permission) have no activity
   * field, and unbind needs a reference to every one to remove its listener.
   */
  private View ivPublishImgView;

  private View ivPublishMusicView;

  private View ivPublishVideoView;

  private View etTeamView;

  private View ivPreView;

  private View ivEditView;

  private View ivCloseView;

  private View ivPublishCameraView;

  private View ivPublishMusicCrossView;

  private View llPermissionView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the activity's content view must already be set or the required lookups fail.
   */
  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws
   * IllegalStateException at bind time, and the quoted description becomes part of that error
   * message.
   */
  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.miPublish = Utils.findRequiredViewAsType(source, R.id.mi_publish, "field 'miPublish'", MagicIndicator.class);
    target.vpPublish = Utils.findRequiredViewAsType(source, R.id.vp_publish, "field 'vpPublish'", ViewPager.class);
    // The view is fetched as a plain View first because the same object is both cast into the
    // activity field and kept in ivPublishImgView for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_publish_img, "field 'ivPublishImg' and method 'onClick'");
    target.ivPublishImg = Utils.castView(view, R.id.iv_publish_img, "field 'ivPublishImg'", ImageView.class);
    ivPublishImgView = view;
    // The debouncing listener drops a click that arrives before an earlier bound click has been
    // re-enabled on the next frame, so a double tap calls onClick once. The clicked view p0 is
    // passed through so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_music, "field 'ivPublishMusic' and method 'onClick'");
    target.ivPublishMusic = Utils.castView(view, R.id.iv_publish_music, "field 'ivPublishMusic'", ImageView.class);
    ivPublishMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The link image, its layout and its EditText are bound as fields only; no click handling is
    // attached to them here.
    target.ivPublishUrl = Utils.findRequiredViewAsType(source, R.id.iv_publish_url, "field 'ivPublishUrl'", ImageView.class);
    target.rlPublishUrl = Utils.findRequiredViewAsType(source, R.id.rl_publish_url, "field 'rlPublishUrl'", RelativeLayout.class);
    target.tvPublishUrl = Utils.findRequiredViewAsType(source, R.id.tv_publish_url, "field 'tvPublishUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_publish_video, "field 'ivPublishVideo' and method 'onClick'");
    target.ivPublishVideo = Utils.castView(view, R.id.iv_publish_video, "field 'ivPublishVideo'", ImageView.class);
    ivPublishVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPublishGrid = Utils.findRequiredViewAsType(source, R.id.rv_publish_grid, "field 'rvPublishGrid'", RecyclerView.class);
    target.ivPublishMusicImage = Utils.findRequiredViewAsType(source, R.id.iv_publish_music_image, "field 'ivPublishMusicImage'", ImageView.class);
    target.rlPublishMusic = Utils.findRequiredViewAsType(source, R.id.rl_publish_music, "field 'rlPublishMusic'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPublishSend = Utils.findRequiredViewAsType(source, R.id.tv_publish_send, "field 'tvPublishSend'", TextView.class);
    // The et_team_name view is cast to TextView, and its listener calls teamName() without passing
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.et_team_name, "field 'etTeam' and method 'teamName'");
    target.etTeam = Utils.castView(view, R.id.et_team_name, "field 'etTeam'", TextView.class);
    etTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamName();
      }
    });
    target.tvPermissionStatus = Utils.findRequiredViewAsType(source, R.id.tv_permission_status, "field 'tvPermissionStatus'", TextView.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.rvAvatar = Utils.findRequiredViewAsType(source, R.id.rv_avatar, "field 'rvAvatar'", RecyclerView.class);
    target.llPublishFiles = Utils.findRequiredViewAsType(source, R.id.ll_publish_files, "field 'llPublishFiles'", LinearLayout.class);
    // From here on, the views have no activity field: the description names only the method, and
    // the local field is the only reference unbind uses to clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_pre, "method 'onClick'");
    ivPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_camera, "method 'onClick'");
    ivPublishCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish_music_cross, "method 'onClick'");
    ivPublishMusicCrossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_permission calls permission() with no argument, unlike the views that share onClick.
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'permission'");
    llPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.permission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below can still
    // reach the activity. A second call finds null and throws instead of touching cleared views.
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even while the activity object
    // stays alive.
    target.miPublish = null;
    target.vpPublish = null;
    target.ivPublishImg = null;
    target.ivPublishMusic = null;
    target.ivPublishUrl = null;
    target.rlPublishUrl = null;
    target.tvPublishUrl = null;
    target.ivPublishVideo = null;
    target.rvPublishGrid = null;
    target.ivPublishMusicImage = null;
    target.rlPublishMusic = null;
    target.ivBack = null;
    target.tvPublishSend = null;
    target.etTeam = null;
    target.tvPermissionStatus = null;
    target.rvImg = null;
    target.rvAvatar = null;
    target.llPublishFiles = null;

    // Each anonymous listener captures target, so leaving listeners attached would keep the
    // activity reachable from its views and still deliver clicks to it.
    ivPublishImgView.setOnClickListener(null);
    ivPublishImgView = null;
    ivPublishMusicView.setOnClickListener(null);
    ivPublishMusicView = null;
    ivPublishVideoView.setOnClickListener(null);
    ivPublishVideoView = null;
    etTeamView.setOnClickListener(null);
    etTeamView = null;
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivPublishCameraView.setOnClickListener(null);
    ivPublishCameraView = null;
    ivPublishMusicCrossView.setOnClickListener(null);
    ivPublishMusicCrossView = null;
    llPermissionView.setOnClickListener(null);
    llPermissionView = null;
  }
}
