/*
 * Lets the user enter a link and turns it into a PublishUrlBean holding the link, the page title
 * and an image address, which is handed to the subclass through onSure. sure fetches and parses
 * the page with Jsoup on an io thread and delivers the result, or the error, on the main thread.
 * The resulting Disposable is kept so that dismissing the window disposes of it. Showing the
 * window centers it and dims the activity, and dismissing it removes the dim.
 */
package com.soldato.myapplication.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.PublishUrlBean;
import com.soldato.myapplication.widget.BasePopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public abstract class PublishUrlPop extends BasePopWindow {

    private final Activity activity;
    /**
     * Holds the latest subscription from sure. The dismiss listener disposes it so that a page
     * load finishing after dismissal does not reach onSure.
     */
    private Disposable disposable;
    @BindView(R.id.et_url)
    EditText etUrl;

    public PublishUrlPop(Activity context) {
        super(context);
        activity = context;
        // SOFT_INPUT_ADJUST_RESIZE lets the keyboard resize the window instead of covering the url
        // field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        });
    }

    @Override
    public void show(View parent) {
        backgroundAlpha(0.75f);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public int layoutID() {
        return R.layout.pop_publish_url;
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_sure)
    void sure() {
        disposable = Observable.create(new ObservableOnSubscribe<PublishUrlBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublishUrlBean> emitter) {
                try {
                    // An empty or malformed entry makes new URL throw, which is caught below and
                    // shown as a toast.
                    String url = etUrl.getText().toString().trim();
                    // The timeout argument is in milliseconds.
                    Document doc = Jsoup.parse(new URL(url), 50000);
                    // text() joins the text of every title tag in head; with none it is an empty
                    // string.
                    String title = doc.head().getElementsByTag("title").text();
                    Elements elements = doc.getElementsByTag("img");
                    Elements elements0 = doc.select("meta[content$=.jpg]");
                    Elements elements1 = doc.select("img[src=.jpeg]");
                    // img stays empty when no loop finds a value. Each later loop overwrites it,
                    // so a non-empty img src wins over a meta content value ending in .jpg, which
                    // in turn wins over an img whose src is exactly .jpeg.
                    String img = "";
                    for (int n = 0; n < elements1.size(); n++) {
                        String src = elements1.attr("src");
                        if (!TextUtils.isEmpty(src)) {
                            img = src;
                            break;
                        }
                    }
                    for (int j = 0; j < elements0.size(); j++) {
                        String src = elements0.attr("content");
                        if (!TextUtils.isEmpty(src)) {
                            img = src;
                            break;
                        }
                    }
                    // Takes the first img element, in document order, whose src is non-empty.
                    for (int i = 0; i < elements.size(); i++) {
                        String src = elements.get(i).attr("src");
                        if (!TextUtils.isEmpty(src)) {
                            img = src;
                            break;
                        }
                    }
                    emitter.onNext(new PublishUrlBean(url, img, title));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Checking isDisposed keeps an error that arrives after dismissal off a
                    // disposed emitter, which RxJava would otherwise route to its global error
                    // handler.
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PublishUrlBean>() {
            @Override
            public void accept(PublishUrlBean publishUrlBean) throws Exception {
                onSure(publishUrlBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The toast shows the exception's class name and message.
                Toast.makeText(activity, throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.rl_layout)
    void layout() {
    }

    /**
     * Called on the main thread with the parsed link; the window stays open unless the subclass
     * dismisses it.
     */
    public abstract void onSure(PublishUrlBean publishUrlBean);
}
