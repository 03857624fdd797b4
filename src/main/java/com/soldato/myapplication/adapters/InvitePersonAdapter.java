/*
 * Feeds inviter records to a VerticalBannerView, one banner row per record. getView inflates an
 * empty row and setItem fills it with one summary line built from the record's nickname, invited
 * count and red packet amount, plus a round avatar loaded through Glide with a grey circle
 * placeholder.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginInviteListBean;

import java.util.List;

public class InvitePersonAdapter extends BaseBannerAdapter<LoginInviteListBean.EntityBean.SuccessInviterShowListBean> {

    private final Activity context;

    public InvitePersonAdapter(List<LoginInviteListBean.EntityBean.SuccessInviterShowListBean> mData, Activity context) {
        super(mData);
        this.context = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflating with a null root leaves the row root's XML layout params unapplied, since
        // there is no parent to build them from.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_person, null, false);
    }

    @Override
    public void setItem(View view, LoginInviteListBean.EntityBean.SuccessInviterShowListBean successInviterShowListBean) {
        TextView name = view.findViewById(R.id.tv_tips);
        ImageView head = view.findViewById(R.id.iv_head);
        name.setText(successInviterShowListBean.getNickName() + " 成功邀请" + successInviterShowListBean.getInvitedCount() + "人，" + "到账" + successInviterShowListBean.getRedPacketAmount());
        // The text is set before this check so it still updates when the Activity is gone;
        // Glide.with on a destroyed Activity throws, so only the image load is skipped then.
        if (context == null || context.isDestroyed()) {
            return;
        }
        Glide.with(context)
                .load(successInviterShowListBean.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(head);
    }
}
