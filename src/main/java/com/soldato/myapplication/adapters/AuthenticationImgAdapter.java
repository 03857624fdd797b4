/*
 * Shows the images for real-name authentication in a two-type list whose rows both use
 * item_authentication_img. Type 0 rows hold an uploaded image with its review status, and type 1
 * rows only report taps on fl_img to the adapter's child-click listener. Tapping a type 0 image
 * opens the full-screen preview over every type 0 image, and getImg joins their names for
 * submission. The adapter starts empty, so the caller supplies the data afterwards.
 */
package com.soldato.myapplication.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.GlideOptions;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.AuthenticationImgBean;
import com.soldato.myapplication.widget.GlideRoundedCornersTransform;
import com.soldato.myapplication.widget.preview.ImagePreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 实名认证的图片列表
 */
public class AuthenticationImgAdapter extends BaseMultiItemQuickAdapter<AuthenticationImgBean, BaseViewHolder> {

    /**
     * Starts with an empty list, so rows appear only after the caller supplies data.
     */
    public AuthenticationImgAdapter() {
        super(Collections.<AuthenticationImgBean>emptyList());
        // Both item types map to the same layout, and convert decides which views each type uses.
        addItemType(1, R.layout.item_authentication_img);
        addItemType(0, R.layout.item_authentication_img);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AuthenticationImgBean item) {
        switch (item.getItemType()) {
            case 1:
                // Type 1 rows load no image and only register fl_img as a child click, which the
                // owner handles.
                helper.addOnClickListener(R.id.fl_img);
                break;
            case 0:
                // Loads the image centre-cropped with 20-pixel rounded corners, showing a grey
                // square until it arrives.
                Glide.with(mContext)
                        .load(item.getImg())
                        .apply(new RequestOptions().placeholder(R.drawable.shape_square_gray_eeeeee).centerCrop())
                        .apply(GlideOptions.bitmapTransform(new GlideRoundedCornersTransform(20.0F, GlideRoundedCornersTransform.CornerType.ALL)))
                        .into((ImageView) helper.getView(R.id.iv_img));
                // In this adapter library, setGone with true makes the view visible, so the delete
                // button always shows on type 0 rows.
                helper.setGone(R.id.fl_del, true);
                // The status overlay appears only when the item carries a non-empty reason, and
                // then it shows the reason text.
                boolean status = !TextUtils.isEmpty(item.getReason());
                helper.setGone(R.id.rl_status, status);
                helper.addOnClickListener(R.id.fl_del);
                if (status) {
                    // The status icon is visible only when the status equals 1.
                    helper.setGone(R.id.iv_status, item.getStatus() == 1);
                    helper.setText(R.id.tv_status, item.getReason());
                }
                // The listener is set again on every bind, replacing the one from the view's
                // previous item.
                helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list is rebuilt from the current data on each tap, so it reflects
                        // removals made since the bind.
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < getData().size(); i++) {
                            if (getData().get(i).getItemType() == 0) {
                                imgs.add(getData().get(i).getImg());
                            }
                        }
                        // The adapter position is used as the preview's starting index.
                        onClickImage(helper.getAdapterPosition(), imgs);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Joins the name of every type 0 item with commas. For example, names a and b build "a,b," and
     * the trailing comma is cut to give "a,b". With no type 0 items the result is an empty string.
     */
    public String getImg() {
        StringBuilder imgStr = new StringBuilder();
        for (int i = 0; i < getData().size(); i++) {
            AuthenticationImgBean item = getData().get(i);
            if (item.getItemType() == 0) {
                imgStr.append(item.getName()).append(",");
            }
        }
        return imgStr.length() > 0 ? imgStr.substring(0, imgStr.length() - 1) : "";
    }

    private void onClickImage(int currentIndex, List<String> imageMarqueeBeans) {
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(currentIndex)
                .setImageList(imageMarqueeBeans)
                .setGroups(null)
                .setFolderName("Banwai/Download")
                .setZoomTransitionDuration(500)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setShowCloseButton(false)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(true)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                .setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }
}
