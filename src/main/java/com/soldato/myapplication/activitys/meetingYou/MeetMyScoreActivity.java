/*
 * Shows the user's own appearance-score summary. processingLogic makes the status bar transparent
 * and looks up most views by id. requestData shows a loading indicator and fetches the score
 * through OkHttpTools.getMeetScore. On success, initView fills in the avatar, the two star
 * ratings, the counts, the school line and the remark. It also fades a hint in and then out after
 * 1.8 seconds, and hides the loading indicator. The back arrow is wired through @OnClick and
 * closes the screen.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetMyScoreBean;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.StatusBarHeightUtils;
import com.soldato.myapplication.widget.CustomRatingBar;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

public class MeetMyScoreActivity extends BanWaiActivity{


  /**
   * Only viewStatus is injected by the binding class. The other view fields are assigned with
   * findViewById in processingLogic, so they stay null until it runs.
   */
  @BindView(R.id.view_status)
  RelativeLayout viewStatus;
  ImageView ivMeetMyScore;
  TextView tvMeetMyScoreMyRate;
  TextView tvSuperLike;
  CustomRatingBar crbStarTop;
  CustomRatingBar crbStarBottom;
  TextView tvMeetMyScoreGiveMe;
  TextView tvMyScoreTemp3;
  TextView tvMyScoreScore;
  TextView tvMyScoreCommentTop;
  TextView tvMyScoreCommentBottom;
  LinearLayout rlContainerTemp2;
  TextView tvMeetMyScoreTemp7;


  @Override
  public int layoutID() {
    return R.layout.activity_meet_my_score;
  }

  @Override
  public void processingLogic(Bundle savedInstanceState) {
    StatusBarHeightUtils.getStatusBarHeightUtils().initStatusHeight(viewStatus);//处理状态栏
    // Passing false turns light mode off, which gives light status-bar icons over the transparent
    // bar set on the next line.
    BarUtils.setStatusBarLightMode(this,false);
    BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
    ivMeetMyScore = (ImageView) findViewById(R.id.iv_meet_my_score);
    tvMeetMyScoreMyRate = (TextView) findViewById(R.id.tv_meet_my_score_my_rate);
    tvSuperLike = (TextView) findViewById(R.id.tv_super_like);
    crbStarTop = (CustomRatingBar) findViewById(R.id.crb_star_top);
    crbStarBottom = (CustomRatingBar) findViewById(R.id.crb_star_bottom);
    tvMeetMyScoreGiveMe = (TextView) findViewById(R.id.tv_meet_my_score_give_me);
    tvMyScoreTemp3 = (TextView) findViewById(R.id.tv_my_score_temp3);
    tvMyScoreScore = (TextView) findViewById(R.id.tv_my_score_score);
    tvMyScoreCommentTop = (TextView) findViewById(R.id.tv_my_score_comment_top);
    tvMyScoreCommentBottom = (TextView) findViewById(R.id.tv_my_score_comment_bottom);
    rlContainerTemp2 = (LinearLayout) findViewById(R.id.rl_container_temp2);
    tvMeetMyScoreTemp7 = (TextView) findViewById(R.id.tv_meet_my_score_temp7);
  }

  @Override
  protected void requestData() {
    // The indicator shown here is hidden only at the end of initView, which runs on a successful
    // response.
    showLoading();

    OkHttpTools.getMeetScore(new MyStringCallBack() {
      @Override
      public void onSuccess(Object response) {
        // The callback delivers an Object, and this handler expects it to be a MeetMyScoreBean.
        initView((MeetMyScoreBean) response);
      }

      @Override
      public void onError() {
      }

      @Override
      public void onFailed() {
      }
    });
  }

  private void initView(MeetMyScoreBean response) {
    // The avatar loads with a gray placeholder and a 20-unit rounded-corner transform applied to
    // all four corners.
    Glide.with(MeetMyScoreActivity.this)
        .load(response.getAvatar())
        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20, GlideRoundedCornersTransform.CornerType.ALL)))
        .into(ivMeetMyScore);
    tvMeetMyScoreMyRate.setText(response.getTop());
    // Both rating bars are made non-clickable, so they only display the values set below.
    crbStarTop.setClickable(false);
    tvSuperLike.setText(response.getFollowNum() + "人特别关注");
    crbStarBottom.setClickable(false);
    // The scores are cast to float because setStar takes a float.
    crbStarTop.setStar((float) response.getScore1());
    crbStarBottom.setStar((float) response.getScore2());
    // Concatenating with "" turns the number into text. Passing an int directly to setText would
    // be treated as a string resource id.
    tvMeetMyScoreGiveMe.setText(""+response.getMarkCount());
    tvMyScoreTemp3.setText("我的颜值分数在" + response.getSchoolName()+"排");
    tvMyScoreScore.setText(""+response.getScore());
    // A remark without a comma leaves the bottom line empty. "a,b" puts "a" on top and "b"
    // below; any parts after the second are not shown.
    String[] ss = response.getRemark().split(",");
    tvMyScoreCommentTop.setText(ss[0]);
    tvMyScoreCommentBottom.setText(ss.length > 1 ? ss[1] : "");

    AnimUtils.alphaShow(tvMeetMyScoreTemp7);
    // The hint starts fading in above, and 1800 ms later this runnable starts fading it out.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            AnimUtils.alphaDismiss(tvMeetMyScoreTemp7);
          }
        });
      }
    },1800);

    hideLoading();

  }


  /**
   * Linked to the iv_back view by the binding class.
   */
  @OnClick({R.id.iv_back})
  void back(){
    finish();
  }
}
