/*
 * Title-bar toolbar built from one inflated layout that is added as a full-width child. It holds a
 * back area, a title, up to two right icons, two right text buttons, a title-side icon, a red dot
 * and a bottom divider. The constructor reads the styled attributes, builds the views through
 * initview, applies the divider flag and recycles the attributes. Callers then configure each part
 * through setters: most show a part for a non-zero resource id or a true flag and hide it
 * otherwise, while a few can only hide. The back area finishes the host Activity unless
 * setNavigationOnClickListener replaces that listener.
 */
package com.soldato.myapplication.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.tools.ScreenUtils;
import com.soldato.myapplication.R;
import com.soldato.myapplication.utils.ObjectUtils;

public class TextFinishToolbar extends Toolbar {

    /**
     * These view fields have no initializers. If setTitle inflates the layout during the
     * superclass constructor, an initializer would reset the fields once that constructor returns.
     */
    private ImageView miv_NavigationIcon;
    private ImageView miv_RightSecondIcon;
    /**
     * Public, so code outside the class can change the primary right icon directly.
     */
    public ImageView miv_RightIcon;
    private TextView mtv_Navigation;
    private TextView mtv_RightText;
    private TextView mtv_RightText2;
    TextView mtv_Title;
    private View mDivider;
    private ImageView miv_RedDot;

    /**
     * Styled attributes, valid only during the constructor, which recycles them.
     */
    private TypedArray typedArray;
    private ImageView miv_TitleRight;
    private LayoutInflater mInflater;
    private View mView;
    private View mv_NavigationLinerLayout;

    public TextFinishToolbar(Context context) {
        this(context,null);
    }

