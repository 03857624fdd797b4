/*
 * Lets the user paste a link and turns it into a PublishUrlBean for the subclass. sure trims the
 * text and rejects an empty link. It then fetches and parses the page on the io scheduler and
 * delivers the bean on the main thread. There the subclass's onSure runs before the field is
 * cleared and the dialog closed. The pending fetch is held in disposable so detaching the window
 * can cancel it.
 */
package com.soldato.myapplication.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.PublishUrlBean;
import com.soldato.myapplication.utils.ToastUtil;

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

/**
 * Takes a link, reads the page's title and first image off the main thread and hands them to the
 * subclass through onSure. A page that cannot be read still gives a bean with the link alone.
 */
public abstract class PublishUrlDialog extends Dialog {

    @BindView(R.id.et_url)
    EditText etUrl;

    /**
     * The fetch started by the latest sure tap; kept so onDetachedFromWindow can cancel it.
     */
    private Disposable disposable;

    public PublishUrlDialog(Activity context) {
        super(context, R.style.no_border_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_publish_url);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The width is changed on the window's attributes object itself, making the dialog span
        // the screen width.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        // Disposing stops the main-thread consumer from running onSure or touching etUrl after the
        // window is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDetachedFromWindow();
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_sure)
    void sure() {
        // Trimmed, so a link of only spaces counts as empty and gets the toast.
        final String url = etUrl.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getContext(), "请输入链接");
            return;
        }
        disposable = Observable.create(new ObservableOnSubscribe<PublishUrlBean>() {
            @Override
            public void subscribe(ObservableEmitter<PublishUrlBean> emitter) {
                String title = "";
                String img = "";
                try {
                    // Jsoup fetches and parses the page, waiting at most 50000 milliseconds.
                    Document doc = Jsoup.parse(new URL(url), 50000);
                    title = doc.head().getElementsByTag("title").text();
                    // Looks first at meta tags whose content ends in .jpg; the loop stops at the
                    // first non-empty value.
                    Elements metaImages = doc.select("meta[content$=.jpg]");
                    for (int i = 0; i < metaImages.size() && TextUtils.isEmpty(img); i++) {
                        img = metaImages.get(i).attr("content");
                    }
                    Elements images = doc.getElementsByTag("img");
                    // Reached only when no meta image was found; abs:src resolves a relative src
                    // against the page address.
                    for (int i = 0; i < images.size() && TextUtils.isEmpty(img); i++) {
                        img = images.get(i).attr("abs:src");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Always emitted, even after a failure, so onSure is always called with the link.
                emitter.onNext(new PublishUrlBean(url, img, title));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PublishUrlBean>() {
            @Override
            public void accept(PublishUrlBean publishUrlBean) {
                onSure(publishUrlBean);
                // The field is cleared after onSure, so the subclass sees the bean first, and the
                // dialog then closes.
                etUrl.setText("");
                dismiss();
            }
        });
    }

    /**
     * Called on the main thread; the title and image may be empty.
     */
    public abstract void onSure(PublishUrlBean bean);
}
