// Stand-in for RongCloud IMKit (not served by any registry here): the emoji set (the Unicode emoticons block, U+1F600 to U+1F64F) drawn as text.
package io.rong.imkit.emoticon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class AndroidEmoji {
    /**
     * IMKit reads its emoji code points and pictures from its own resources rather than using this
     * fixed block.
     */
    private static final int FIRST = 0x1F600;
    private static final int COUNT = 0x1F64F - FIRST + 1;

    public static int getEmojiSize() {
        return COUNT;
    }

    public static int getEmojiCode(int index) {
        return FIRST + index;
    }

    public static Drawable getEmojiDrawable(Context context, int index) {
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        // Draws the character as text in the device font, so how it looks and whether it shows at
        // all depend on the font, unlike the bundled IMKit pictures.
        return new EmojiDrawable(new String(Character.toChars(getEmojiCode(index))), size);
    }

    private static class EmojiDrawable extends Drawable {
        private final String text;
        private final int size;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String text, int size) {
            this.text = text;
            this.size = size;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size * 0.8f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