    public TextFinishToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextFinishToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initview so the divider flag can be read there.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.textFinishToolbar);
        initview();
        // Applied again after initview, because initview may already have run without attributes
        // if setTitle was called from the superclass constructor.
        showDivider(typedArray.getBoolean(0, true));
        // Once recycled, the attributes must not be read again.
        typedArray.recycle();
    }

    private void initview() {
        // Inflates only once; later calls, such as those from setTitle, do nothing.
        if (ObjectUtils.isNull(mView)){
            mInflater = LayoutInflater.from(getContext());
            mView =  mInflater.inflate(R.layout.layout_toolbar_text_finish, null);
            mtv_Navigation = (TextView) mView.findViewById(R.id.tv_tftoolbar_back);
            mtv_Title = (TextView) mView.findViewById(R.id.tftoolbar_title);
            miv_NavigationIcon = (ImageView) mView.findViewById(R.id.iv_navigation_icon);
            mv_NavigationLinerLayout = mView.findViewById(R.id.ll_navigation);

            mv_NavigationLinerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity)getContext()).finish();
                }
            });
            mtv_RightText = (TextView) mView.findViewById(R.id.tv_tftoolbar_right);
            mtv_RightText2 = (TextView) mView.findViewById(R.id.tv_tftoolbar_right2);
            miv_RightIcon = (ImageView) mView.findViewById(R.id.iv_icon_right);
            miv_RightSecondIcon = (ImageView) mView.findViewById(R.id.iv_secend_icon_right);
            miv_TitleRight = (ImageView) mView.findViewById(R.id.iv_tftoolbar_title_right);
            miv_RedDot = (ImageView) mView.findViewById(R.id.iv_red_dot);
            mDivider = mView.findViewById(R.id.view_toolbar_divider);
            // Reads index 0 of the textFinishToolbar styleable, which defaults to true when the
            // attribute is absent or the attributes are not yet read.
            showDivider(typedArray == null || typedArray.getBoolean(0, true));
            // Full width, with the height of the inflated layout, centered horizontally.
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
            addView(mView, params);
        }
    }

    /**
     * 显示小红点
     */
    public void showReddot(){
        miv_RedDot.setVisibility(VISIBLE);
    }
    public void hideReddot(){
        miv_RedDot.setVisibility(GONE);
    }

    /**
     * 显示右边按钮
     * @param temp 资源文件
     * @param temp2 按钮高
     * @param temp3 按钮款
     * @param listener 监听
     */
    public void showRightIcon(int temp, int temp2, int temp3, OnClickListener listener){
        // A resource id of 0 hides the icon instead of showing it.
        if (temp != 0){
            miv_RightIcon.setVisibility(VISIBLE);

            ViewGroup.LayoutParams layoutParams = miv_RightIcon.getLayoutParams();
            // temp2 sets the height and temp3 the width, each passed through ScreenUtils.dip2px
            // before being stored.
            layoutParams.height = ScreenUtils.dip2px(getContext(), temp2);
            layoutParams.width = ScreenUtils.dip2px(getContext(), temp3);
            // Reassigning the params requests a new layout pass with the new size.
            miv_RightIcon.setLayoutParams(layoutParams);

            miv_RightIcon.setImageResource(temp);
            miv_RightIcon.setOnClickListener(listener);
        }else {
            miv_RightIcon.setVisibility(GONE);
        }
        // The single-icon forms always hide the second icon.
        miv_RightSecondIcon.setVisibility(GONE);
    }

    /**
     * 显示右边按钮
     * @param temp 资源文件
     * @param listener 点击监听
     */
    public void showRightIcon(int temp, OnClickListener listener){
        if (temp != 0){
            miv_RightIcon.setVisibility(VISIBLE);
            miv_RightIcon.setImageResource(temp);
            miv_RightIcon.setOnClickListener(listener);
        }else {
            miv_RightIcon.setVisibility(GONE);
        }
        miv_RightSecondIcon.setVisibility(GONE);
    }

    /**
     * 标题的点击监听
     * @param listener
     */
    public void setOnTitleClickListener(OnClickListener listener){
        mtv_Title.setOnClickListener(listener);
    }

    /**
     * 两个按钮
     * @param temp1
     * @param listener1
     * @param temp2
     * @param listener2
     */
    public void showRightIcon(int temp1, OnClickListener listener1, int temp2, OnClickListener listener2){
        // Each icon is shown or hidden on its own, depending on whether its id is 0.
        if (temp1 != 0){
            miv_RightIcon.setVisibility(VISIBLE);
            miv_RightIcon.setImageResource(temp1);
            miv_RightIcon.setOnClickListener(listener1);
        }else {
            miv_RightIcon.setVisibility(GONE);
        }
        if (temp2 != 0){
            miv_RightSecondIcon.setVisibility(VISIBLE);
            miv_RightSecondIcon.setImageResource(temp2);
            miv_RightSecondIcon.setOnClickListener(listener2);
        }else {
            miv_RightSecondIcon.setVisibility(GONE);
        }
    }

    /**
     * 隐藏或者显示右边部分
     * @param isShowRightText
     */
    public void isShowRightText(boolean isShowRightText){
        if (isShowRightText){
            mtv_RightText.setVisibility(VISIBLE);
        }else {
            mtv_RightText.setVisibility(GONE);
        }
    }

    /**
     * 隐藏或者显示右边部分
     * @param isShowRightText
     */
    public void isShowRightText2(boolean isShowRightText){
        if (isShowRightText){
            mtv_RightText2.setVisibility(VISIBLE);
        }else {
            mtv_RightText2.setVisibility(GONE);
        }
    }

    public void setRightTextOnClickListener(OnClickListener onClickListener){
        mtv_RightText.setOnClickListener(onClickListener);
    }
    public void setRightText2OnClickListener(OnClickListener onClickListener){
        mtv_RightText2.setOnClickListener(onClickListener);
    }
    public void setRightText(String RightText){
        // Does nothing if the view lookup found no view.
        if (ObjectUtils.isNotNull(mtv_RightText)){
            mtv_RightText.setText(RightText);
        }
    }

    public void setRightTextClickable(boolean isClickable){
        if (ObjectUtils.isNotNull(mtv_RightText)){
            mtv_RightText.setClickable(isClickable);
        }
    }

    public void setRightText2(String RightText){
        if (ObjectUtils.isNotNull(mtv_RightText2)){
            mtv_RightText2.setText(RightText);
        }
    }
    /**
     * setTextSize(float) uses the default sp unit, unlike setRightTextSize, which takes pixels.
     */
    public void setRightText2Size(float textSize){
        if (ObjectUtils.isNotNull(mtv_RightText2)){
            mtv_RightText2.setTextSize(textSize);
        }
    }
    public void setRightTextBackgroundRes(int res){
        if (ObjectUtils.isNotNull(mtv_RightText)){
            mtv_RightText.setBackgroundResource(res);
        }
    }
    public void setRightText2BackgroundRes(int res){
        if (ObjectUtils.isNotNull(mtv_RightText2)){
            mtv_RightText2.setBackgroundResource(res);
        }
    }
    public void setRightTextColor(int color){
        mtv_RightText.setTextColor(color);
    }
    public void setRightText2Color(int color){
        mtv_RightText2.setTextColor(color);
    }
    @Override
    public void setNavigationIcon(@StringRes int resId) {
        // Sets the image on the layout's own icon view, not on Toolbar's built-in navigation
        // button.
        miv_NavigationIcon.setImageResource(resId);
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        // Replaces the default listener that finishes the Activity from the back area.
        mv_NavigationLinerLayout.setOnClickListener(listener);
    }

    public void showNavigationIcon(Boolean isShowIcon){
        // Only hides. Passing true leaves the current visibility unchanged, so a hidden icon stays
        // hidden.
        if (!isShowIcon){
            miv_NavigationIcon.setVisibility(GONE);
        }
    }

    public void showDivider(boolean isShowIcon){
        // Same one-way behavior for the divider: once hidden, it is never shown again by this
        // method.
        if (!isShowIcon){
            mDivider.setVisibility(GONE);
        }
    }

    public void setNavigationText(String text){
        mtv_Navigation.setText(text);
    }

    public void setNavigationTextColor(int color){
        mtv_Navigation.setTextColor(color);
    }

    public void showNavigationText(Boolean isShowIcon){
        if (!isShowIcon){
            mtv_Navigation.setVisibility(GONE);
        }else {
            mtv_Navigation.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTitleTextColor(int color) {
        mtv_Title.setTextColor(color);
    }

    public void setRightTextSize(float size){
        // The size is read in raw pixels because of COMPLEX_UNIT_PX.
        mtv_RightText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }
    public void setRightText2Shadow(){
        // Soft gray glow of radius 2 with no offset.
        mtv_RightText2.setShadowLayer(2f, 0f, 0f, Color.parseColor("#b2b2b2"));
    }
    public void setTitleClickListener(OnClickListener onTitleClickListener){
        mtv_Title.setOnClickListener(onTitleClickListener);
    }

    /**
     * 设置标题右边的图标
     * @param temp
     * @param onTitleClickListener
     */
    public void setTitleRightImageView(int temp, OnClickListener onTitleClickListener){
        // An id of 0 hides the title-side icon.
        if (temp != 0){
            miv_TitleRight.setVisibility(VISIBLE);
            miv_TitleRight.setImageResource(temp);
            miv_TitleRight.setOnClickListener(onTitleClickListener);
        }else {
            miv_TitleRight.setVisibility(GONE);
        }

    }

    @Override
    public void setTitle(@StringRes int resId) {
        // Resolves the string and delegates to the CharSequence form.
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Makes sure the title view exists even when called before the constructor body has run.
        initview();
        if (ObjectUtils.isNotNull(mtv_Title)){
            mtv_Title.setText(title);
        }
    }

    /**
     * 去除TextView的透明度和点击事件
     */
    public void setRightTextNoAlphaAndClicked(){
        // Re-enables the first right text at full opacity; setRightTextAlphaAndUnClicked disables
        // it at half opacity.
        mtv_RightText.setEnabled(true);
        mtv_RightText.setAlpha(1.0f);
    }
    public void setRightText2NoAlphaAndClicked(){
        mtv_RightText2.setEnabled(true);
        // The second right text shows its state through text color and background drawable rather
        // than alpha.
        mtv_RightText2.setTextColor(getResources().getColor(R.color.white));
        mtv_RightText2.setBackgroundResource(R.drawable.shape_bg_send_2);
    }

    /**
     * 改变TextView 的透明度并禁用点击事件
     */
    public void setRightTextAlphaAndUnClicked(){
        mtv_RightText.setEnabled(false);
        mtv_RightText.setAlpha(0.5f);
    }
    public void setRightText2AlphaAndUnClicked(){
        mtv_RightText2.setEnabled(false);
        mtv_RightText2.setTextColor(getResources().getColor(R.color.home_text_gray));
        mtv_RightText2.setBackgroundResource(R.drawable.shape_bg_send);
    }

    public TextView getMtv_RightText() {
        return mtv_RightText;
    }

    public void setMtv_RightText(TextView mtv_RightText) {
        // Later setters act on the view passed here, while the inflated view stays in the layout.
        this.mtv_RightText = mtv_RightText;
    }

    public TextView getMtv_RightText2() {
        return mtv_RightText2;
    }

    public void setMtv_RightText2(TextView mtv_RightText2) {
        this.mtv_RightText2 = mtv_RightText2;
    }
}
