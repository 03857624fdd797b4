// Stand-in for GlidePalette (not served here): the palette profile constants and the callback told the palette of a loaded image.
package com.github.florent37.glidepalette;

import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;

public class BitmapPalette {

    public @interface Profile {
        int VIBRANT = 0;
    }

    public interface CallBack {
        void onPaletteLoaded(@Nullable Palette palette);
    }
}
