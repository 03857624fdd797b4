/*
 * Gives a MusicPlayerView its seek bar, time labels, start button and loading spinner by looking
 * each one up by id in a source view, and routes clicks on the start button to the view's onClick.
 * The one-argument constructor uses the target itself as the source. unbind clears these fields
 * and the click listener and may run only once; a second call throws.
 */
package com.soldato.myapplication.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldato.myapplication.R;
import com.tt.whorlviewlibrary.WhorlView;

/**
 * MusicPlayerView_ViewBinding
 */
public class MusicPlayerView_ViewBinding implements Unbinder {
    private MusicPlayerView target;

    private View startView;

    @UiThread
    public MusicPlayerView_ViewBinding(MusicPlayerView target) {
        this(target, target);
    }

    @UiThread
    public MusicPlayerView_ViewBinding(MusicPlayerView target, View source) {
        this.target = target;

        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.sbMusic = Utils.findRequiredViewAsType(source, R.id.sb_music, "field 'sbMusic'", SeekBar.class);

        // The start button is found once and kept as a View because both the field and the click
        // handler use it, and unbind must detach the listener later.
        startView = Utils.findRequiredView(source, R.id.iv_music_start, "field 'ivMusicStart' and method 'onClick'");
        target.ivMusicStart = Utils.castView(startView, R.id.iv_music_start, "field 'ivMusicStart'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a fast double tap toggles play only once.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.whorl2 = Utils.findRequiredViewAsType(source, R.id.whorl2, "field 'whorl2'", WhorlView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MusicPlayerView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.sbMusic = null;
        target.ivMusicStart = null;
        target.whorl2 = null;

        // Detaching the listener stops later clicks from calling into a view whose fields are now
        // null.
        startView.setOnClickListener(null);
        startView = null;
    }
}
