/*
 * Builds a composite toolbar widget: constructing it inflates a layout, adds it as a child, and
 * binds a title text, an arrow image and an inner Toolbar from that layout. Callers then show or
 * hide the title and arrow together, set the title text, register click listeners on either view,
 * or take the inner Toolbar. Every public method dereferences the bound views, so they work only
 * after construction completes.
 */
package com.soldato.myapplication.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

public class MainActivityToolbar extends FrameLayout {
    private LayoutInflater mInflater;
    private View          mView;

    /**
     * Obtained and recycled within the three-argument constructor; after that it refers to a
     * recycled array.
     */
    private TypedArray typedArray;
    @BindView(R.id.tv_main_toolbar_title)
    TextView           tvMainToolbarTitle;
    @BindView(R.id.iv_main_toolbar_arrow)
    ImageView          ivMainToolbarArrow;
    @BindView(R.id.tb_main_layout)
    Toolbar            tbMainLayout;

    public MainActivityToolbar(Context context) {
        // Both shorter constructors funnel into the three-argument one, so inflation and binding
        // happen once per instance.
        this(context, null);
    }

    public MainActivityToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainActivityToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.textFinishToolbar);
        initview();
        // Recycled after initview returns.
        typedArray.recycle();
    }

    private void initview() {
        // mView is null only on the first call, so a repeated call neither inflates nor adds a
        // second copy.
        if (ObjectUtils.isNull(mView)) {
            mInflater = LayoutInflater.from(getContext());
            // With a null root the layout's own root layout params are dropped; the params built
            // below take their place.
            mView = mInflater.inflate(R.layout.layout_toolbar_main, null);
            // Fills the three annotated fields from the inflated tree; a missing or wrongly typed
            // id throws here, before any setter can run.
            ButterKnife.bind(this, mView);
            FrameLayout.LayoutParams lp = new LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL);
            addView(mView, lp);
        }
    }


    /**
     * GONE, unlike INVISIBLE, also frees the space the two views took in the layout.
     */
    public void showArrawAndTitle(boolean isShow) {
        if (isShow) {
            ivMainToolbarArrow.setVisibility(VISIBLE);
            tvMainToolbarTitle.setVisibility(VISIBLE);
        } else {
            ivMainToolbarArrow.setVisibility(GONE);
            tvMainToolbarTitle.setVisibility(GONE);
        }
    }


    public Toolbar getToolbar() {
        return tbMainLayout;
    }

    public void setTitle(String title) {
        tvMainToolbarTitle.setText(title);
    }

    public void setTitleClickListener(OnClickListener titleClickListener) {
        tvMainToolbarTitle.setOnClickListener(titleClickListener);
    }

    public void setArrowClickListener(OnClickListener arrowClickListener) {
        ivMainToolbarArrow.setOnClickListener(arrowClickListener);
    }
}
