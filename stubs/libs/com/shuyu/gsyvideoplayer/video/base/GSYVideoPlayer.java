// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The fullscreen copy of this player while it is shown, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer != null && mFullPlayer.getParent() != null ? (GSYVideoPlayer) mFullPlayer : null;
    }

    /** The player on screen: the fullscreen copy while it is shown, else this one. */
    public GSYVideoPlayer getCurrentPlayer() {
        GSYVideoPlayer full = getFullWindowPlayer();
        return full != null ? full : this;
    }
}
