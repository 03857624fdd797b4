// Stand-in for PictureSelector's PictureImageGridAdapter (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The grid of device media with a check mark on each cell, and a camera cell first when the
 * config asks for one. Tapping the mark picks or unpicks; tapping the picture previews it when
 * previews are on, else picks. In team mode only images can be picked.
 */
public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int CHECKED_COLOR = 0xFFFA632D;

    private final Context context;
    private final PictureSelectionConfig config;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private int maxSelectNum;
    private boolean team;
    private OnPhotoSelectChangedListener listener;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
        this.maxSelectNum = config.maxSelectNum;
    }

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener listener) {
        this.listener = listener;
    }

    public void bindImagesData(List<LocalMedia> images) {
        this.images = images != null ? images : new ArrayList<LocalMedia>();
        notifyDataSetChanged();
    }

    /** Replaces the picked media and redraws the grid. */
    public void bindSelectImages(List<LocalMedia> selected) {
        selectImages = selected != null ? new ArrayList<>(selected) : new ArrayList<LocalMedia>();
        for (LocalMedia media : images) {
            media.setChecked(selectImages.contains(media));
        }
        notifyDataSetChanged();
    }

    public void setSelectImages(List<LocalMedia> selected) {
        bindSelectImages(selected);
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setTeam(boolean team) {
        this.team = team;
        notifyDataSetChanged();
    }

    private boolean showCamera() {
        return config.isCamera;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showCamera() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera() && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            SquareLayout cell = new SquareLayout(context);
            cell.setBackgroundColor(0xFF444444);
            TextView label = new TextView(context);
            label.setText(config.mimeType == PictureMimeType.ofVideo() ? "拍摄视频" : "拍照");
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new CameraViewHolder(cell);
        }
        return new ViewHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
            });
            return;
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        final int index = position - (showCamera() ? 1 : 0);
        final LocalMedia media = images.get(index);
        viewHolder.media = media;
        RequestOptions options = new RequestOptions().centerCrop().placeholder(new ColorDrawable(0xFFEEEEEE));
        if (config.overrideWidth > 0 && config.overrideHeight > 0) {
            options = options.override(config.overrideWidth, config.overrideHeight);
        } else if (config.sizeMultiplier > 0f && config.sizeMultiplier < 1f) {
            options = options.sizeMultiplier(config.sizeMultiplier);
        }
        Glide.with(context).load(new File(media.getPath())).apply(options).into(viewHolder.ivPicture);
        int kind = PictureMimeType.isPictureType(media.getPictureType());
        if (kind == 2 || kind == 3) {
            // The library's grid cell keeps separate views for the duration, the GIF tag and a
            // long-image tag; this stub shows either the duration or GIF in one label and never
            // marks long images.
            viewHolder.tvLabel.setVisibility(View.VISIBLE);
            viewHolder.tvLabel.setText(formatDuration(media.getDuration()));
        } else if (PictureMimeType.isGif(media.getPictureType())) {
            viewHolder.tvLabel.setVisibility(View.VISIBLE);
            viewHolder.tvLabel.setText("GIF");
        } else {
            viewHolder.tvLabel.setVisibility(View.GONE);
        }
        viewHolder.itemView.setAlpha(team && kind != 1 ? 0.4f : 1f);
        selectImage(viewHolder, selectImages.contains(media), false);
        viewHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCheckState(viewHolder, media);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int kind = PictureMimeType.isPictureType(media.getPictureType());
                boolean preview = kind == 1 ? config.enablePreview
                        : kind == 2 ? config.enPreviewVideo : config.enablePreviewAudio;
                if (preview && listener != null) {
                    listener.onPictureClick(media, index);
                } else {
                    changeCheckState(viewHolder, media);
                }
            }
        });
    }

    /** Draws the holder's cell as picked or not; a holder scrolled out of sight (null) is skipped. */
    public void selectImage(ViewHolder holder, boolean isChecked, boolean isAnim) {
        if (holder == null) {
            return;
        }
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        int stroke = dp(1.5f);
        if (isChecked) {
            mark.setColor(CHECKED_COLOR);
            mark.setStroke(stroke, CHECKED_COLOR);
            int number = selectImages.indexOf(holder.media) + 1;
            holder.tvCheck.setText(config.selectionMode == PictureConfig.SINGLE || number <= 0
                    ? "\u2713" : String.valueOf(number));
            holder.ivPicture.setColorFilter(0x66000000);
        } else {
            mark.setColor(0x33000000);
            mark.setStroke(stroke, Color.WHITE);
            holder.tvCheck.setText("");
            holder.ivPicture.clearColorFilter();
        }
        holder.tvCheck.setBackground(mark);
        holder.tvCheck.setSelected(isChecked);
        if (isAnim) {
            holder.tvCheck.setScaleX(0.8f);
            holder.tvCheck.setScaleY(0.8f);
            holder.tvCheck.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }

    private void changeCheckState(ViewHolder holder, LocalMedia media) {
        boolean wasChecked = selectImages.contains(media);
        int kind = PictureMimeType.isPictureType(media.getPictureType());
        if (!wasChecked) {
            if (team && kind != 1) {
                Toast.makeText(context, "只能选择图片", Toast.LENGTH_SHORT).show();
                return;
            }
            if (config.selectionMode == PictureConfig.SINGLE) {
                List<LocalMedia> old = new ArrayList<>(selectImages);
                selectImages.clear();
                for (LocalMedia previous : old) {
                    previous.setChecked(false);
                    notifyMediaChanged(previous);
                }
            } else {
                if (selectImages.size() >= maxSelectNum) {
                    Toast.makeText(context, "你最多可以选择" + maxSelectNum + (kind == 1 ? "张图片" : "个视频"),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!selectImages.isEmpty()
                        && PictureMimeType.isPictureType(selectImages.get(0).getPictureType()) != kind) {
                    Toast.makeText(context, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            selectImages.add(media);
        } else {
            selectImages.remove(media);
        }
        selectImage(holder, !wasChecked, true);
        for (LocalMedia other : selectImages) {
            notifyMediaChanged(other);
        }
        // The listener sees the tapped item still marked as it was before the tap.
        if (listener != null) {
            listener.onChange(new ArrayList<>(selectImages));
        }
        media.setChecked(!wasChecked);
    }

    private void notifyMediaChanged(LocalMedia media) {
        int index = images.indexOf(media);
        if (index >= 0) {
            notifyItemChanged(index + (showCamera() ? 1 : 0));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final TextView tvCheck;
        final TextView tvLabel;
        LocalMedia media;

        ViewHolder(Context context) {
            super(new SquareLayout(context));
            FrameLayout cell = (FrameLayout) itemView;
            ivPicture = new ImageView(context);
            ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(ivPicture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tvCheck = new TextView(context);
            tvCheck.setGravity(Gravity.CENTER);
            tvCheck.setTextColor(Color.WHITE);
            tvCheck.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(dp(22), dp(22),
                    Gravity.TOP | Gravity.END);
            checkParams.setMargins(0, dp(6), dp(6), 0);
            cell.addView(tvCheck, checkParams);
            tvLabel = new TextView(context);
            tvLabel.setTextColor(Color.WHITE);
            tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvLabel.setShadowLayer(2, 0, 0, Color.BLACK);
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.START);
            labelParams.setMargins(dp(5), 0, 0, dp(4));
            cell.addView(tvLabel, labelParams);
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    itemView.getResources().getDisplayMetrics());
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** A cell as tall as it is wide. */
    static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
