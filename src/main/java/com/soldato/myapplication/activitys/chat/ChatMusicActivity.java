/*
 * Shows a music web page in an embedded AgentWeb view and can share that page into an IM
 * conversation through RongIM. The page URL, title mode and share target come from the static
 * StaticConstant.chatMusicEvent and StaticConstant.isChatMusic, read in processingLogic on
 * creation and again in onNewIntent when the activity is reused. Leaving by Back or the cut button
 * does not finish the activity: it adds a floating view and moves the task to the background, and
 * only removing that floating view or pressing close finishes it. WebView lifecycle calls are
 * forwarded to AgentWeb from onPause, onResume and onDestroy.
 */
package com.soldato.myapplication.activitys.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.beans.eventbus_bean.ChatMusicEvent;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.widget.floatingview.FloatingMagnetView;
import com.soldato.myapplication.widget.floatingview.FloatingView;
import com.soldato.myapplication.widget.floatingview.MagnetViewListener;
import com.soldato.myapplication.widget.rongIm.MusicMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMusicActivity extends BanWaiActivity {
    @BindView(R.id.fl_web)
    FrameLayout flWeb;

    private AgentWeb mAgentWeb;
    /**
     * Loaded when no event is pending; otherwise replaced by the event's URL, and compared in
     * onNewIntent to avoid reloading the same page.
     */
    private String musicUrl = "https://music.163.com";
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String targetId; // 分享目标的 id
    private Conversation.ConversationType conversationType; // 分享目标的会话类型

    @Override
    public int layoutID() {
        return R.layout.activity_chat_music;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        if (StaticConstant.chatMusicEvent != null) {
            ChatMusicEvent chatMusicEvent = StaticConstant.chatMusicEvent;
            // The event text may contain words around the link; only the first URL is kept, or ""
            // when there is none.
            String url = getCompleteUrl(chatMusicEvent.getUrl());
            // 分享时 的 音乐链接
            if (StaticConstant.isChatMusic) {
                tvTitle.setText("一起听");
                // The share button is visible only in listen-together mode with a target id, which
                // is when targetId and conversationType are set for share().
                if (!TextUtils.isEmpty(chatMusicEvent.getTargetId())) {
                    targetId = chatMusicEvent.getTargetId();
                    conversationType = chatMusicEvent.getConversationType();
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }
            } else {
                tvTitle.setText("");
                share.setVisibility(View.GONE);
            }
            musicUrl = url;
        }
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(flWeb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 。
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent))// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Web links stay inside the WebView; returning false lets it load them
                        // itself.
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            return false;
                        }
                        try {

                            // Any other scheme is handed to the system as an ACTION_VIEW intent;
                            // if no app handles it the exception is caught and printed, and
                            // returning true stops the WebView from loading it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                })
                .createAgentWeb()
                .ready()
                .go(musicUrl);

        WebSettings mWebSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
        mWebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
         if (StaticConstant.chatMusicEvent != null) {
             ChatMusicEvent chatMusicEvent = StaticConstant.chatMusicEvent;
             String url = getCompleteUrl(chatMusicEvent.getUrl());
             // Unlike processingLogic, a reused activity ignores an event with no usable URL and
             // keeps its current page, title and share target.
             if (TextUtils.isEmpty(url)) return;

             if (StaticConstant.isChatMusic) {
                 tvTitle.setText("一起听");
                 if (!TextUtils.isEmpty(chatMusicEvent.getTargetId())) {
                     targetId = chatMusicEvent.getTargetId();
                     conversationType = chatMusicEvent.getConversationType();
                     share.setVisibility(View.VISIBLE);
                 } else {
                     share.setVisibility(View.GONE);
                 }
             } else {
                 tvTitle.setText("");
                 share.setVisibility(View.GONE);
             }

             // Title and share target are refreshed first; the page itself is reloaded only when
             // the URL actually changed.
             if (musicUrl.equals(url)) return;
             musicUrl = url;
             mAgentWeb.getUrlLoader().loadUrl(url);
         }
    }

    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // AgentWeb.back() steps back in web history and returns false when there is none; only
            // then is the screen minimised. The key is consumed either way, so Back never finishes
            // this activity.
            if (!mAgentWeb.back()) {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_share)
    void share() {
        // Shares the URL the WebView is showing now, which can differ from musicUrl after in-page
        // navigation.
        MusicMessage musicMessage = MusicMessage.obtain(mAgentWeb.getWebCreator().getWebView().getUrl());
        Message message = Message.obtain(targetId, conversationType, musicMessage);
        // Send results are not handled; the screen is minimised right after the call whatever the
        // outcome.
        RongIM.getInstance().sendMessage(message, "[音乐]", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
        back();

    }

    @OnClick(R.id.tv_cut)
    void back() {
        // Removing the floating view later finishes this activity; tapping it does nothing here.
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {
                finish();
            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
            }
        });
        // Passing true lets the task move back even when this activity is not the task's root, so
        // it stays alive behind the floating view instead of being destroyed.
        moveTaskToBack(true);
    }

    @OnClick(R.id.tv_close)
    void close() {
        // Unlike back(), this ends the session: the floating view is removed and the activity
        // finished.
        FloatingView.get().remove();
        finish();
    }

    /**
     * 获取一段文本里的第一个url地址
     */
    private String getCompleteUrl(String text) {
        // Null or empty input returns "" without running the pattern.
        if (TextUtils.isEmpty(text)) return "";
        List<String> urls = new ArrayList<>();
        String regex = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})" +
                "(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)" +
                "|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?" +
                "(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        while (m.find()) {
            urls.add(m.group(1) != null ? m.group() : "http://" + m.group());
        }
        // Every match is collected, but only the first is returned.
        return urls.size() > 0 ? urls.get(0) : "";
    }


}
