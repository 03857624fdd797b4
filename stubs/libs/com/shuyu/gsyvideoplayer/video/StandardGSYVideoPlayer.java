// Stand-in for GSYVideoPlayer (not served by any registry here): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** The standard player: before streaming over mobile data it asks the user first. */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {
    protected boolean mNeedShowWifiTip = true;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.mNeedShowWifiTip = needShowWifiTip;
    }

    @Override
    protected void startButtonLogic() {
        if (mNeedShowWifiTip && isRemote() && onMobileData()) {
            showWifiDialog();
            return;
        }
        super.startButtonLogic();
    }

    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前为非WIFI网络，播放将消耗流量，是否继续？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StandardGSYVideoPlayer.super.startButtonLogic();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private boolean isRemote() {
        return mUrl != null && (mUrl.startsWith("http://") || mUrl.startsWith("https://"));
    }

    private boolean onMobileData() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }
}
