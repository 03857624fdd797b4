// Stand-in for PictureSelector's preview screen (fork not served by any registry here): built in code, no resources.
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through media full screen. Extras: "previewSelectList" the media, "position" where to
 * start, "selectList" the current pick (toggled here with the mark at the top right),
 * "IS_TEAM_PREVIEW" for the one-image team pick. Back and 完成 both answer RESULT_OK with the
 * pick; 完成 also sets "preview_done". With "external" it only shows the media.
 */
public class PicturePreviewActivity extends FragmentActivity {
    static final String EXTRA_PREVIEW_LIST = "previewSelectList";
    static final String EXTRA_SELECT_LIST = "selectList";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_TEAM = "IS_TEAM_PREVIEW";
    static final String EXTRA_EXTERNAL = "external";
    static final String EXTRA_MAX = "maxSelectNum";
    static final String EXTRA_DONE = "preview_done";
    private static final int CHECKED_COLOR = 0xFFFA632D;

    private List<LocalMedia> medias = new ArrayList<>();
    private List<LocalMedia> selected = new ArrayList<>();
    private boolean external;
    private boolean team;
    private int max;
    private ViewPager pager;
    private TextView tvTitle;
    private TextView tvCheck;
    private TextView tvDone;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        List<LocalMedia> list = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_PREVIEW_LIST);
        if (list != null) {
            medias = new ArrayList<>(list);
        }
        List<LocalMedia> picked = (List<LocalMedia>) intent.getSerializableExtra(EXTRA_SELECT_LIST);
        if (picked != null) {
            selected = new ArrayList<>(picked);
        }
        external = intent.getBooleanExtra(EXTRA_EXTERNAL, false);
        team = intent.getBooleanExtra(EXTRA_TEAM, false);
        max = intent.getIntExtra(EXTRA_MAX, team ? 1 : PictureSelectionConfig.getInstance().maxSelectNum);
        buildViews();
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        if (position > 0 && position < medias.size()) {
            pager.setCurrentItem(position, false);
        }
        showPage(pager.getCurrentItem());
    }

    private void buildViews() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new MediaPagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        TextView tvBack = barText("返回");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(tvBack, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tvTitle = barText("");
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tvCheck = new TextView(this);
        tvCheck.setGravity(Gravity.CENTER);
        tvCheck.setTextColor(Color.WHITE);
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        checkParams.setMargins(dp(14), 0, dp(14), 0);
        bar.addView(tvCheck, checkParams);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        tvDone = barText("完成");
        tvDone.setBackgroundColor(0x99000000);
        tvDone.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty() && !medias.isEmpty()) {
                    select(medias.get(pager.getCurrentItem()));
                }
                answer(true);
            }
        });
        root.addView(tvDone, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
        if (external) {
            tvCheck.setVisibility(View.GONE);
            tvDone.setVisibility(View.GONE);
        }
        setContentView(root);
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(dp(14), 0, dp(14), 0);
        return view;
    }

    private void showPage(int position) {
        tvTitle.setText(medias.isEmpty() ? "" : (position + 1) + "/" + medias.size());
        boolean checked = !medias.isEmpty() && selected.contains(medias.get(position));
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(checked ? CHECKED_COLOR : 0x33000000);
        mark.setStroke(dp(1.5f), checked ? CHECKED_COLOR : Color.WHITE);
        tvCheck.setBackground(mark);
        tvCheck.setText(checked ? String.valueOf(selected.indexOf(medias.get(position)) + 1) : "");
        tvCheck.setSelected(checked);
        tvDone.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
    }

    private void toggle() {
        if (medias.isEmpty()) {
            return;
        }
        LocalMedia media = medias.get(pager.getCurrentItem());
        if (selected.contains(media)) {
            selected.remove(media);
        } else {
            select(media);
        }
        showPage(pager.getCurrentItem());
    }

    private void select(LocalMedia media) {
        int kind = PictureMimeType.isPictureType(media.getPictureType());
        if (team && kind != 1) {
            Toast.makeText(this, "只能选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!selected.isEmpty() && PictureMimeType.isPictureType(selected.get(0).getPictureType()) != kind) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selected.size() >= max) {
            if (max != 1) {
                Toast.makeText(this, "你最多可以选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.clear();
        }
        selected.add(media);
    }

    private void answer(boolean done) {
        if (!external) {
            setResult(RESULT_OK, PictureSelector.putIntentResult(selected).putExtra(EXTRA_DONE, done));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MediaPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final LocalMedia media = medias.get(position);
            FrameLayout page = new FrameLayout(PicturePreviewActivity.this);
            ImageView image = new ImageView(PicturePreviewActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (PictureMimeType.isHttp(media.getPath())) {
                Glide.with(PicturePreviewActivity.this).load(media.getPath()).into(image);
            } else {
                Glide.with(PicturePreviewActivity.this).load(new File(media.getPath())).into(image);
            }
            if (PictureMimeType.isPictureType(media.getPictureType()) == 2) {
                TextView play = new TextView(PicturePreviewActivity.this);
                play.setText("\u25B6");
                play.setTextColor(Color.WHITE);
                play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
                play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(PicturePreviewActivity.this, PictureVideoPlayActivity.class)
                                .putExtra(PictureVideoPlayActivity.EXTRA_PATH, media.getPath()));
                    }
                });
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
