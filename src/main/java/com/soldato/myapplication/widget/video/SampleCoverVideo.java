package com.soldato.myapplication.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * List player with a cover image: loadCoverImage shows a picture (with a placeholder while it
 * loads) until playback starts; the fullscreen copy shows the same cover.
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    protected ImageView mCoverImage;
    protected String mCoverOriginUrl;
    protected int mDefaultRes;

    public SampleCoverVideo(Context context) {
        this(context, null);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCoverImage = new ImageView(context);
        mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(mCoverImage);
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().placeholder(res).error(res).centerCrop())
                .into(mCoverImage);
    }

    /**
     * Puts a recycled row's player back to its idle look (cover and start button), unless it is
     * the one playing.
     */
    public void initUIState() {
        if (!isCurrentMediaListener()) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        if (from instanceof SampleCoverVideo && to instanceof SampleCoverVideo) {
            SampleCoverVideo source = (SampleCoverVideo) from;
            if (source.mCoverOriginUrl != null) {
                ((SampleCoverVideo) to).loadCoverImage(source.mCoverOriginUrl, source.mDefaultRes);
            }
        }
    }
}
