/*
 * Supplies the swipeable cards of the meeting screen. Each card shows a person's first photo, a
 * thumbnail strip through MeetAvatarAdapter and page dots through MeetAvatarIndicatorAdapter, plus
 * follow state, the SVIP tag, the follow count and the school with a grade label. Subclasses
 * receive follow, report and previous taps, hear when a thumbnail tap switches the photo, and are
 * told once when the first image load ends. Callers replace the list through notifyDataChange,
 * then call updateItemView and updateItemFollow with the top card's view. Both methods read entry
 * 0, so the shown card must be the first entry.
 */
package com.soldato.myapplication.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.MeetAvatarBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同趣会 获取图片和数据的adapter
 */
public abstract class MeetPhotoAdapter extends BaseAdapter {
    // card 列表
    private List<MeetPhotoBean.EntityBean> mCardList;
    /**
     * Used for inflating rows and as the Glide request context.
     */
    private Activity activity;
    /**
     * Shared by all rows. It is set on the first finished load and never reset here, so
     * onFirstPicLoadComplete fires once per adapter instance, even after the list is replaced.
     */
    private boolean isLoadSuccess = false;
    public MeetPhotoAdapter(Activity activity){
        this.activity = activity;
        mCardList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list object rather than copying it. cardsList must not be null, since
     * getCount calls size() on it.
     */
    public void notifyDataChange(List<MeetPhotoBean.EntityBean> cardsList){
        mCardList = cardsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCardList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCardList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids are not stable when the list changes.
        return i;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // The holder, with its two nested adapters and listeners, is built once per inflated view
        // and found again through the view's tag on reuse.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_meet_photo, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //请求头像
        MeetPhotoBean.EntityBean itemBean = mCardList.get(i);
        ViewGroup.LayoutParams layoutParams = viewHolder.rvAvatar.getLayoutParams();

        //设置头像
        List<String> avatars = itemBean.getPhotos();
        List<MeetAvatarBean> avatarBeans = new ArrayList<>();
        // The first photo starts chosen, so the first thumbnail and the first dot are highlighted.
        // getPhotos() must hold at least one entry, because entry 0 is loaded as the big image
        // below.
        for (int position = 0; position < avatars.size(); position++) {
            if (position == 0) {
                MeetAvatarBean e = new MeetAvatarBean(avatars.get(position));
                e.setChoose(true);
                avatarBeans.add(e);
            } else {
                avatarBeans.add(new MeetAvatarBean(avatars.get(position)));
            }
        }
        // 头像列表最多显示 3 个的宽度
        Resources resources = activity.getResources();

        // The strip is sized to at most three thumbnails. With 5 photos the width is 3 × dp_39 +
        // dp_1, and with 2 photos it is 2 × dp_39 + dp_1, so longer lists scroll inside it.
        layoutParams.width = (avatarBeans.size() > 3 ? 3 : avatarBeans.size()) * resources.getDimensionPixelSize(R.dimen.dp_39) + resources.getDimensionPixelSize(R.dimen.dp_1);
        viewHolder.rvAvatar.setLayoutParams(layoutParams);

        viewHolder.meetAvatarAdapter.setNewData(avatarBeans);
        viewHolder.ivFollow.setBackgroundResource(itemBean.isIsFollow()? R.mipmap.icon_face_followed: R.mipmap.meet_beauty_focus);
        viewHolder.tvSvip.setVisibility(itemBean.getLeaguerType() == 3 ? View.VISIBLE : View.GONE);
        // Both nested adapters get the same bean list, so one choose flag drives both the
        // thumbnail frame and the dot shape.
        viewHolder.meetAvatarIndicatorAdapter.setNewData(avatarBeans);

        RequestOptions requestOptions;
        // The first card's image is requested at high priority, and every other card at normal
        // priority.
        if (i == 0) {
            requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.shape_place_all).priority(Priority.HIGH);
        } else {
            requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.shape_place_all).priority(Priority.NORMAL);
        }
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(activity)
                .asBitmap();

