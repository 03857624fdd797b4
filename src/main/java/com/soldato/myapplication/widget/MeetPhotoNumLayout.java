/*
 * A frame layout that shows a count badge, inflated from a layout scaled with AutoUtils. The badge
 * displays either a coloured number or, after showFocus or showRepport, an icon in place of that
 * number. Callers pick the mode by which method they call last.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.zhy.autolayout.utils.AutoUtils;

public class MeetPhotoNumLayout extends FrameLayout {
    private ShadowLayerView shadowLayerView;
    private TextView tvNum;
    private ImageView ivIcon;

    String color;

    public MeetPhotoNumLayout(@NonNull Context context) {
        this(context, null);
    }

    public MeetPhotoNumLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetPhotoNumLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and scaled by AutoUtils before being added as the only child.
        View v = View.inflate(getContext(), R.layout.custome_meet_photo_num_bg, null);
        AutoUtils.autoSize(v);
        shadowLayerView = (ShadowLayerView) v.findViewById(R.id.shadowview);
        tvNum = (TextView) v.findViewById(R.id.tv_num);
        ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
        addView(v);
    }

    /**
     * textcolor is a hex string without a leading '#'; for example, "ff0000" becomes "#ff0000".
     * Color.parseColor throws IllegalArgumentException on an unparseable value.
     */
    public void setColor(String textcolor, String text) {
        color = textcolor;
        tvNum.setText(text);
        tvNum.setTextColor(Color.parseColor("#" + color));
    }

    /**
     * Hides the number and shows the icon; no shown method switches the number back on.
     */
    public void showFocus() {
        tvNum.setVisibility(GONE);
        ivIcon.setImageResource(R.mipmap.meet_beauty_focus);
        ivIcon.setVisibility(VISIBLE);
    }

    public void showRepport() {
        tvNum.setVisibility(GONE);
        ivIcon.setImageResource(R.mipmap.meet_beauty_report);
        ivIcon.setVisibility(VISIBLE);
    }
}
