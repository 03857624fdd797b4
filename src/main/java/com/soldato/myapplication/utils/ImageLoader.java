/*
 * Wraps a Glide RequestManager bound to an Activity or Fragment and loads images as bitmaps into
 * ImageViews. Each load method rebuilds the shared options field (center crop, high priority, a
 * placeholder) before loading. Each one catches any exception and reports it to Bugly, so a failed
 * load never reaches the caller.
 */
package com.soldato.myapplication.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;

public class ImageLoader {
    RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.shape_square_gray_eeeeee).priority(Priority.HIGH);

    private Activity activity;
    private Fragment fragment;
    private RequestManager manager;

    /**
     * A null activity, or an exception from Glide.with, leaves manager null. Later loads then
     * throw inside their try blocks and are only reported.
     */
    public ImageLoader(Activity activity){
        this.activity = activity;
        if(activity != null){
            try {
                manager = Glide.with(activity);
            }catch (Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Unlike the Activity constructor, this one catches nothing, so a failure in Glide.with
     * reaches the caller.
     */
    public ImageLoader(Fragment fragment){
        this.fragment = fragment;
        manager = Glide.with(fragment);
    }

    /**
     * May return null when the Activity constructor could not create a manager.
     */
    public RequestManager getManager(){
        return manager;
    }

    public void loadImage(Object object, ImageView imageView) {
        try {
            options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.shape_square_gray_eeeeee).priority(Priority.HIGH);
            manager.asBitmap().load(object)
                    .apply(options)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void loadOneImage(Object object, ImageView imageView) {
        try {
            options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.shape_square_gray_eeeeee).priority(Priority.HIGH);
            // Same as loadImage, plus a bitmap cross-fade transition.
            manager.asBitmap().load(object).transition(new BitmapTransitionOptions().crossFade())
                    .apply(options)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void loadCenterImage(Object object, ImageView imageView) {
        try {
            // Uses placeholder_circle_eeeeee as the placeholder and applies GlideCircleTransform
            // on top of the center crop.
            options = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.placeholder_circle_eeeeee).priority(Priority.HIGH)
                    .transform(new GlideCircleTransform());
            manager.asBitmap().load(object)
                    .apply(options)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


}
