/*
 * Binds one online-user row: the nickname is styled by membership level, with a grade label,
 * crown, school, signature, online badge and avatar, and the avatar is blurred when the user is
 * not visible. The row tap and the follow button both return early for visitors. For a user who is
 * not visible, both open a PaySvipPopWindow anchored on the row. For a visible user, the row tap
 * opens the profile and the button sends a follow or unfollow request. A successful request
 * updates the bean's follow flag and calls refreshItem, so the follow label and selected state are
 * redrawn from isFollow on the next bind.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Every row uses the single item_online_student layout passed to the base constructor.
 */
public class OnlineStudentAdapter extends BaseQuickAdapter<OnlineUserBean.UserBean, BaseViewHolder> {
    public OnlineStudentAdapter() {
        super(R.layout.item_online_student);
    }

    /**
     * Rebinds one row after its bean changes. The data index is shifted by the header count to get
     * the adapter position, so index 4 with one header refreshes position 5. An item that indexOf
     * no longer finds, which gives -1, is skipped.
     */
    private void refreshItem(OnlineUserBean.UserBean item) {
        int index = getData().indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OnlineUserBean.UserBean item) {
        final TextView mDynamicTitleTypefaceTextView = helper.getView(R.id.tv_fans_follow_nickname);
        final GradientHorizontalTextView typefaceTextView = helper.getView(R.id.tv_home_vertical_nickname_color);
        // leaguerType 2 or 3 shows the gradient nickname view; 1 uses red text in the plain view;
        // any other value, including 0, uses black. The unused view is INVISIBLE, not GONE, so it
        // keeps its layout space, and both views receive the nickname below so either can be
        // shown.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            mDynamicTitleTypefaceTextView.setVisibility(View.INVISIBLE);
            typefaceTextView.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) { //红v
            mDynamicTitleTypefaceTextView.setVisibility(View.VISIBLE);
            typefaceTextView.setVisibility(View.INVISIBLE);
            mDynamicTitleTypefaceTextView.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            mDynamicTitleTypefaceTextView.setVisibility(View.VISIBLE);
            typefaceTextView.setVisibility(View.INVISIBLE);
            mDynamicTitleTypefaceTextView.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        helper.setText(R.id.tv_follow, item.isFollow() ? "已关注" : "关注");
        helper.getView(R.id.tv_follow).setSelected(item.isFollow());
        ImageView crown = helper.getView(R.id.iv_crown);
        // Grades 1 to 8 map to eight fixed labels; any other value, such as 0 or 9, falls through
        // to the final label.
        helper.setText(R.id.tv_grade, item.getGrade() == 1 ? "大一" : item.getGrade() == 2 ? "大二" : item.getGrade() == 3 ? "大三" : item.getGrade() == 4 ? "大四" : item.getGrade() == 5 ? "研一" : item.getGrade() == 6 ? "研二" : item.getGrade() == 7 ? "研三" : item.getGrade() == 8 ? "博士" : "毕业");
        // The crown shows only for leaguerType 2 or 3. sex 0 selects one icon, and any other sex
        // value selects the other.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            crown.setVisibility(View.VISIBLE);
            if (item.getSex() == 0) {
                crown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                crown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            crown.setVisibility(View.INVISIBLE);
        }
        String onlineStatus = "在线";
        helper.setText(R.id.tv_online, onlineStatus);
        if (onlineStatus.equals("在线")) {
            helper.setBackgroundRes(R.id.ll_online, R.drawable.shape_circle_8_1a2966ff);
            helper.setBackgroundRes(R.id.iv_online, R.drawable.shape_circle_2966ff);
            helper.setTextColor(R.id.tv_online, Color.parseColor("#2966FF"));
        } else {
            helper.setBackgroundRes(R.id.ll_online, R.drawable.shape_circle_8_0a000000);
            helper.setBackgroundRes(R.id.iv_online, R.drawable.shape_circle_848c9e);
            helper.setTextColor(R.id.tv_online, Color.parseColor("#A6000000"));
        }
        helper.setText(R.id.tv_school_online, item.getSchoolName());
        mDynamicTitleTypefaceTextView.setText(item.getNickname());
        typefaceTextView.setText(item.getNickname());
        // BaseViewHolder.setGone shows the view when the flag is true. The authentication badge
        // therefore appears for authenticated users, and both blue icons appear only for users who
        // are not visible.
        helper.setGone(R.id.iv_authentication, item.isAuthentication());
        helper.setGone(R.id.iv_blue, !item.isVisible());
        helper.setGone(R.id.iv_blue2, !item.isVisible());
        // For a user who is not visible, the signature is cleared and the svip icon is hidden. The
        // avatar is blurred and then circle-cropped, in the order given to MultiTransformation.
        if (!item.isVisible()) {
            helper.setText(R.id.tv_sign, "");
            helper.setGone(R.id.iv_svip, false);
            //个人隐私性，用模糊处理
            Glide.with(mContext).load(item.getAvata())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(), new CircleCrop())))
                    .into((ImageView) helper.getView(R.id.civ_fans_follow_item));
        } else {
            helper.setText(R.id.tv_sign, item.getSignature());
            // The svip icon appears only for leaguerType 3, and only for a visible user.
            helper.setGone(R.id.iv_svip, (item.getLeaguerType() == 3));
            Glide.with(mContext).load(item.getAvata())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.civ_fans_follow_item));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Visitors get no response to a row tap; the visitor check runs after the
                // anti-shake filter.
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                if (!item.isVisible()) {  //不见谁
                    // mContext is cast to Activity, so the adapter must be bound with an Activity
                    // context. The popup is shown anchored on this row's view before setIndex is
                    // called.
                    PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow(((Activity) mContext));
                    paySvipPopWindow.show(helper.itemView);
                    paySvipPopWindow.setIndex(8);
                } else {
                    if (!PermissionUtil.isVisitor(mContext)) {
                        Intent intent = new Intent(mContext, SelfCenterActivity.class);
                        intent.putExtra("id", item.getUserId());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        helper.setOnClickListener(R.id.tv_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors also get no response from the follow button, whatever the user's
                // visibility.
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                if (!item.isVisible()) {  //不见谁
                    PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow(((Activity) mContext));
                    paySvipPopWindow.show(helper.itemView);
                    paySvipPopWindow.setIndex(8);
                } else {
                    // The bean's current flag decides between the follow and unfollow requests;
                    // the flag changes only when a response reports success.
                    if (!item.isFollow()) {
                        OkHttpTools.post().url("https://www.campus-social.example/api/v2/relation/follow")
                                .addParams("userId", item.getUserId() + "")
                                .build()
                                .execute(new SimpleStringCallback() {

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            // A parse failure or a null result goes to the catch,
                                            // which logs the exception and reports it to the crash
                                            // reporter without changing the item.
                                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                            if (emptyEntityBean.success) {
                                                item.setFollow(true);
                                                refreshItem(item);
                                            } else {
                                                // A rejected follow shows the server's message and
                                                // leaves the button unchanged.
                                                ToastUtil.showToast(mContext, emptyEntityBean.getMessage());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);

                                        }

                                    }

                                });
                    } else {
                        OkHttpTools.post().url("https://www.campus-social.example/api/v2/relation/followcancel")
                                .addParams("userId", item.getUserId() + "")
                                .build()
                                .execute(new SimpleStringCallback() {

                                    @Override
                                    public void onResponse(String response, int id) {
                                        try {
                                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                            if (emptyEntityBean.success) {
                                                // A rejected unfollow changes nothing and shows no
                                                // message.
                                                item.setFollow(false);
                                                refreshItem(item);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            CrashReport.postCatchedException(e);
                                        }

                                    }
                                });

                    }
                }
            }
        });

    }
}