        // Whichever load ends first, success or failure, triggers onFirstPicLoadComplete.
        // Returning false leaves Glide's normal handling in place.
        bitmapRequestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (!isLoadSuccess) {
                    onFirstPicLoadComplete();
                    isLoadSuccess = true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (!isLoadSuccess) {
                    onFirstPicLoadComplete();
                    isLoadSuccess = true;
                }
                return false;
            }
        });
        //设置图片
        bitmapRequestBuilder.load(itemBean.getPhotos().get(0))
                .apply(requestOptions)
                .into(viewHolder.mCardImageView);

        //次数
        viewHolder.countStart.setText(String.valueOf(1));
        // The counter starts at 1 on every bind, and updateItemView moves it on thumbnail taps.
        viewHolder.countEnd.setText(String.valueOf(itemBean.getPhotos().size()));
        //超级喜欢
        viewHolder.superLike.setText(itemBean.getFollowNum()+"个特别关注");

        // Grade codes 1–4 map to undergraduate years, 5–7 to graduate years and 8 to 博士. Any other
        // value, including 0, shows 毕业.
        String grade = "";
        if (itemBean.getGrade() == 1) {
            grade = "大一";
        } else if (itemBean.getGrade() == 2) {
            grade = "大二";
        } else if (itemBean.getGrade() == 3) {
            grade = "大三";
        } else if (itemBean.getGrade() == 4) {
            grade = "大四";
        } else if (itemBean.getGrade() == 5) {
            grade = "研一";
        } else if (itemBean.getGrade() == 6) {
            grade = "研二";
        } else if (itemBean.getGrade() == 7) {
            grade = "研三";
        } else if (itemBean.getGrade() == 8) {
            grade = "博士";
        } else {
            grade = "毕业";
        }
        viewHolder.schoolName.setText(itemBean.getSchoolName() + "|" + grade);

        return view;
    }

    /**
     * 第一个item的图片加载完毕回调
     */
    public abstract void onFirstPicLoadComplete();

    /**
     * 切换图片后回调
     */
    public abstract void onPictureChange(int position);

    /**
     * 点击关注回调
     */
    public abstract void onClickFollow();

    /**
     * 点击举报
     */
    public abstract void onClickReport();

    /**
     * 点击上一个
     */
    public abstract void onClickPre();

    /**
     * 更新图片
     */
    public void updateItemView(View view, int position, boolean isRight) {
        // A null view is ignored.
        if (view == null){
            return;
        }
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Always reads the first card of the list, whichever view was passed in.
        MeetPhotoBean.EntityBean itemBean = mCardList.get(0);

        // 更新头像 index
        viewHolder.countStart.setText(String.valueOf(position+1));
        // 选中点击的头像
        List<MeetAvatarBean> data = viewHolder.meetAvatarAdapter.getData();
        // Clears every flag and then chooses the tapped one. The same list is handed to both
        // nested adapters, so the thumbnails and the dots agree.
        for (int j = 0; j < data.size(); j++) {
            data.get(j).setChoose(false);
        }
        data.get(position).setChoose(true);
        viewHolder.meetAvatarAdapter.setNewData(data);
        RecyclerView rvAvatar = viewHolder.rvAvatar;


        // 更新头像的滑动
        int scrollPos;
        // Scrolls one step past the tapped thumbnail in the direction of travel, so the next one
        // comes into view. For example, tapping 2 while moving right scrolls to 3, and while
        // moving left scrolls to 1. Positions 0 and 5 scroll to themselves, and anything above 5
        // scrolls back to 0.
        switch (position){
            case 0:
            case 5:
                scrollPos = position;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                // 向右滑则滑到当前index+1；向左则index-1
                scrollPos = isRight ? position+1 : position -1;
                break;
            default: scrollPos = 0;
        }
        rvAvatar.smoothScrollToPosition(scrollPos);

        viewHolder.meetAvatarIndicatorAdapter.setNewData(data);
        viewHolder.rvIndicator.smoothScrollToPosition(position);

        // 更新图片
        Drawable placeholder = viewHolder.mCardImageView.getDrawable();
        RequestOptions fitCenter = new RequestOptions().centerCrop().placeholder(placeholder);
        // If the tapped index is past this card's photos, the thumbnails and counter have already
        // changed but the big image stays.
        if(itemBean.getPhotos().size() <= position)return;
        Glide.with(activity)
                .asBitmap()
                .dontAnimate()
                .load(itemBean.getPhotos().get(position))
                .apply(fitCenter)
                .into(viewHolder.mCardImageView);
    }

    /**
     * 关注啦（改图片，改数量）
     */
    public void updateItemFollow(View view) {
        // Marks the first card as followed and swaps the icon. The count text is rewritten from
        // getFollowNum, which is not changed here.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        MeetPhotoBean.EntityBean itemBean = mCardList.get(0);
        itemBean.setIsFollow(true);

        // 更新图片
        viewHolder.ivFollow.setBackgroundResource(R.mipmap.icon_face_followed);
        //超级喜欢
        viewHolder.superLike.setText(itemBean.getFollowNum() + "个特别关注");
    }

    /**
     * An inner class, so its listeners can call the adapter's abstract callbacks and
     * updateItemView.
     */
    class ViewHolder {

        ImageView mCardImageView;
        TextView tvSvip;
        ImageView ivPre;
        TextView schoolName;
        TextView superLike;
        TextView countStart;
        TextView countEnd;
        RecyclerView rvAvatar;
        RecyclerView rvIndicator;
        ImageView ivReport;
        ImageView ivFollow;
        MeetAvatarAdapter meetAvatarAdapter;
        MeetAvatarIndicatorAdapter meetAvatarIndicatorAdapter;
        /**
         * Starts at 0, matching the first photo chosen on bind. It decides the scroll direction of
         * the next tap.
         */
        private int lastPosition = 0;

        public ViewHolder(View item) {
            mCardImageView = item.findViewById(R.id.rciv_avatar);
            tvSvip = item.findViewById(R.id.tv_svip);
            ivPre = item.findViewById(R.id.iv_pre);
            schoolName = item.findViewById(R.id.tv_meet_photo_school);
            superLike = item.findViewById(R.id.tv_super_like);
            countStart = item.findViewById(R.id.tv_count_start);
            countEnd = item.findViewById(R.id.tv_count_end);
            rvAvatar = item.findViewById(R.id.rv_avatar);
            rvIndicator = item.findViewById(R.id.rv_indicator);
            ivReport = item.findViewById(R.id.iv_report);
            ivFollow = item.findViewById(R.id.iv_follow);

            rvAvatar.setLayoutManager(new LinearLayoutManager(item.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvAvatar.setAdapter(meetAvatarAdapter = new MeetAvatarAdapter());


            rvIndicator.setLayoutManager(new LinearLayoutManager(item.getContext(), LinearLayoutManager.HORIZONTAL, false));
            rvIndicator.setAdapter(meetAvatarIndicatorAdapter = new MeetAvatarIndicatorAdapter());

            // follow
            ivFollow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickFollow();
                }
            });
            // 举报
            ivReport.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onClickReport();
                }
            });
            //pre
            ivPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickPre();
                }
            });
            meetAvatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap to the right of the last tapped thumbnail counts as moving right. item
                    // is the card's root view, whose tag is this holder, which is what
                    // updateItemView reads.
                    boolean isRight = position > lastPosition;
                    updateItemView(item, position, isRight);
                    onPictureChange(position);
                    lastPosition = position;
                }
            });
        }

    }
}
