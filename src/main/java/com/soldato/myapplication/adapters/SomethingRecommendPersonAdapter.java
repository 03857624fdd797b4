/*
 * Binds recommended users: nickname, school, a rounded avatar and an icon for the recommendation
 * reason. Tapping the row opens the user's profile, and tapping tv_self opens a private chat whose
 * target id depends on a server sign check. Visitors get neither action.
 */
package com.soldato.myapplication.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

import java.util.List;

public class SomethingRecommendPersonAdapter extends BaseQuickAdapter<ListBean.UserBean, BaseViewHolder> {

    public SomethingRecommendPersonAdapter(@Nullable List<ListBean.UserBean> data) {
        super(R.layout.item_recommend_person_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean.UserBean item) {
        //昵称
        helper.setText(R.id.tv_nickname, item.getNickname());
        //图标
        int recommendType = item.getRecommendType();
        ImageView ivType = helper.getView(R.id.iv_type);
        // Types other than 1 to 3 clear the icon background.
        switch (recommendType) {
            case 1:
                ivType.setBackgroundResource(R.mipmap.icon_recommend_online);
                break;
            case 2:
                ivType.setBackgroundResource(R.mipmap.icon_recommend_school);
                break;
            case 3:
                ivType.setBackgroundResource(R.mipmap.icon_recommend_register);
                break;
            default:
                ivType.setBackgroundResource(0);
                break;
        }
        //学校
        helper.setText(R.id.tv_school, item.getSchoolName());
        helper.addOnClickListener(R.id.tv_self);
        //头像
        Glide.with(mContext)
                .asBitmap()
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_place_all))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20f, GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_head));

        // mId is the recommended user and userId the signed-in one, read from preferences as 0
        // when absent.
        int mId = item.getUserId();
        int userId = SharedPrefUtil.getInt(mContext, "user_id", 0);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                Intent intent = new Intent(mContext, SelfCenterActivity.class);
                intent.putExtra("id", mId);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.tv_self).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtil.isVisitor(mContext)) {
                    return;
                }
                // A sign result of "1" opens the chat under a combined id, e.g. own id 7 and
                // target 42 give a7-42; any other result, an error or a failure falls back to the
                // plain target id 42.
                OkHttpTools.signCheck("" + mId, new MyStringCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        String isSign = (String) object;
                        if (isSign.equals("1")) {
                            RongCloudUtil.startPrivateChat(mContext, "a" + userId + "-" + mId, item.getNickname(), item.getAvatar());
                        } else {
                            RongCloudUtil.startPrivateChat(mContext, "" + mId, item.getNickname(), item.getAvatar());
                        }
                    }

                    @Override
                    public void onError() {
                        RongCloudUtil.startPrivateChat(mContext, "" + mId, item.getNickname(), item.getAvatar());
                    }

                    @Override
                    public void onFailed() {
                        RongCloudUtil.startPrivateChat(mContext, "" + mId, item.getNickname(), item.getAvatar());

                    }
                });
            }
        });
    }

}
