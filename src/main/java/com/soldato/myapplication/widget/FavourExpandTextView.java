/*
 * Shows a liked-by line: an icon followed by clickable nicknames from pointLists joined by "、",
 * rebuilt on every onMeasure. The line count comes from laying out mText at the view's content
 * width. When it exceeds maxLineCount and the view is collapsed, the built text is cut inside the
 * last allowed line and ellipsizeText is appended. Each pass reports its state through Callback,
 * and a click on the view passes whether the limit was exceeded to OnClickExpandTextViewListener.
 * The four-argument setText must run before the first measure, because onMeasure reads pointLists.
 */
package com.soldato.myapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.beans.network_callback_beans.something.SomethingShareBean;
import com.soldato.myapplication.utils.PermissionUtil;

import java.util.List;

public class FavourExpandTextView extends AppCompatTextView {
    private OnClickExpandTextViewListener listener;

    public interface OnClickExpandTextViewListener {
        void onClick(boolean expand);
    }

    /**
     * mText is used only for counting lines and finding the cut position; the displayed text is
     * built from pointLists.
     */
    private CharSequence mText = "";
    private boolean mExpanded;
    private Callback mCallback;
    private List<SomethingShareBean.PointList> pointLists;
    /**
     * Default limit of 7 lines; setMaxLineCount takes effect on the next measure.
     */
    private int maxLineCount = 7;
    /**
     * Recomputed on every measure and read by the click listener.
     */
    private boolean isThanMaxLine;

    private String ellipsizeText = "...全文";

    public FavourExpandTextView(Context context) {
        super(context);
    }

    public FavourExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavourExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public final void setEllipsizeText(String ellipsizeText) {
        this.ellipsizeText = ellipsizeText;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spacing 1.0 and 0.0 give plain line breaks at the content width; the alignment does not
        // change where lines break.
        StaticLayout staticLayout = new StaticLayout(mText, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The "i" at index 0 is the placeholder the image span draws over; the space separates the
        // icon from the first name.
        spannableStringBuilder.append("i ");
        CenteredImageSpan  imageSpan = new CenteredImageSpan(getContext(), R.mipmap.home_vertical_favour_num);
        spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = 0; i < pointLists.size(); i++) {
            // start and end bracket the nickname only, so the "、" separator is not clickable.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(pointLists.get(i).getNickname());
            int end = spannableStringBuilder.length();
            if (i != pointLists.size() - 1) {
                spannableStringBuilder.append("、");
            }
            // Copied into an effectively final local so the anonymous span can read the index.
            int finalI = i;
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Visitors get no navigation; other users open SelfCenterActivity with the
                    // tapped user's id passed as an Integer extra.
                    if (!PermissionUtil.isVisitor(getContext())) {
                        Intent intent = new Intent(getContext(), SelfCenterActivity.class);
                        intent.putExtra("id", Integer.valueOf(pointLists.get(finalI).getId()));
                        getContext().startActivity(intent);

                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws names in blue without the default link underline.
                    ds.setColor(getContext().getResources().getColor(R.color.blue_507DAF));
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        //因为我们要将展开和关闭的操作写在onMeasure中,所以我们必须先判断下当前View的行数,如果小于我们的默认值。那就不管,大于默认值就操作
        if (staticLayout.getLineCount() > maxLineCount) {
            isThanMaxLine = true;
            if (!mExpanded) {//收起状态，截断并追加省略文字
                if (mCallback != null) {
                    mCallback.onCollapse();
                }
                //从前面source中截取出倒数n个，和ellipsizeText的长度相同
                float widthEllipsize = getPaint().measureText(ellipsizeText);
                //获取最后一行的起止位置
                int startPos = staticLayout.getLineStart(maxLineCount - 1);
                int endPos = staticLayout.getLineEnd(maxLineCount - 1);
                String substring = mText.toString().substring(startPos, endPos);
                int i;
                // Walks backwards, growing the suffix until it is at least as wide as
                // ellipsizeText; i is where that suffix starts. For example, with 10px characters,
                // a 40px ellipsis and a last line of "abcdef", i stops at 2 ("cdef"), which leaves
                // "ab".
                for (i = substring.length() - 1; i >= 0; i--) {
                    String s = substring.substring(i, substring.length());
                    float v = getPaint().measureText(s);
                    if (v >= widthEllipsize) {
                        break;
                    }
                }
                // If the whole line is narrower than the ellipsis the loop ends at -1; clamping to
                // 0 drops the whole line.
                if (i < 0) {
                    i = 0;
                }
                String substring1 = substring.substring(0, i);
                String s = substring1 + ellipsizeText;
                // substring2 has length startPos + i + ellipsizeText.length(), so the colour span
                // below covers exactly the ellipsis inserted at startPos + i.
                String substring2 = mText.toString().substring(0, startPos) + s;
                // Cuts the built text where mText is cut, so the icon and the kept names keep
                // their spans.
                spannableStringBuilder.replace(startPos + i, spannableStringBuilder.length(), ellipsizeText);
                // Colours the trailing ellipsizeText.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1177F4")), substring2.length() - ellipsizeText.length(), substring2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spannableStringBuilder);
            } else {//展开状态，显示全部
                if (mCallback != null) {
                    mCallback.onExpand();
                }
                setText(spannableStringBuilder);
            }

        } else {//不用展开和关闭
            isThanMaxLine = false;
            if (mCallback != null) {
                mCallback.onLoss();
            }
            setText(spannableStringBuilder);
        }
        setText(spannableStringBuilder);
        // TextView routes taps to ClickableSpans only through a movement method.
        setMovementMethod(MyLinkMovementMethod.getInstance());
        // Set again on each measure; it reports isThanMaxLine, not mExpanded.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(isThanMaxLine);
                }
            }
        });
    }

    /**
     * setText(text) triggers a new layout pass, where onMeasure replaces the shown text with the
     * built spans.
     */
    public void setText(CharSequence text,List<SomethingShareBean.PointList> pointLists, boolean isExpand, Callback callback) {
        this.pointLists = pointLists;
        mText = text;
        mExpanded = isExpand;
        mCallback = callback;
        setText(text);
    }

    /**
     * requestLayout reruns onMeasure, which rebuilds the text in the new state.
     */
    public void setChanged(Boolean isExpand) {
        mExpanded = isExpand;
        requestLayout();
    }

    /**
     * onExpand fires when the text is over the limit and expanded, onCollapse when it is over the
     * limit and collapsed, and onLoss when it is within the limit.
     */
    interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    public void setOnClickExpandTextViewListener(OnClickExpandTextViewListener listener) {
        this.listener = listener;
    }

    private class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the midpoint between ascent and descent around baseline y.
            // For example, with y=50, ascent=-40 and descent=10 the midpoint is 35, so a 20px-tall
            // drawable gets transY 25 and spans 25 to 45.
            int transY = (y+fm.descent+y+fm.ascent)/2 - b.getBounds().bottom / 2;

            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
