/*
 * Binds a list of recent visitors into item_lately_visitor_normal rows. For each visitor, convert
 * picks a name style and crown from the membership type, blurs the avatar and clears the school
 * when the visitor is not visible, adds a date header when the day differs from the previous row,
 * and wires a row click. Tapping a hidden visitor opens the SVIP pay popup; tapping a visible one
 * opens SelfCenterActivity with the visitor's fromUserId.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LatelyVisitorBean;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.widget.GradientHorizontalTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class LatelyVisitorListAdapter extends BaseQuickAdapter<LatelyVisitorBean.EntityBean.ListBean, BaseViewHolder> {

    public LatelyVisitorListAdapter(List<LatelyVisitorBean.EntityBean.ListBean> data) {
        super(R.layout.item_lately_visitor_normal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LatelyVisitorBean.EntityBean.ListBean item) {
        //屏蔽自己的访问用户
        if (item.getId() == item.getFromUserId()) {
            // Nothing in the row is set or wired when the item's id equals its fromUserId.
            return;
        }

        int index = helper.getAdapterPosition();
        final TextView tvName = helper.getView(R.id.tv_lately_visitor_normal);
        GradientHorizontalTextView textView = helper.getView(R.id.tv_home_vertical_nickname_color);
        tvName.setText(item.getNickname());
        textView.setText(item.getNickname());
        ImageView iv_crown = helper.getView(R.id.iv_crown);
        // Types 2 and 3 share the crown, chosen by sex (0 gets the man icon, any other value the
        // woman icon); other types keep the crown's space by using INVISIBLE.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            iv_crown.setVisibility(View.VISIBLE);
            if (item.getSex() == 0) {
                iv_crown.setImageResource(R.mipmap.ic_crown_man);
            } else {
                iv_crown.setImageResource(R.mipmap.ic_crown_woman);
            }
        } else {
            iv_crown.setVisibility(View.INVISIBLE);
        }
        // The gradient text view replaces the plain name for types 2 and 3; type 1 shows the plain
        // name in red and any other type in black. Both views always get the nickname, so either
        // one can be shown.
        if (item.getLeaguerType() == 2 || item.getLeaguerType() == 3) {
            tvName.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);
        } else if (item.getLeaguerType() == 1) {
            tvName.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.red_FF182E));
        } else {
            tvName.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            tvName.setTextColor(mContext.getResources().getColor(R.color.home_text_black));
        }
        helper.setImageResource(R.id.iv_sex, item.getSex() == 0 ? R.mipmap.boy : R.mipmap.girl);
        helper.setGone(R.id.iv_authentication, item.isAuthentication()); // 设置是否认证
        helper.setText(R.id.tv_sign, item.getSignature());
        final TextView tvSchoolName = helper.getView(R.id.tv_school_name);
        // iv_blue shows only for hidden visitors and the SVIP badge is forced off for them; for
        // visible visitors the badge shows only for type 3.
        helper.setGone(R.id.iv_blue, !item.isVisible());
        if (!item.isVisible()) {
            //自设隐身
            tvSchoolName.setText("");
            helper.setGone(R.id.iv_svip, false);
            // MultiTransformation applies the blur first and then the circle crop.
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(), new CircleCrop())))
                    .into((ImageView) helper.getView(R.id.iv_lately_visitor_normal_icon));
        } else {
            helper.setGone(R.id.iv_svip, item.getLeaguerType() == 3);
            tvSchoolName.setText(item.getSchoolName());
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                    .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                    .into(((ImageView) helper.getView(R.id.iv_lately_visitor_normal_icon)));
        }

        try {
            String createTime = item.getCreateTime();
            // Only the part before the first space is compared, so two visits on the same day
            // share one header; a createTime with no space uses the whole string.
            String showDate = createTime.split(" ")[0];
            // index - 1 is treated as this row's data position and index - 2 as the previous
            // row's, so any row whose index - 1 is 0 or less always gets a header. For index 3,
            // item 1's date is compared with this one and a match hides the header.
            if (index - 1 > 0) {
                LatelyVisitorBean.EntityBean.ListBean listBean = getItem(index - 2);
                String previousDate = listBean.getCreateTime().split(" ")[0];
                if (showDate.equals(previousDate)) {
                    helper.setGone(R.id.tv_lately_visitor_index, false);
                } else {
                    helper.setGone(R.id.tv_lately_visitor_index, true);
                    helper.setText(R.id.tv_lately_visitor_index, showDate);
                }
            } else {
                helper.setGone(R.id.tv_lately_visitor_index, true);
                helper.setText(R.id.tv_lately_visitor_index, showDate);
            }
            helper.setText(R.id.tv_lately_visitor_time, StringUtils.getHourAndMin(createTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setOnClickListener(R.id.rl_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is read from the bound item at tap time; the popup is anchored to the
                // name view and setIndex(6) is called after show.
                if (!item.isVisible()) {
                    PaySvipPopWindow paySvipPopWindow = new PaySvipPopWindow((Activity) mContext);
                    paySvipPopWindow.show(tvName);
                    paySvipPopWindow.setIndex(6);
                    return;
                }
                // 跳转到访客的个人主页
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", item.getFromUserId());
                mContext.startActivity(intent);
            }
        });
    }
}
