/*
 * Lists the people who scored the current user in a grid, where score rows take one column and
 * title rows span three. Each score row loads an avatar and one photo through Glide, blurring both
 * when the entry is not visible. It also styles the nickname by member type and shows the score
 * with a 分 suffix. Taps on the avatar, school or nickname go through goSelfCenter, which opens
 * SelfCenterActivity for visible entries and otherwise shows PaySvipPopWindow. The photo tap can
 * open GiveScoreActivity instead.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.meetingYou.GiveScoreActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MyScoreListBean;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.Collections;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class MeetMyScoreListAdapter extends BaseMultiItemQuickAdapter<MyScoreListBean.ListBean, BaseViewHolder> {

    /**
     * The adapter starts with an empty list, and rows are supplied later. Type 1 is a scored user
     * and type 2 a section title.
     */
    public MeetMyScoreListAdapter() {
        super(Collections.emptyList());
        // 第一步：添加多种布局，setSpanSizeLookup 才能使用
        addItemType(1, R.layout.item_meet_my_score);
        addItemType(2, R.layout.item_score_list_title);

    }

    // 第二步，添加 setSpanSizeLookup，使不同 type 的占列数；普通项占 1 列，标题占满 3 列
    public int isSpan(int position) {
        // Returns the span for a three-column grid: type 1 takes 1 column, and any other type
        // returns 3 so it fills the whole row. The position indexes getData() directly.
        switch (getData().get(position).getItemType()) {
            case 1:
                return 1;
            default:
                return 3;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreListBean.ListBean item) {
        // 第三步，对逻辑进行分类
        switch (item.getItemType()) {
            // Only type 1 rows are bound here. Title rows get nothing from this method, so their
            // layout keeps its inflated content.
            case 1:
                //头像
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.shape_place_all);

                GlideOptions glideOptions;
                // Hidden entries get a blur before the rounding, so neither the avatar nor the
                // photo can be read. Visible entries are only rounded. The same options are reused
                // for both images below.
                if (!item.isVisible()) {
                    glideOptions = GlideOptions.bitmapTransform(new MultiTransformation<>(
                            new BlurTransformation(),
                            new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL)));
                } else {
                    glideOptions = GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(10, GlideRoundedCornersTransform.CornerType.ALL));
                }
                Glide.with(mContext)
                        .load(item.getAvatar())
                        .apply(requestOptions)
                        .apply(glideOptions)
                        .into((ImageView) helper.getView(R.id.iv_avatar));
                //照片
                if (item.getOnePhoto() == null) {
                    // With no photo the view is hidden, but its click listener is still set
                    // further down.
                    helper.setVisible(R.id.iv_picture, false);
                } else {
                    helper.setVisible(R.id.iv_picture, true);
                    Glide.with(mContext)
                            .load(item.getOnePhoto())
                            .apply(requestOptions)
                            .apply(glideOptions)
                            .into((ImageView) helper.getView(R.id.iv_picture));
                }
                //认证
                helper.setGone(R.id.iv_authentication, item.getLeaguerType() == 3);
                helper.setGone(R.id.iv_authentication, item.isAuthentication());

                //昵称
                TextView tv_nickname = helper.getView(R.id.tv_nickname);
                GradientHorizontalTextView tv_nickname_color = helper.getView(R.id.tv_nickname_color);
                tv_nickname.setText(item.getNickname());
                tv_nickname_color.setText(item.getNickname());

                // Member types 2 and 3 show the nickname in the gradient view. Type 1 shows it as
                // plain text in red, and any other type in white. Both views always get the text,
                // so only visibility has to change between types.
                if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
                    tv_nickname.setVisibility(View.GONE);
                    tv_nickname_color.setVisibility(View.VISIBLE);
                } else if (item.getLeaguerType() == 1) {
                    tv_nickname.setVisibility(View.VISIBLE);
                    tv_nickname_color.setVisibility(View.GONE);
                    tv_nickname.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
                } else {
                    tv_nickname.setVisibility(View.VISIBLE);
                    tv_nickname_color.setVisibility(View.GONE);
                    tv_nickname.setTextColor(Color.WHITE);
                }
                //学校
                TextView tv_school = helper.getView(R.id.tv_school);
                // For hidden entries the school name is blanked. The view still acts as a tap
                // target and as the popup anchor.
                tv_school.setText(item.isVisible() ? item.getSchoolName() : "");

                helper.setText(R.id.tv_meet_my_score_list_score, item.getScore() + "分");
                // A fresh listener that captures this row's item is set on every bind, so a
                // recycled view opens the user it currently shows.
                helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSelfCenter(item, tv_school);
                    }
                });
                helper.getView(R.id.tv_school).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSelfCenter(item, tv_school);
                    }
                });
                helper.getView(R.id.rl_nickname).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goSelfCenter(item, tv_school);
                    }
                });

                helper.getView(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!item.isVisible()) {
                            PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow((Activity) mContext);
                            paySvipPopWindow.show(tv_school);
                            paySvipPopWindow.setIndex(1);
                        } else {
                            // When the one photo is the avatar itself, the tap behaves like an
                            // avatar tap; otherwise it opens scoring for that user. The id goes to
                            // GiveScoreActivity as a String, but to SelfCenterActivity as the raw
                            // getUserId value.
                            if (!item.getOnePhoto().equals(item.getAvatar())) {
                                Intent intent = new Intent(mContext, GiveScoreActivity.class);
                                intent.putExtra("id", String.valueOf(item.getUserId()));
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                                intent.putExtra("id", item.getUserId());
                                mContext.startActivity(intent);
                            }
                        }


                    }
                });


        }
    }

    /**
     * Shared handler for avatar, school and nickname taps. Hidden entries show PaySvipPopWindow
     * anchored at the row's school view, with setIndex(1) called after show. Visible entries open
     * that user's SelfCenterActivity.
     */
    private void goSelfCenter(MyScoreListBean.ListBean item, TextView tv_school) {
        if (!item.isVisible()) {
            PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow((Activity) mContext);
            paySvipPopWindow.show(tv_school);
            paySvipPopWindow.setIndex(1);
        } else {
            Intent intent = new Intent(mContext, SelfCenterActivity.class);
            intent.putExtra("id", item.getUserId());
            mContext.startActivity(intent);
        }
    }

}
