/*
 * Shows a line of users: a leading icon followed by their nicknames joined with "、", where each
 * name is clickable and opens SelfCenterActivity with that user's id. setData stores the list and
 * rebuilds the spannable text. Name i in the text is matched to entry i of the list when clicked.
 * An inner ImageSpan subclass draws the icon centered vertically on the text line instead of on
 * the baseline.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;

import java.util.List;

public class Favours extends AppCompatTextView {

    /**
     * Read again on every click to look up the id, so it must not be emptied while the text is
     * shown; setData with null would throw in initView.
     */
    private List<HomeBean.ListBean.PointList> mList;

    public void setData(List<HomeBean.ListBean.PointList> list) {
        mList = list;
        initView();
    }

    public Favours(Context context){
        this(context,null);
    }

    public Favours(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public Favours(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    private void initView(){
        StringBuilder sb=new StringBuilder();
        // Every nickname gets a trailing "、", and the last one is cut off below. An empty list
        // gives an empty string.
        for (int i=0;i<mList.size();i++){
            sb.append(mList.get(i).getNickname()+"、");
        }
        // Without this movement method the ClickableSpans never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());

        // Math.max keeps the end at 0 when no separator exists, since lastIndexOf then returns -1;
        // for nicknames A and B, sb is "A、B、", lastIndexOf is 3 and users is "A、B".
        String users=sb.substring(0,Math.max(sb.lastIndexOf("、"),0));
        // Transparent so a tapped name gets no colored press background.
        setHighlightColor(Color.TRANSPARENT);
        setText(addClickPart(users), TextView.BufferType.SPANNABLE);
    }
    private SpannableStringBuilder addClickPart(String users) {

        CenteredImageSpan imageSpan =new CenteredImageSpan(getContext(),R.mipmap.home_vertical_favour_num);
        // The image span replaces the placeholder character at index 0, and the space separates
        // the icon from the first name, so names start at offset 2.
        SpannableString spanStr=new SpannableString("i ");
        spanStr.setSpan(imageSpan,0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder ssb = new SpannableStringBuilder(spanStr);
        ssb.append(users);
        // A nickname containing "、" splits into extra pieces, so index can exceed the list size;
        // onClick then falls back to the last entry.
        String[] users_array=users.split("、");
        int offset=0;
        if(users_array.length>0){
            for (int i=0;i<users_array.length;i++){
                String user_name=users_array[i];
                // Names follow each other separated by one "、", so each start is the running
                // offset within users, shifted past the icon.
                int start=offset+spanStr.length();
                // The +1 skips the separator: for users "Ann、Bo", Ann spans 2..5, offset becomes
                // 4, and Bo spans 6..8.
                offset+=user_name.length()+1;
                final int index=i;
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        int position;
                        if (index<mList.size()){
                            position=index;
                        }else {
                            position=mList.size()-1;
                        }
                        Intent intent=new Intent(getContext(), SelfCenterActivity.class);
                        // The id is stored as a string; a non-numeric value throws
                        // NumberFormatException here.
                        intent.putExtra("id",Integer.parseInt(mList.get(position).getId()));
                        getContext().startActivity(intent);
                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#507daf"));
                        ds.setUnderlineText(false);
                    }
                },  start,start + user_name.length(), 0);
            }
        }

        return ssb.append("");
    }

    /**
     * 将ImageSpan中的Drawable垂直居中绘制
     */
    public class CenteredImageSpan extends ImageSpan {


        public CenteredImageSpan(Context context, int drawableRes) {
            super(context, drawableRes);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            // (y + descent + y + ascent) / 2 is the middle of the text line, since ascent is
            // negative; subtracting half the drawable's bottom bound centers the icon there. With
            // y 100, ascent -30, descent 8 and bottom 40, the middle is 89 and transY is 69.
            int transY = ((y + fm.descent + y + fm.ascent) / 2
                    - drawable.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on this canvas.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

}
