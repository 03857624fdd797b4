package com.soldato.myapplication.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * TextView whose end ellipsis also works on spanned text with a movement method set: when the
 * text needs more than maxLines lines, it is cut at the end of the last allowed line and "…" is
 * appended, keeping the spans of the part shown.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";

    private CharSequence fullText;
    private boolean cutting;

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!cutting) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int maxLines = getMaxLines();
        if (fullText != null && width > 0 && maxLines > 0 && maxLines != Integer.MAX_VALUE
                && getEllipsize() == TextUtils.TruncateAt.END) {
            CharSequence shown = cut(fullText, width, maxLines);
            if (!TextUtils.equals(shown, getText())) {
                cutting = true;
                setText(shown);
                cutting = false;
            }
        } else if (fullText != null && !TextUtils.equals(fullText, getText())) {
            cutting = true;
            setText(fullText);
            cutting = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence cut(CharSequence text, int width, int maxLines) {
        Layout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float lineWidth = layout.getLineWidth(maxLines - 1);
        float ellipsisWidth = getPaint().measureText(ELLIPSIS);
        int lineStart = layout.getLineStart(maxLines - 1);
        // Drops characters from the last line until the ellipsis fits beside it.
        while (end > lineStart && (lineWidth + ellipsisWidth > width || Character.isWhitespace(text.charAt(end - 1)))) {
            end--;
            lineWidth = getPaint().measureText(text, lineStart, end);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text, 0, end);
        builder.append(ELLIPSIS);
        return builder;
    }
}
