/*
 * Shows each picked local media item as a center-cropped image with all four corners rounded, and
 * a gray square placeholder until the load finishes.
 */
package com.soldato.myapplication.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;

public class PublishSomethingImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PublishSomethingImgAdapter() {
        super(R.layout.item_publish_something_dialog_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // asBitmap makes Glide decode a static bitmap, which is what the rounded-corner bitmap
        // transform works on; the radius 8 is passed to the transform as it is.
        Glide.with(mContext)
                .asBitmap()
                .load(item.getPath())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.shape_square_gray_eeeeee))
                .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(
                        8,
                        GlideRoundedCornersTransform.CornerType.ALL)))
                .into((ImageView) helper.getView(R.id.iv_img));
    }
}
