package com.soldato.myapplication.widget.selectpicture;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The app's entry to the picture picker for the avatar screens; it opens the picker library's
 * gallery and reads its result.
 */
public final class PictureSelector {

    private final com.luck.picture.lib.PictureSelector selector;

    private PictureSelector(Activity activity) {
        this.selector = com.luck.picture.lib.PictureSelector.create(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the picker's options; forResult(requestCode) on them opens it. */
    public PictureSelectionModel openGallery(int mimeType) {
        return selector.openGallery(mimeType);
    }

    /** The media picked, from the result Intent; empty when there is none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
    }
}
