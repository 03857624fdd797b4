// Stand-in for GlidePalette (not served here): a Glide listener that makes a Palette of the loaded image for its callbacks.
package com.github.florent37.glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.util.LruCache;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class GlidePalette extends BitmapPalette implements RequestListener<Drawable> {

    private static final LruCache<String, Palette> CACHE = new LruCache<>(40);

    private final String url;
    private final List<CallBack> callBacks = new ArrayList<>();

    private GlidePalette(String url) {
        this.url = url;
    }

    public static GlidePalette with(String url) {
        return new GlidePalette(url);
    }

    /** A profile picks the swatch for views this palette colours; callbacks, the only use here, get the whole palette. */
    public GlidePalette use(int paletteProfile) {
        return this;
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        if (callBack != null) {
            callBacks.add(callBack);
        }
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        Palette palette = url == null ? null : CACHE.get(url);
        if (palette == null) {
            Bitmap bitmap = toBitmap(resource);
            // The palette is built synchronously on the calling thread here, while the library
            // generates it asynchronously and calls back once it is ready.
            palette = bitmap == null ? null : Palette.from(bitmap).generate();
            if (palette != null && url != null) {
                CACHE.put(url, palette);
            }
        }
        // Callbacks run even when no bitmap could be taken, then with a null palette; the library
        // starts palette work only when it has a bitmap.
        for (CallBack callBack : callBacks) {
            callBack.onPaletteLoaded(palette);
        }
        // Glide still sets the image on its target.
        return false;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            drawable.setBounds(bounds);
        }
        if (bitmap != null && Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
            // Palette reads pixels, which hardware bitmaps do not allow.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }
}
