/*
 * Adds a camera button to the RongIM chat input extension, shown with a camera icon and a fixed
 * title. A tap opens PictureSelector's camera for still images with compression turned on, and the
 * picture comes back to the hosting activity under request code 188.
 */
package com.soldato.myapplication.widget.rongIm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.chat.ConversationActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class PhotoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.icon_camera);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension) {
        // The cast requires the fragment's host to be ConversationActivity, or it throws
        // ClassCastException. The captured image is delivered to that activity's result handling
        // under code 188, never to this plugin.
        PictureSelector.create((ConversationActivity)fragment.getActivity())
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(188);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍照";
    }

    /**
     * Left empty because the camera result goes to the activity, not here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
