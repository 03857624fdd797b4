/*
 * Lets the banner library draw its images with Glide. Each url object is loaded into the given
 * ImageView, with shape_place_all_6 shown while loading and on error.
 */
package com.soldato.myapplication.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldato.myapplication.R;

import java.util.Objects;

/**
 *  Banner 使用的 Glide 图片加载类
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        Glide.with(Objects.requireNonNull(context)).load(url).apply(new RequestOptions().placeholder(R.drawable.shape_place_all_6).error(R.drawable.shape_place_all_6)).into(imageView);
    }
}
