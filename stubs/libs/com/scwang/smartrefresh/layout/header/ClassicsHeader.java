// Stand-in for SmartRefreshLayout 1.1 (not served by any registry here): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Header row built in code: a spinner while refreshing and a line of text for the state. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private static final String REFRESHING = "正在刷新...";
    private static final String FINISH = "刷新完成";

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    /**
     * Only a progress spinner and a title line here; the real ClassicsHeader also shows an arrow
     * and a last-update time.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress);
        title = new TextView(context);
        title.setText(REFRESH_HEADER_PULLING);
        addView(title);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                title.setText(REFRESH_HEADER_RELEASE);
                progress.setVisibility(GONE);
                break;
            case Refreshing:
                title.setText(REFRESHING);
                progress.setVisibility(VISIBLE);
                break;
            case RefreshFinish:
                title.setText(FINISH);
                progress.setVisibility(GONE);
                break;
            default:
                title.setText(REFRESH_HEADER_PULLING);
                progress.setVisibility(GONE);
                break;
        }
    }
}
