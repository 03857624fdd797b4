/*
 * Binds rows of fans or followed users and runs the follow button on each row. leaguerType picks
 * how the nickname and crown look, and followType picks the button's text and colours. A tap
 * updates the item and the button first, then calls follow or unFollow. A successful call changes
 * the follow count kept in SharedPrefUtil by one and posts two EventBus events. A failed follow
 * resets the item through notFollowed, which redraws the row. The EntityBean objects are shared
 * between binding and the click handler, so each state change written to them shows again when the
 * row is redrawn.
 */
package com.soldato.myapplication.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import org.greenrobot.eventbus.EventBus;

public class FansRecyclerViewAdapter extends BaseQuickAdapter<FansAndFollowsBean.EntityBean, BaseViewHolder> {


    /**
     * Only the layout is given, so the adapter starts with no data.
     */
    public FansRecyclerViewAdapter() {
        super(R.layout.item_fans_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FansAndFollowsBean.EntityBean item) {
        TextView nicknameTxt = helper.getView(R.id.tv_fans_follow_nickname);
        GradientHorizontalTextView nicknameTxtGradient = helper.getView(R.id.tv_home_vertical_nickname_color);

        // Rows flagged isNew get a tinted background, and every other row is transparent. A
        // recycled row is reset on each bind.
        helper.getView(R.id.rl_layout).setBackgroundColor(item.isNew() ? mContext.getResources().getColor(R.color.color_fafcff) : Color.TRANSPARENT);

        //昵称
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            // For leaguerType 2 or 3 the gradient view shows the name. The plain view is made
            // INVISIBLE, not GONE, so it keeps its space in the layout.
            nicknameTxt.setVisibility(View.INVISIBLE);
            nicknameTxtGradient.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            nicknameTxt.setVisibility(View.VISIBLE);
            nicknameTxtGradient.setVisibility(View.INVISIBLE);
            // Type 1 uses the plain view in red. Every other type, including 0, uses the default
            // black in the next branch.
            nicknameTxt.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            nicknameTxt.setVisibility(View.VISIBLE);
            nicknameTxtGradient.setVisibility(View.INVISIBLE);
            nicknameTxt.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }

        //皇冠
        ImageView crownIv = helper.getView(R.id.iv_crown);
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            crownIv.setVisibility(View.VISIBLE);
            // Only a sex of "0" gets the man crown. Any other value, null included, gets the woman
            // crown.
            if ("0".equals(item.getSex())) {
                crownIv.setImageResource(R.mipmap.ic_crown_man);
            } else {
                crownIv.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            crownIv.setVisibility(View.INVISIBLE);
        }
        //学校
        helper.setText(R.id.tv_school_name, item.getSchoolName());
        
        // A null sex hides the icon. Otherwise "0" shows the boy icon and any other value shows
        // the girl icon.
        if (item.getSex() == null) {
            helper.setGone(R.id.iv_sex, false);  //sex为空则隐藏，不为空显示
        } else {
            helper.setGone(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, item.getSex().equals("0") ? R.mipmap.boy : R.mipmap.girl);
        }
        // Both name views get the same text, so whichever one is visible shows the nickname.
        nicknameTxt.setText(item.getNickname());
        nicknameTxtGradient.setText(item.getNickname());

        //头像
        ImageView civImage = helper.getView(R.id.civ_fans_follow_item);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(civImage);



        //设置加V(认证)
        helper.setGone(R.id.iv_authentication, item.isAuthentication());


        //签名
        if (StringUtils.isNotEmpty(item.getSignature())) {
            // An empty signature makes the view INVISIBLE, so the row keeps the same height either
            // way.
            helper.setText(R.id.tv_fans_follow_sign, item.getSignature())
                    .setVisible(R.id.tv_fans_follow_sign, true);
        } else
            helper.setVisible(R.id.tv_fans_follow_sign, false);

        View follow = helper.getView(R.id.ll_follow);
        final TextView tvFollow = helper.getView(R.id.tv_follow);

        // There is no default branch. A followType outside 0 to 2 leaves whatever a recycled row
        // showed before.
        switch (item.getFollowType()) {
            case 0: //没关注
                tvFollow.setText("关注");
                follow.setBackgroundResource(R.drawable.shape_circle_19_262966ff);
                tvFollow.setTextColor(Color.parseColor("#1177F4"));
                break;
            case 1: //已关注
                tvFollow.setText("已关注");
                follow.setBackgroundResource(R.drawable.shape_something_follow);
                tvFollow.setTextColor(Color.parseColor("#CECED4"));
                break;
            case 2: //互相关注
                tvFollow.setText("互相关注");
                follow.setBackgroundResource(R.drawable.shape_something_follow);
                tvFollow.setTextColor(Color.parseColor("#CECED4"));
                break;
        }
        // The listener is set again on each bind, so it always closes over the item currently
        // bound to this row.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that AntiShakeUtils counts as invalid are dropped, and visitors
                // can't follow at all.
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                if (PermissionUtil.isVisitor(mContext))
                    return;
                // The branch comes from item's followType, which each click updates along with the
                // label, so a rebind of the row shows the same state.
                switch (item.getFollowType()) {
                    case 0: //没关注
                        // The button changes before the request is sent. If the request fails,
                        // follow restores the row through notFollowed.
                        item.setFollowType(1);
                        tvFollow.setText("已关注");
                        follow.setBackgroundResource(R.drawable.shape_something_follow);
                        tvFollow.setTextColor(Color.parseColor("#CECED4"));
                        follow(item);
                        break;
                    case 1: //已关注
                    case 2: //互相关注
                        // Types 1 and 2 both go back to 0 and use the same cancel request.
                        item.setFollowType(0);
                        tvFollow.setText("关注");
                        follow.setBackgroundResource(R.drawable.shape_circle_19_262966ff);
                        tvFollow.setTextColor(Color.parseColor("#1177F4"));
                        unFollow(item.getUserId());
                        break;
                }
            }
        });
    }



    /**
     * 取关
     */
    private void unFollow(final int returnid) {
        // Sends userId to the follow-cancel endpoint. Only a reply whose success flag is set
        // changes the stored count and posts the events.
        OkHttpTools.post()
                .url("https://www.app.example/api/v2/relation/followcancel")
                .addParams("userId", "" + returnid)
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Any exception, including one raised while parsing the reply, is
                            // caught here, printed and sent to Bugly's CrashReport instead of
                            // crashing the callback.
                            EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (entityBean.success) {
                                // A stored count of 5 becomes 4. Starting from the default 0, the
                                // result would be stored as -1.
                                int count = SharedPrefUtil.getInt(mContext, "key_follow_count", 0);
                                SharedPrefUtil.putInt(mContext, "key_follow_count", count - 1);
                                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                                // false with the user id tells listeners that this user is no
                                // longer followed.
                                EventBus.getDefault().post(new SomethingNewFocusEvent(false, returnid));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }

                });
    }

    /**
     * 关注
     */
    private void follow(final FansAndFollowsBean.EntityBean item) {
        final int userId = item.getUserId();
        // Success raises the stored count by one and posts a focus event with true. Failure or an
        // error puts the row back to not followed and posts false.
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // A stored count of 5 becomes 6, and then the same two events as in unFollow are
                // posted, this time with true.
                int count = SharedPrefUtil.getInt(mContext, "key_follow_count", 0);
                SharedPrefUtil.putInt(mContext, "key_follow_count", count + 1);
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
            }

            @Override
            public void onError() {
                notFollowed(item);
            }

            @Override
            public void onFailed() {
                notFollowed(item);
            }
        });
    }

    /**
     * Called on a failed follow to put the item back to 0, so its redrawn row shows the follow
     * button again.
     */
    private void notFollowed(FansAndFollowsBean.EntityBean item) {
        item.setFollowType(0);
        // indexOf searches by equals in the data list. The position is shifted by the header count
        // because adapter positions count header views first. If the item is no longer in the list
        // (-1), the redraw is skipped.
        int index = getData().indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
        // Posted even when no row was redrawn, so listeners still learn the follow did not happen.
        EventBus.getDefault().post(new SomethingNewFocusEvent(false, item.getUserId()));
    }

}
