/*
 * Sectioned list of users, with section header rows and user rows, each user row carrying a follow
 * button. A row shows the nickname styled by leaguer type, a crown, sex, school, avatar,
 * verification badge and signature. The follow state comes from the item type: 0 not followed, 1
 * followed, 2 mutual. A tap updates the item and the button at once, then sends a follow or
 * unfollow request. On success the cached follow count in shared preferences is adjusted and
 * EventBus events are posted. A follow that fails or errors resets the item to 0 and refreshes its
 * row. The adapter starts with an empty list.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.eventbus_bean.NotifySelfCenterAttntionEvent;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewFocusEvent;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class NewFollowAdapter extends BaseSectionQuickAdapter<GroupMembersListBean.MemberDataBean, BaseViewHolder> {

    public NewFollowAdapter() {
        // The first layout is used for user rows, the second for section headers.
        super(R.layout.item_fans_follow, R.layout.item_group_member_index, Collections.<GroupMembersListBean.MemberDataBean>emptyList());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupMembersListBean.MemberDataBean item) {
        TextView name = helper.getView(R.id.tv_fans_follow_nickname);
        GradientHorizontalTextView colorName = helper.getView(R.id.tv_home_vertical_nickname_color);
        // Tapping anywhere on the row opens the user's profile.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getUserId());
                mContext.startActivity(intent);
            }
        });
        // Unlike the topic list, the style comes from each item's own leaguer type. The hidden
        // view is made INVISIBLE, which keeps its space.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            name.setVisibility(View.INVISIBLE);
            colorName.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            name.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            name.setVisibility(View.VISIBLE);
            colorName.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        ImageView crownIv = helper.getView(R.id.iv_crown);
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            crownIv.setVisibility(View.VISIBLE);
            // Sex is a string here. Only "0" gets the male crown; any other value, null included,
            // gets the female one.
            if ("0".equals(item.getSex())) {
                crownIv.setImageResource(R.mipmap.ic_crown_man);
            } else {
                crownIv.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            crownIv.setVisibility(View.INVISIBLE);
        }


        // A null sex hides the icon completely. Otherwise "0" shows boy and any other string shows
        // girl.
        if (item.getSex() == null) {
            helper.setGone(R.id.iv_sex, false);
        } else {
            helper.setGone(R.id.iv_sex, true);
            helper.setImageResource(R.id.iv_sex, item.getSex().equals("0") ? R.mipmap.boy : R.mipmap.girl);
        }

        helper.setText(R.id.tv_school_name, item.getSchoolName());
        name.setText(item.getNickname());
        colorName.setText(item.getNickname());

        ImageView avatar = helper.getView(R.id.civ_fans_follow_item);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.shape_circle_eeeeee)
                        .apply(GlideOptions.bitmapTransform(new CircleCrop())))
                .into(avatar);
        helper.setGone(R.id.iv_authentication, item.isAuthentication());
        final View follow = helper.getView(R.id.ll_follow);
        final TextView tvFollow = helper.getView(R.id.tv_follow);
        // Sets the button's text, background and colour for types 0, 1 and 2.
        switch (item.getType()) {
            case 0:
                tvFollow.setText("关注");
                follow.setBackgroundResource(R.drawable.shape_circle_19_262966ff);
                tvFollow.setTextColor(Color.parseColor("#1177F4"));
                break;
            case 1:
                tvFollow.setText("已关注");
                follow.setBackgroundResource(R.drawable.shape_something_follow);
                tvFollow.setTextColor(Color.parseColor("#CECED4"));
                break;
            case 2:
                tvFollow.setText("互相关注");
                follow.setBackgroundResource(R.drawable.shape_something_follow);
                tvFollow.setTextColor(Color.parseColor("#CECED4"));
                break;
        }
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the anti-shake window are ignored.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // When isVisitor reports true, the tap changes nothing.
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                // The item and the button change before the request is sent. Both followed and
                // mutual go back to 0 and trigger an unfollow.
                switch (item.getType()) {
                    case 0:
                        item.setType(1);
                        tvFollow.setText("已关注");
                        follow.setBackgroundResource(R.drawable.shape_something_follow);
                        tvFollow.setTextColor(Color.parseColor("#CECED4"));
                        // The whole item is passed so a failed follow can reset that same item.
                        follow(item);
                        break;
                    case 1:
                    case 2:
                        item.setType(0);
                        tvFollow.setText("关注");
                        follow.setBackgroundResource(R.drawable.shape_circle_19_262966ff);
                        tvFollow.setTextColor(Color.parseColor("#1177F4"));
                        unFollow(item.getUserId());
                        break;
                }
            }
        });

        if (StringUtils.isNotEmpty(item.getSignature())) {
            // A non-empty signature is shown. Otherwise the view is hidden with setVisible(false),
            // which keeps its space.
            helper.setText(R.id.tv_fans_follow_sign, item.getSignature()).setVisible(R.id.tv_fans_follow_sign, true);
        } else {
            helper.setVisible(R.id.tv_fans_follow_sign, false);
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupMembersListBean.MemberDataBean item) {
        // A header of "↑" is shown as the fixed group-owner label. Any other header is shown as it
        // is.
        helper.setText(R.id.tv_group_member_index, item.header.equals("↑") ? "群主" : item.header);
    }

    /**
     * Sends the user id as a form parameter, parses the reply as EmptyEntityBean and acts only
     * when success is true.
     */
    private void unFollow(final int userId) {
        OkHttpTools.post()
                .url("https://www.app-service.example/api/v2/relation/followcancel")
                .addParams("userId", userId + "")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String s, int code) {
                        try {
                            EmptyEntityBean bean = new Gson().fromJson(s, EmptyEntityBean.class);
                            if (bean.success) {
                                // The count defaults to 0 when unset, so an unfollow with no
                                // stored count stores -1.
                                SharedPrefUtil.putInt(mContext, "key_follow_count", SharedPrefUtil.getInt(mContext, "key_follow_count", 0) - 1);
                                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                                // false tells listeners that this user is no longer followed.
                                EventBus.getDefault().post(new SomethingNewFocusEvent(false, userId));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    private void follow(final GroupMembersListBean.MemberDataBean item) {
        final int userId = item.getUserId();
        OkHttpTools.addFollow(userId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object string) {
                // Increments the cached follow count and posts the same events as unfollow, with
                // true for the followed user.
                SharedPrefUtil.putInt(mContext, "key_follow_count", SharedPrefUtil.getInt(mContext, "key_follow_count", 0) + 1);
                EventBus.getDefault().post(new NotifySelfCenterAttntionEvent());
                EventBus.getDefault().post(new SomethingNewFocusEvent(true, userId));
            }

            @Override
            public void onFailed() {
                // On failure or an error the row goes back to not followed, and listeners are told
                // the user is not followed.
                notFollowed(item);
            }

            @Override
            public void onError() {
                notFollowed(item);
            }
        });
    }

    private void notFollowed(GroupMembersListBean.MemberDataBean item) {
        item.setType(0);
        // indexOf matches by the item's equals. Adding the header layout count turns the data
        // index into an adapter position.
        int index = getData().indexOf(item);
        // If the item is no longer in the data, no row is refreshed, but the not-followed event is
        // still posted.
        if (index >= 0) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
        EventBus.getDefault().post(new SomethingNewFocusEvent(false, item.getUserId()));
    }
}
