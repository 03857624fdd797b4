/*
 * Connects the photo grid's taps to an action sheet and to photo picking. Each tap on a slot
 * arrives in onSlotClick. With a dialog set, the tap shows the sheet; without one, it goes
 * straight to pickImage, and delete is only reachable through the sheet. The Listener-built
 * presenter leaves picking to the caller. The Activity-built one routes both sheet actions to
 * open, which stores the slot and mode in fields and starts the picker. The screen must forward
 * onActivityResult, where the picked file is uploaded and its url handed to fillItemImage.
 */
package com.soldato.myapplication.widget.dragSquareImage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * Runs the photo grid: a tap on a slot opens the action sheet (take a photo, pick one, delete),
 * and the chosen action goes to the grid's Listener. Built with a Listener, the screen picks and
 * uploads the photo itself and calls fillItemImage. Built with an Activity, the presenter does
 * it: it opens the picker, and the screen hands it onActivityResult; the photo is uploaded and
 * put in the grid.
 */
public class DraggablePresenterImpl implements DraggableSquareView.OnSlotClickListener {

    /**
     * The picker library's own request code. onActivityResult ignores any other code, so the
     * screen can forward every result here.
     */
    private static final int REQUEST_PICK = PictureConfig.CHOOSE_REQUEST;

    private final DraggableSquareView squareView;
    private final DraggableSquareView.Listener listener;
    /**
     * Set only by the Activity constructor; while it is null, onActivityResult returns at once.
     */
    private Activity activity;
    private MyActionDialog actionDialog;
    /**
     * Slot index and replace flag of the pending pick. They are kept across the round trip to the
     * picker so onActivityResult knows where the uploaded photo goes.
     */
    private int imageStatus;
    private boolean isModify;

    public DraggablePresenterImpl(DraggableSquareView squareView, DraggableSquareView.Listener listener) {
        this.squareView = squareView;
        this.listener = listener;
        // Registers itself so the grid's taps reach onSlotClick. The grid holds a single
        // OnSlotClickListener, so a later presenter on the same grid replaces this one.
        squareView.setOnSlotClickListener(this);
    }

    public DraggablePresenterImpl(Activity activity, DraggableSquareView squareView) {
        this.activity = activity;
        this.squareView = squareView;
        // Both sheet actions open the picker; they differ only in starting with the camera or with
        // the gallery.
        this.listener = new DraggableSquareView.Listener() {
            @Override
            public void pickImage(int imageStatus, boolean isModify) {
                open(false, imageStatus, isModify);
            }

            @Override
            public void takePhoto(int imageStatus, boolean isModify) {
                open(true, imageStatus, isModify);
            }
        };
        squareView.setOnSlotClickListener(this);
    }

    /**
     * Without a dialog, every tap goes straight to pickImage and the delete action is never
     * offered.
     */
    public void setCustomActionDialog(MyActionDialog actionDialog) {
        this.actionDialog = actionDialog;
    }

    public void setImages(String[] imageUrls) {
        squareView.setImages(imageUrls);
    }

    public SparseArray<String> getImageUrls() {
        return squareView.getImageUrls();
    }

    @Override
    public void onSlotClick(final int index, final boolean hasImage) {
        if (actionDialog == null) {
            listener.pickImage(index, hasImage);
            return;
        }
        actionDialog.show(hasImage, new MyActionDialog.ActionListener() {
            @Override
            public void onTakePhoto() {
                listener.takePhoto(index, hasImage);
            }

            @Override
            public void onPickImage() {
                listener.pickImage(index, hasImage);
            }

            @Override
            public void onDelete() {
                // Deleting needs no picker, so it goes to the grid directly; later photos shift up
                // one slot.
                squareView.deleteImage(index);
            }
        });
    }

    private void open(boolean camera, int imageStatus, boolean isModify) {
        this.imageStatus = imageStatus;
        this.isModify = isModify;
        // Single, compressed image selection. The result comes back through the activity's
        // onActivityResult with REQUEST_PICK.
        PictureSelector selector = PictureSelector.create(activity);
        (camera ? selector.openCamera(PictureMimeType.ofImage()) : selector.openGallery(PictureMimeType.ofImage()))
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .compress(true)
                .forResult(REQUEST_PICK);
    }

    /**
     * Takes the picker's result (for the Activity-built presenter): uploads the photo and puts
     * its url in the slot that was tapped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || activity == null) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        if (medias.isEmpty()) {
            return;
        }
        LocalMedia media = medias.get(0);
        // Prefers the compressed file produced because of compress(true), and falls back to the
        // original path.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(activity, "图片出错，请重新选择");
            return;
        }
        // Copies the pending slot and mode now, so the asynchronous upload callback uses this
        // pick's values even if another pick overwrites the fields meanwhile.
        final int slot = imageStatus;
        final boolean modify = isModify;
        OkHttpTools.upLoadImager(new File(path), "meet", new MyStringCallBack<ImgUploadBean>() {
            @Override
            public void onSuccess(ImgUploadBean bean) {
                // fillItemImage replaces the slot's photo only when modify is set and the slot
                // still has a photo. Otherwise the url goes into the first empty slot, and it is
                // dropped if all six slots are full.
                squareView.fillItemImage(slot, bean.getUrl(), modify);
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(activity, "图片上传失败，请重试");
            }

            @Override
            public void onError() {
                ToastUtil.showToast(activity, "图片上传失败，请重试");
            }
        });
    }
}
