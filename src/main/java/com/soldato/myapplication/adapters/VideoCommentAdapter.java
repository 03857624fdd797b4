/*
 * Binds rows of a video's comment list, where each comment bean's item type picks one of two
 * registered layouts: a top-level comment or a reply. convert fills the parts shared by both kinds
 * (round avatar, nickname, author badge, content, optional picture) and adds the reply target line
 * only for replies. Taps on the avatar or on a name open a profile screen through gotoActivity.
 * Row taps and long presses go to the single OnCommentClickListener set from outside. An attached
 * picture is first sized from the bean's image metadata, then sized again from the decoded bitmap
 * once Glide delivers it.
 */
package com.soldato.myapplication.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.preview.ImagePreview;
import com.soldato.myapplication.widget.preview.bean.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * desc：视频评论
 */

public class VideoCommentAdapter extends BaseMultiItemQuickAdapter<ListBean.CommentListBean, BaseViewHolder> {
    /**
     * Receiver of row taps and long presses. It stays null until setOnCommentClickListener is
     * called, and both row handlers check for null before using it.
     */
    private OnCommentClickListener listener;
    /**
     * Item type values that getItemType on each bean must return; the constructor maps 1 to the
     * plain comment layout and 2 to the nested reply layout.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;

    public VideoCommentAdapter() {
        // Starts from an immutable empty list, so the adapter shows no rows until data is supplied
        // through the base adapter.
        super(Collections.<ListBean.CommentListBean>emptyList());
        addItemType(TYPE_COMMENT, R.layout.item_video_comment);
        addItemType(TYPE_REPLY, R.layout.item_video_comment_level);
    }

    /**
     * Runs on every bind, including for recycled holders, so the image view's visibility is set in
     * both branches below rather than left over from a previous row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ListBean.CommentListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.shape_circle_eeeeee))
                .apply(GlideOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);
        // Only type 3 at level 1 gets the private-reply suffix after the nickname; type 3 at other
        // levels and every other type show the bare nickname.
        if (item.getType() == 3) {
            if (item.getLevel() == 1) {
                helper.setText(R.id.tv_nickname, item.getNickname() + " 私密回复");
            } else {
                helper.setText(R.id.tv_nickname, item.getNickname());
            }
        } else {
            helper.setText(R.id.tv_nickname, item.getNickname());
        }
        // setGone shows the author badge when isOwer is true and removes it from the layout
        // otherwise.
        helper.setGone(R.id.tv_author, item.isOwer());
        helper.setOnClickListener(R.id.tv_nickname, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(item.getUserId());
            }
        });
        helper.setOnClickListener(R.id.iv_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(item.getUserId());
            }
        });
        // Only reply rows have the reply label and target nickname views, so these are bound only
        // for TYPE_REPLY, and plain comments fall through the switch.
        switch (item.getItemType()) {
            case TYPE_REPLY:
                // Type 1 gets the plain reply label; any other type is labelled as a private
                // reply.
                helper.setText(R.id.tv_reply, item.getType() == 1 ? "回复" : "私密回复");
                helper.setText(R.id.tv_to_nickname, item.getToNickname());
                helper.setOnClickListener(R.id.tv_to_nickname, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(item.getToUserId());
                    }
                });
                break;
        }
        helper.setText(R.id.tv_content, item.getContent());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own comment does nothing: the stored user_id (0 when absent) is
                // compared to the author's id before any other check.
                if (item.getUserId() == SharedPrefUtil.getInt(mContext, "user_id", 0)) {
                    return;
                }
                if (listener != null) {
                    // Visitors are stopped after the null check, so nothing reaches the listener
                    // for them. The position is read at tap time, so it reflects later inserts or
                    // removals.
                    if (PermissionUtil.isVisitor(mContext)) {
                        return;
                    }
                    listener.onCommentClick(helper.getAdapterPosition());
                }
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int[] location = new int[2];
                // Reports the on-screen top-left corner of the content text rather than of the
                // whole row, giving the listener the text's location.
                helper.getView(R.id.tv_content).getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];
                if (listener != null) {
                    listener.onCommentLongClick(helper.getAdapterPosition(), x, y, item);
                }
                // Returning true consumes the long press, so the row's tap handler does not also
                // fire.
                return true;
            }
        });
        final ImageView ivComment = helper.getView(R.id.iv_img);
        String files = item.getFiles();
        // An empty or null files string hides the image view, which also clears a picture left by
        // a recycled row.
        if (!TextUtils.isEmpty(files)) {
            final List<ImageInfo> previewList = new ArrayList<>();
            ivComment.setVisibility(View.VISIBLE);
            ivComment.setAdjustViewBounds(true);
            ivComment.setScaleType(ImageView.ScaleType.FIT_START);
            // Multiple files arrive as a comma list, "@@@" standing for a comma inside one url.
            // The whole string is used as one preview entry; only the first address is loaded.
            if (files.contains("@@@")) {
                files = files.replace("@@@", ",");
            }
            previewList.add(new ImageInfo(files, item.getSourceImgs()));
            List<ListBean.CommentListBean.ImageInfosBean> imageInfos = item.getImageInfos();
            // Sizes the view from the first image's stored dimensions before the bitmap arrives;
            // length is used as the height.
            if (imageInfos != null && imageInfos.size() > 0) {
                ListBean.CommentListBean.ImageInfosBean imageInfosBean = imageInfos.get(0);
                final int length = imageInfosBean.getLength();
                final int width = imageInfosBean.getWidth();
                // Every picture is shown 80dp tall; only the width varies.
                final int targetLen = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                if (length > 0 && width > 0) {
                    // This uses integer division: a picture at least five times taller than wide
                    // is boxed into an 80dp square. Example with targetLen 240 px: length 1000 and
                    // width 200 give 5, so the box is 240x240. Length 800 and width 200 give 4, so
                    // the else branch keeps the aspect ratio with width 240/800*200 = 60.
                    if (length / width > 4) {
                        // The cast requires the image view's parent to be a RelativeLayout.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivComment.getLayoutParams();
                        layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                        layoutParams.height = targetLen;
                        ivComment.setLayoutParams(layoutParams);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivComment.getLayoutParams();
                        layoutParams.width = (int) ((((double) targetLen) / ((double) length)) * width);
                        layoutParams.height = targetLen;
                        ivComment.setLayoutParams(layoutParams);
                    }
                }
            }
            // The split on commas happens before the @@@ replacement, so a comma restored from @@@
            // never splits an address.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getFiles().split(",")[0].replace("@@@", ","))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's default handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Repeats the sizing rule with the decoded bitmap's real height and
                            // width, so the final size follows the picture actually loaded even
                            // when no metadata was present.
                            final int length = resource.getHeight();
                            final int width = resource.getWidth();
                            final int targetLen = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                            if (length > 0 && width > 0) {
                                if (length / width > 4) {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivComment.getLayoutParams();
                                    layoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_80);
                                    layoutParams.height = targetLen;
                                    ivComment.setLayoutParams(layoutParams);
                                } else {
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivComment.getLayoutParams();
                                    layoutParams.width = (int) ((((double) targetLen) / ((double) length)) * width);
                                    layoutParams.height = targetLen;
                                    ivComment.setLayoutParams(layoutParams);
                                }
                            }
                            // Returning false lets Glide still place the bitmap into the image
                            // view after the resize.
                            return false;
                        }
                    })
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext.getResources().getDimensionPixelSize(R.dimen.dp_8), 5)))
                    .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee))
                    .into(ivComment);
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a source image address the tap is ignored. Otherwise the preview
                    // opens at index 0 of the single-entry list built above.
                    if (TextUtils.isEmpty(item.getSourceImgs())) {
                        return;
                    }
                    ImagePreview.getInstance().setContext(mContext).setIndex(0)
                            .setImageInfoList(previewList).setGroups(null)
                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            .setFolderName("Banwai/Download").setZoomTransitionDuration(500)
                            .setEnableClickClose(true).setEnableDragClose(true)
                            .setShowCloseButton(false).setCloseIconResId(R.drawable.ic_action_close)
                            .setShowDownButton(true).setDownIconResId(R.drawable.icon_download_new)
                            .setShowIndicator(true).setErrorPlaceHolder(R.drawable.load_failed).start();
                }
            });
        } else {
            ivComment.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the profile screen with the given user id under the extra key id; visitors are
     * ignored.
     */
    private void gotoActivity(int userId) {
        if (PermissionUtil.isVisitor(mContext)) {
            return;
        }
        Intent intent = new Intent(mContext, SelfCenterActivity.class);
        intent.putExtra("id", userId);
        mContext.startActivity(intent);
    }


    public void setOnCommentClickListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the screen hosting the list; positions are adapter positions read at the
     * moment of the gesture.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int position);

        void onCommentLongClick(int position, int x, int y, ListBean.CommentListBean commentListBean);
    }
}
