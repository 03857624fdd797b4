/*
 * Hosts a web page in a WebView and bridges it to native screens, image picking and sharing.
 * onCreate reads the launching intent, sets up the toolbar and the optional JavaScript bridge,
 * then builds a URL from intent extras and stored preferences and loads it. When the page asks for
 * a file, the chrome client stores the page's callback and opens an image picker; onActivityResult
 * later hands the picked URIs back through that same callback and clears it. The bridge methods
 * let the page close the screen, open profile or login screens, and show share dialogs on the UI
 * thread.
 */
package com.soldato.myapplication.activitys.common;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.dialog.MeetShareDialog;
import com.soldato.myapplication.dialog.MemberShareDialog;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.FiveClickListener;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.SoftKeyboardUtil;
import com.soldato.myapplication.utils.UmengShareUtils;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen whose behavior is chosen by intent extras: "url", "title", "isShowToolbar",
 * "isNewSomething" and "isMember".
 */
public class WebviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_webview)
    TextFinishToolbar tbWebview;
    @BindView(R.id.wv_webview)
    WebView wvWebview;

    /**
     * Final URL path, with its query, that is handed to App.serverUrl before loading.
     */
    private String url;
    /**
     * Pending callback from the single-URI chooser path; it is set when the chooser opens and
     * cleared once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult answers it in preference to
     * uploadMessage when both are set.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code that marks picker results so onActivityResult can tell them from share results.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Launching intent cached in onCreate; initToolbar and initView both read its extras.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        SoftKeyboardUtil.assistActivity(this);
        // The intent must be stored before initToolbar and initView run. initToolbar runs first so
        // the JavaScript bridge is registered before initView loads the page, since an added
        // interface only shows up on the next page load.
        intent = getIntent();
        initToolbar();
        initView();


    }

    /**
     * Back steps through the WebView's history first and closes the screen only when there is
     * nothing left to go back to; both cases consume the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wvWebview.canGoBack()) {
                wvWebview.goBack();
                return true;
            } else {
                // 返回前一个页面
                finish();
                return true;
            }
        }
        // Other keys return false without calling super.onKeyDown.
        return false;
    }

    private void initView() {
        // Page scripts must run for the javascript: call in startJsLottery and for the bridge
        // methods to be reached.
        wvWebview.getSettings().setJavaScriptEnabled(true);
        wvWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvWebview.getSettings().setLoadWithOverviewMode(true);
        // Mixed-content mode only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvWebview.getSettings().setDomStorageEnabled(true);
        // Returning false lets the WebView follow every link itself, so navigation stays inside
        // this screen.
        wvWebview.setWebViewClient(new WebViewClient(){
                                       @Override
                                       public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
                                       }
                                   }
        );
        // Every chooser entry point follows the same pattern: save the page's callback in a field,
        // then launch the image picker; the answer arrives later in onActivityResult.
        wvWebview.setWebChromeClient(new WebChromeClient() {
            // Legacy file chooser callbacks of older WebView versions
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
            // For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the WebView the app now owns filePathCallback and will call
                // onReceiveValue on it.
                return true;
            }
        });



        Log.e("WEbview","url: ===="+intent.getStringExtra("url")+"&brand="+ Build.BRAND+"&model="+Build.MODEL);
        // Three URL forms. With isNewSomething the extra is used unchanged. With isMember a user
        // id is appended: for url "a/b" and stored user_id 7 the result is "a/b?userId=7", and -1
        // is used when none is stored.
        if (intent.getBooleanExtra("isNewSomething", false)) {
            url = intent.getStringExtra("url");
            wvWebview.loadUrl(App.serverUrl(url));
        } else if (intent.getBooleanExtra("isMember", false)) {
            url = intent.getStringExtra("url")+"?userId="+SharedPrefUtil.getInt(this,"user_id",-1);
            wvWebview.loadUrl(App.serverUrl(url));
        } else {
            // Only this default branch clears the red-dot flag through readRedDot.
            readRedDot();
            // Appends the stored token (empty if absent) and the device brand and model. Each
            // branch appends with "?", so the url extra is expected to carry no query of its own.
            url = intent.getStringExtra("url")+"?token="+ SharedPrefUtil.getString(this,"token","")+"&brand="+ Build.BRAND+"&model="+Build.MODEL;
            wvWebview.loadUrl(App.serverUrl(url));
        }
    }
    // Create an intent for image chooser.
    private void openImageChooserActivity() {
        // GET_CONTENT with CATEGORY_OPENABLE limits the picker to images that can be opened as
        // streams.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Share results are passed to the share SDK so its callbacks fire for the dialogs opened
        // from the bridge.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE){
            // Nothing to answer when no chooser is pending.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // A cancelled pick or missing data yields null, which tells the page no file was
            // chosen.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return;
        // Stays null on cancel or missing intent, which the WebView treats as no selection.
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several picked items arrive as ClipData, one URI per item; for two items results
                // has length 2.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, results is replaced by that single URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is answered once and then cleared, so a later result with no chooser
        // pending returns early.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void initToolbar() {
        // The toolbar shows by default; hiding it is what turns on the JavaScript bridge.
        if (intent.getBooleanExtra("isShowToolbar", true)) {
            tbWebview.setTitle(intent.getStringExtra("title"));
        } else {
            tbWebview.setVisibility(View.GONE);
            // The page reaches JSInterface as window.javaInterface.
            wvWebview.addJavascriptInterface(new JSInterface(),"javaInterface");
        }
    }

    /**
     * Runs the page's own shareCallback function by loading a javascript: URL into the current
     * page.
     */
    public void startJsLottery(){
        wvWebview.loadUrl("javascript:shareCallback()");
    }

    private void readRedDot() {
        // On success the mine-match red dot is cleared and listeners are told through EventBus,
        // unless the shared message bean is null or the user is a visitor. Errors and failures are
        // ignored, so the dot simply stays.
        OkHttpTools.extraDel(108, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (StaticConstant.messageNumberBean != null && !SharedPrefUtil.getBoolean(WebviewActivity.this, "key_is_visitor",false)) {
                    StaticConstant.messageNumberBean.setMineMatchCodeDotShow(false);
                    EventBus.getDefault().post(new UnreadMessageChangeEvent());
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    class JSInterface{
        @JavascriptInterface
        public void clickOnAndroid(){
            // Closes the screen from the page, the same as pressing back with no history.
            finish();
        }
        @JavascriptInterface
        public void startSelfCenterActivity(String id){
            try{
                Intent intent = new Intent(WebviewActivity.this, SelfCenterActivity.class);
                // A non-numeric id makes parseInt throw. The catch logs it and reports it to Bugly
                // instead of crashing, and no screen opens.
                intent.putExtra("id", Integer.parseInt(id));
                startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
        @JavascriptInterface
        public void startLoginActivity(){
            // Opens the login screen on top of this one without finishing it.
            try{
                Intent intent = new Intent(WebviewActivity.this, NewLoginActivity.class);
                startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
        @JavascriptInterface
        public void showShareDialog(){
            // The page calls this on the web view's bridge thread, and a dialog is made and shown
            // only on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Each of the five buttons shares the app to one platform: WeChat chat,
                        // WeChat moments, Weibo, QZone and QQ. Weibo and QQ get empty title and
                        // text.
                        MeetShareDialog meetShareDialog = new MeetShareDialog(WebviewActivity.this, new FiveClickListener() {
                            @Override
                            public void FirClickListener() {
                                UmengShareUtils.shareSoft(WebviewActivity.this,SHARE_MEDIA.WEIXIN,"班外APP-轻松认识新同学","任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                            }

                            @Override
                            public void SecClickListener() {
                                UmengShareUtils.shareSoft(WebviewActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE,"班外——一个帮你认识更多同学的大学社交APP！","班外——一个帮你认识更多同学的大学社交APP！");
                            }

                            @Override
                            public void ThirdClickListener() {
                                UmengShareUtils.shareSoft(WebviewActivity.this,SHARE_MEDIA.SINA,"","");
                            }

                            @Override
                            public void ForthClickListener() {
                                UmengShareUtils.shareSoft(WebviewActivity.this,SHARE_MEDIA.QZONE,"班外APP-轻松认识新同学","任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");

                            }

                            @Override
                            public void FivthClickListener() {
                                UmengShareUtils.shareSoft(WebviewActivity.this,SHARE_MEDIA.QQ,"","");

                            }
                        });
                        meetShareDialog.show();
                    }catch(Exception e){
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        }
        @JavascriptInterface
        public void leaguerShareDialog(){
            // The page calls this on the web view's bridge thread, and a dialog is made and shown
            // only on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // This dialog uses webViewShareCode instead of shareSoft. Its first and
                        // fifth buttons do nothing.
                        MemberShareDialog memberShareDialog = new MemberShareDialog(WebviewActivity.this, new FiveClickListener() {
                            @Override
                            public void FirClickListener() {

                            }

                            @Override
                            public void SecClickListener() {
                                UmengShareUtils.webViewShareCode(WebviewActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "班外——一个帮你认识更多同学的大学社交APP！", "班外——一个帮你认识更多同学的大学社交APP！");
                            }

                            @Override
                            public void ThirdClickListener() {
                                UmengShareUtils.webViewShareCode(WebviewActivity.this, SHARE_MEDIA.SINA, "", "");
                            }

                            @Override
                            public void ForthClickListener() {
                                UmengShareUtils.webViewShareCode(WebviewActivity.this, SHARE_MEDIA.QZONE, "班外APP-轻松认识新同学", "任选大学年级、看颜值性格交朋友，和喜欢的同学彼此认识");
                            }

                            @Override
                            public void FivthClickListener() {

                            }
                        });
                        memberShareDialog.show();
                    }catch(Exception e){
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        }
    }
}
