/*
 * Lets the user write a short post with up to six pictures from a bottom sheet over the feed. The
 * picture button opens the gallery through the fragment, which hands the result back through
 * addImg. images is the one list that addImg and publish change, and the adapter is notified after
 * each change. publish checks that there is text or a picture, sends the post to the upload
 * service and posts a feed event for text-only posts. It then empties the sheet and closes it.
 */
package com.soldato.myapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.publish.PublishActivity;
import com.soldato.myapplication.adapters.PublishSomethingImgAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PublishSomethingEvent;
import com.soldato.myapplication.fragments.sometingNew.NewSomethingFragment;
import com.soldato.myapplication.service.UpLoadIntentService;
import com.soldato.myapplication.utils.LocalUtils;
import com.soldato.myapplication.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Quick post from the feed: text plus up to six pictures. Pictures are picked for the fragment's
 * result (request 12345), which hands them back through addImg. Publishing goes through
 * UpLoadIntentService with the same extras as PublishActivity's share page.
 */
public class NewSomethingHomePublishDialog extends Dialog {

    /**
     * Caps both the number the gallery lets the user pick and the number addImg keeps.
     */
    private static final int MAX_IMG = 6;
    /**
     * The selector is started from the fragment, so this code comes back in the fragment's result,
     * not in this dialog.
     */
    private static final int REQUEST_IMG = 12345;

    private final NewSomethingFragment fragment;
    /**
     * The list given to the adapter in onCreate; addImg and publish change it and then notify the
     * adapter.
     */
    private final List<LocalMedia> images = new ArrayList<>();
    private EditText etContent;
    /**
     * Null until onCreate runs, which addImg checks for.
     */
    private PublishSomethingImgAdapter imgAdapter;

    public NewSomethingHomePublishDialog(Context context, NewSomethingFragment fragment) {
        super(context, R.style.no_border_dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_something_home_publish);
        etContent = (EditText) findViewById(R.id.et_content);
        RecyclerView rvImg = (RecyclerView) findViewById(R.id.rv_img);
        // Shows the pictures three to a row.
        rvImg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imgAdapter = new PublishSomethingImgAdapter();
        imgAdapter.setNewData(images);
        rvImg.setAdapter(imgAdapter);
        findViewById(R.id.iv_add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImages();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialogAnimation);
        // Resizing the window for the keyboard keeps the text field and buttons above it while
        // typing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private void pickImages() {
        // Stops the gallery from opening with no room left. With six pictures, MAX_IMG -
        // images.size() would be 0, so the toast is shown instead.
        if (images.size() >= MAX_IMG) {
            ToastUtil.showToast(getContext(), "最多选择" + MAX_IMG + "张图片");
            return;
        }
        // Created with the fragment so its result reaches the fragment. maxSelectNum takes the
        // remaining room: with 4 pictures already chosen, at most 2 can be picked.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(MAX_IMG - images.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(REQUEST_IMG);
    }

    /**
     * Appends the picked pictures, keeping at most six.
     */
    public void addImg(List<LocalMedia> list) {
        // Stops at six even if the selector returned more. With 5 pictures held and 3 returned,
        // only the first of the 3 is added.
        for (LocalMedia media : list) {
            if (images.size() >= MAX_IMG) {
                break;
            }
            images.add(media);
        }
        // addImg may run before onCreate has made the adapter; the pictures are still kept in
        // images, which onCreate gives to the adapter.
        if (imgAdapter != null) {
            imgAdapter.notifyDataSetChanged();
        }
    }

    private void publish() {
        // Trimmed, so text made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        // A post is refused only when it has neither text nor pictures; pictures alone or text
        // alone are allowed.
        if (TextUtils.isEmpty(content) && images.isEmpty()) {
            ToastUtil.showToast(getContext(), "内容不能为空");
            return;
        }
        // Any picture makes it a picture post; otherwise it is a text post.
        int fileType = images.isEmpty() ? PublishActivity.FILE_TYPE_TEXT : PublishActivity.FILE_TYPE_IMG;
        // A separate list, so the clear of images below does not empty the list carried in the
        // intent.
        ArrayList<LocalMedia> files = new ArrayList<>(images);
        Intent intent = new Intent(getContext(), UpLoadIntentService.class);
        intent.putExtra("current_item", 0);
        intent.putExtra("edittext_content", content);
        intent.putExtra("team_name", "");
        intent.putExtra("file_type", fileType);
        intent.putExtra("visibleType", 1);
        intent.putExtra("noVisibleUserId", "");
        // The cast picks the Serializable overload of putExtra; ArrayList implements Serializable.
        intent.putExtra("local_media_lsit", (Serializable) files);
        // Like PublishActivity: a text post shows in the feed at once, a picture post once uploaded.
        if (fileType != PublishActivity.FILE_TYPE_IMG) {
            // For a text post, the event goes out before the service is started.
            EventBus.getDefault().post(new PublishSomethingEvent(0,
                    LocalUtils.addLocationData(getContext(), 0, content, fileType, files, "", "", "", "", null)));
        }
        getContext().startService(intent);
        // Resets text and pictures so the dialog opens empty next time; the adapter is notified
        // after the clear so it shows no stale pictures.
        etContent.setText("");
        images.clear();
        imgAdapter.notifyDataSetChanged();
        dismiss();
    }
}
