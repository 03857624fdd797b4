/*
 * A TextView that collapses long text to maxLine lines ending in an ellipsis and a clickable "全文"
 * link. Clicking the link swaps in the full text followed by a "收起" link, and clicking again
 * restores the collapsed form. The cut point is computed in a one-shot global layout listener,
 * because it needs the view's measured width. One ReadMoreClickableSpan instance serves both links
 * and flips the shared collapsed flag.
 */
package com.soldato.myapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

// 可查看全文的TextView
public class MaxLinesTextView extends TextView {

    private static final String ELLIPSE = "...";
    private static final String EXPANDEDTEXT = "全文";
    private static final String COLLAPSEDTEXT = "收起";

    /**
     * Number of lines kept in the collapsed form; the last of them also holds the ellipsis and
     * link.
     */
    private int maxLine = 2;

    private String expandedText = EXPANDEDTEXT;
    private String collapsedText = COLLAPSEDTEXT;
    private CharSequence collapsedCs;
    private String text;// 传进来的文本
    private boolean collapsed = true;
    private int allLines;// 全部文本占的行数

    /**
     * The same span object is attached to whichever link is showing. Each setSpan therefore moves
     * it onto the new text.
     */
    private ReadMoreClickableSpan viewMoreSpan = new ReadMoreClickableSpan();

    public MaxLinesTextView(Context context) {
        super(context);
        init();
    }

    public MaxLinesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaxLinesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MaxLinesTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public TextPaint getPaint() {
        return super.getPaint();
    }

    private void init() {
        // Starts equal to maxLine (2), so the first setShowText always takes the layout-listener
        // path.
        allLines = maxLine;
        expandedText = EXPANDEDTEXT;
        collapsedText = COLLAPSEDTEXT;
    }

    public void setShowText(final String text) {
        this.text = text;
        if (allLines > 0) {
            // Before layout, getWidth is 0, so measuring waits for the next layout pass.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = getViewTreeObserver();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself so the truncation runs once per setShowText
                        // call. The pre-Jelly Bean method name is used on older devices.
                        obs.removeOnGlobalLayoutListener(this);
                    } else {
                        obs.removeGlobalOnLayoutListener(this);
                    }

                    TextPaint tp = getPaint();
                    float width = tp.measureText(text);// 获取文本总长度

                    int showWidth = getWidth() - getPaddingRight() - getPaddingLeft();
                    // Rounds the line estimate up. For example, a width of 450 over showWidth 200
                    // gives 2 with remainder 50, so lines becomes 3.
                    int lines = (int) (width / showWidth);
                    if (width % showWidth != 0) {
                        lines++;
                    }

                    // Recomputed here and stored, so the else branch in setShowText is reached
                    // only if this ceiling comes out at zero or below.
                    allLines = (int) Math.ceil(tp.measureText(text + collapsedText) / showWidth);// 计算全部文本的行数

                    if (lines > maxLine) {
                        // An average characters-per-line step, used as a first guess for each line
                        // end. For example, 90 characters over 3 lines gives 30.
                        int expect = text.length() / lines;
                        int end = 0;
                        int lastLineEnd = 0;
                        int expandedTextWidth = (int) tp.measureText(ELLIPSE + expandedText);
                        for (int i = 1; i <= maxLine; i++) {
                            int tempWidth = 0;
                            // Only the last kept line reserves width for the "..." plus link text.
                            if (i == maxLine) {
                                tempWidth = expandedTextWidth;
                            }

                            end += expect;
                            if (end > text.length()) {
                                end = text.length();
                            }
                            // If the guess overflows, the end index moves back one character at a
                            // time until the slice fits. Otherwise it moves forward until the
                            // slice reaches the width, then steps back one so it stays under it.
                            if (tp.measureText(text, lastLineEnd, end) > showWidth - tempWidth) {// 文本长度大于宽度了
                                end -= 1;
                                while (tp.measureText(text, lastLineEnd, end) > showWidth - tempWidth) {// 慢慢测量末尾到最大宽度的位置
                                    end -= 1;
                                }
                            } else {// 末尾没规定到最后的位置，慢慢加
                                end += 1;
                                while (tp.measureText(text, lastLineEnd, end) < showWidth - tempWidth) {
                                    end += 1;
                                }
                                end -= 1;
                            }
                            lastLineEnd = end;
                        }

                        // Collapsed form: the text up to the computed end, then "...", then the
                        // link label. The span goes over the label only.
                        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, end).append(ELLIPSE).append(expandedText);
                        collapsedCs = addClickableSpan(s, expandedText);
                        setText(collapsedCs);
                        // LinkMovementMethod is what routes taps to the ClickableSpan. Without it
                        // the link would not respond.
                        setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        setText(text);
                    }
                }
            });

            // Because the listener is removed after one run, the real text is set only from inside
            // it.
            setText("");// 清空，使TextView测量不会收到影响
        } else {
            setText(text);
        }

    }


    /**
     * The span covers the last trimText.length() characters, which is exactly the link label that
     * was just appended.
     */
    private CharSequence addClickableSpan(SpannableStringBuilder s, CharSequence trimText) {
        s.setSpan(viewMoreSpan, s.length() - trimText.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private class ReadMoreClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // Collapsed state shows the full text plus the "收起" link; expanded state restores the
            // cached collapsedCs. The flag is flipped afterwards to record the new state.
            if (collapsed) {
                SpannableStringBuilder s = new SpannableStringBuilder(text).append(collapsedText);
                setText(addClickableSpan(s, collapsedText));// 展开
            } else {
                setText(collapsedCs);
            }
            collapsed = !collapsed;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            // The link is drawn in a fixed blue with no underline.
            ds.setColor(Color.parseColor("#1da1f2"));
        }
    }
}
