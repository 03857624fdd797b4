/*
 * Offers a two-option sex choice, boy or girl, whose layout is inflated once and added during
 * construction. Tapping either row calls its select method, which stores the choice in sex and
 * swaps the checked and unchecked drawables on the two underline views. setSex makes the same
 * selection from code and getSex reads it back. initview sets no drawable, so the underlines show
 * what the layout defines until the first selection.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

/**
 * Holds the picker layout and the current choice.
 */
public class SexSelectorView extends FrameLayout {
    public static final int SEX_BOY = 0;
    public static final int SEX_GIRL = 1;

    private LayoutInflater mInflater;
    private View mView;
    private View mLL_boy;
    private View mLL_girl;
    private View mView_lineOfBoy;
    private View mView_lineOfGirl;

    /**
     * Public and read by getSex; assigning it directly changes the value without updating the
     * underline drawables.
     */
    public int sex = SEX_BOY;

    public SexSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public SexSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SexSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }

    private void initview() {
        // Keeps the layout from being inflated and added a second time.
        if (ObjectUtils.isNull(mView)) {
            // 初始化基本的view
            mInflater = LayoutInflater.from(getContext());
            // Inflated without a parent, so it gets its size and position from the LayoutParams
            // passed to addView below.
            mView = mInflater.inflate(R.layout.layout_sex_selector, null);
            mLL_boy = mView.findViewById(R.id.rl_sex_selector_boy);
            mLL_girl = mView.findViewById(R.id.rl_sex_selector_girl);
            mView_lineOfBoy = mView.findViewById(R.id.view_sex_selector_line_boy);
            mView_lineOfGirl = mView.findViewById(R.id.view_sex_selector_line_girl);

            // 初始化事件
            mLL_boy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBoy();
                }
            });
            mLL_girl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectGirl();
                }
            });

            // 添加布局
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, lp);
        }
    }

    /**
     * Both underlines are set on every call, so exactly one shows the checked drawable afterwards.
     */
    private void selectBoy() {
        sex = SEX_BOY;
        mView_lineOfBoy.setBackground(getContext().getResources().getDrawable(R.mipmap.login_choose_sex_checked));
        mView_lineOfGirl.setBackground(getContext().getResources().getDrawable(R.mipmap.login_choose_sex_unchecked));
    }


    private void selectGirl() {
        sex = SEX_GIRL;
        mView_lineOfGirl.setBackground(getContext().getResources().getDrawable(R.mipmap.login_choose_sex_checked));
        mView_lineOfBoy.setBackground(getContext().getResources().getDrawable(R.mipmap.login_choose_sex_unchecked));
    }

    /**
     * Values other than SEX_BOY and SEX_GIRL fall to the default case and change nothing; for
     * example setSex(5) keeps the previous choice and drawables.
     */
    public void setSex(int type){
        switch (type){
            case SEX_BOY:
                selectBoy();
                break;
            case SEX_GIRL:
                selectGirl();
                break;
            default:
                break;
        }
    }

    public int getSex(){
        return sex;
    }
}
