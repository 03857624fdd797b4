/*
 * A form that sends a name and a URL to the server through OkHttpTools.watchMovieUploading. Two
 * text watchers keep isEmptyName and isEmptyUrl matched to the fields and switch the toolbar text
 * button between a dark and a normal background. The button stays clickable in both states, so the
 * click handler checks the same two flags itself before sending. After the server reports success,
 * the screen sets RESULT_OK and finishes, which makes WatchMovieMineUploadingActivity reload its
 * list. Failures keep the screen open with the typed text, so the user can press again.
 */
package com.soldato.myapplication.activitys.watchMovie;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

public class WatchMovieUploadingActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_base_common)
    TextFinishToolbar tbBaseCommon;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_name)
    EditText etName;

    private UploadingListner listner;

    /**
     * Both flags start true so an upload is refused until each watcher has seen non-empty text.
     */
    private boolean isEmptyName = true;
    private boolean isEmptyUrl = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_uploading);
        ButterKnife.bind(this);

        initBar();
        initView();
    }

    private void initBar() {
        tbBaseCommon.setTitle("剧集详情");
        tbBaseCommon.setTitleTextColor(Color.WHITE);
        tbBaseCommon.setNavigationIcon(R.mipmap.back_white);
        // The button starts with the dark background, which matches both flags starting true.
        tbBaseCommon.isShowRightText2(true);
        tbBaseCommon.setRightText2("上传");
        tbBaseCommon.getMtv_RightText2().setTextColor(getResources().getColor(R.color.white));
        tbBaseCommon.getMtv_RightText2()
                .setBackgroundResource(R.drawable.shape_btn_uploading_dark);
        listner = new UploadingListner();
        tbBaseCommon.getMtv_RightText2().setOnClickListener(listner);
    }


    private void initView() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked, so a name of a single space counts as filled, and the
                // URL format is never validated.
                if (s.length() == 0) {
                    isEmptyName = true;
                } else {
                    isEmptyName = false;
                }
                // Both watchers apply the same rule. With name "a" and an empty URL the button
                // stays dark, and typing one URL character switches it to the normal background.
                if (isEmptyName || isEmptyUrl) {
                    tbBaseCommon.getMtv_RightText2()
                            .setBackgroundResource(R.drawable.shape_btn_uploading_dark);
                } else {
                    tbBaseCommon.getMtv_RightText2().setBackgroundResource(R.drawable.shape_btn_uploading);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    isEmptyUrl = true;
                } else {
                    isEmptyUrl = false;
                }
                if (isEmptyName || isEmptyUrl) {
                    tbBaseCommon.getMtv_RightText2()
                            .setBackgroundResource(R.drawable.shape_btn_uploading_dark);
                } else {
                    tbBaseCommon.getMtv_RightText2().setBackgroundResource(R.drawable.shape_btn_uploading);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private class UploadingListner implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The real check, because a dark background does not stop clicks. With either field
            // empty, nothing happens and no message is shown.
            if (!isEmptyName && !isEmptyUrl) {
                loadLayout.showLoading();
                // Both texts are read at click time, so they match what the watchers last saw.
                OkHttpTools.watchMovieUploading(etName.getText().toString(), etUrl.getText().toString(),
                        new MyStringCallBack() {
                            @Override
                            public void onSuccess(Object response) {
                                BaseEntityBean bean = (BaseEntityBean) response;
                                if (bean.isSuccess()) {
                                    loadLayout.showSuccess();
                                    ToastUtil.showToast(WatchMovieUploadingActivity.this, "上传成功");
                                    // The empty Intent carries no data. The caller only checks the
                                    // result code.
                                    setResult(RESULT_OK, new Intent());
                                    finish();
                                } else {
                                    // A response that is not a success shows the error state with
                                    // no toast and does not finish, so the form stays filled.
                                    loadLayout.showError();
                                }
                            }

                            @Override
                            public void onError() {
                                ToastUtil.showToast(WatchMovieUploadingActivity.this, "上传失败，请重试！");
                                loadLayout.showError();
                            }

                            @Override
                            public void onFailed() {
                                ToastUtil.showToast(WatchMovieUploadingActivity.this, "上传失败，请重试！");
                                loadLayout.showError();
                            }
                        });
            }
        }
    }

}
