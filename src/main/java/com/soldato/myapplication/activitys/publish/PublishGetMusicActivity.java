/*
 * Lets the user search for songs by keyword, pick one, save its details through a remote save API,
 * and post it as a PublishMusicEvent over EventBus. Typing in the search field or tapping the
 * search button sends the query to a remote search endpoint. JsoupUtils.search parses the reply
 * into maps that refill musicList and the adapter. A click on a result comes back through
 * onMusicClick, which fetches that song's details, posts them to the save API, and on success
 * posts the event and closes. The isLoading flag lets only one pick be in flight at a time.
 */
package com.soldato.myapplication.activitys.publish;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.adapters.SearchMusciAdapter;
import com.soldato.myapplication.beans.eventbus_bean.PublishMusicEvent;
import com.soldato.myapplication.beans.network_callback_beans.PublishGetMusicDetailBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.JsoupUtils;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SoftInputUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PublishGetMusicActivity extends BaseCommonActivity implements SearchMusciAdapter.OnMusicListener {


    /**
     * Shared backing list: both search callbacks clear and refill it, then hand it to the adapter
     * through setNewData.
     */
    private List<Map<String, String>> musicList = new ArrayList<>();
    private SearchMusciAdapter adapter;
    RecyclerView rvGetMusic;
    private EditText etSearch;
    private TextView tvSearch;

    @Override
    public void loadData() {
        // initView uses etSearch and rvGetMusic, which setView assigns, so it depends on setView
        // having run first.
        initView();
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_publish_get_music, null);
        etSearch = view.findViewById(R.id.et_search_toolbar);
        tvSearch = view.findViewById(R.id.tv_search_toolbar_finish);
        rvGetMusic = view.findViewById(R.id.rv_get_music);

        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rvGetMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built on musicList itself, and this activity registers as its listener so
        // that result clicks arrive in onMusicClick.
        adapter = new SearchMusciAdapter(musicList);
        adapter.setOnMusicListener(this);
        rvGetMusic.setAdapter(adapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The query text is read when the button is tapped and sent as the qword
                // parameter; tagging the request with this activity lets onDestroy cancel it.
                OkHttpUtils.get().url("http://musicmini.baidu.com/app/search/searchList.php").addParams("qword", etSearch.getText().toString()).tag(PublishGetMusicActivity.this).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.logi("onError");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("PublishGetMusicActivity --> SEARCH_MUSIC --> response :" + response);
                            // The list is cleared before parsing, and requireNonNull turns a null
                            // parse result into an exception that the catch logs and reports to
                            // the crash reporter.
                            musicList.clear();
                            musicList.addAll(Objects.requireNonNull(JsoupUtils.search(response)));
                            // Keywords come from the field's text when the reply arrives, which
                            // can differ from the query that produced the reply if the user kept
                            // typing.
                            adapter.setKeyWords(etSearch.getText().toString());
                            adapter.setNewData(musicList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
            }
        });
        view.findViewById(R.id.iv_search_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged below, which sends a search with
                // an empty qword.
                etSearch.setText("");
            }
        });

        return view;
    }

    private void initView() {
        // 延迟后再让输入框获取焦点并弹出软键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // If no input-method service is returned, the field neither takes focus nor shows
                // the keyboard.
                if (imm != null) {
                    etSearch.requestFocus();
                    imm.showSoftInput(etSearch, 0);
                }
            }
        }, 100L);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including deletions and the clear button, sends a new search with
                // the full current text; the reply is handled the same way as the search button's.
                OkHttpUtils.get().url("http://musicmini.baidu.com/app/search/searchList.php").addParams("qword", editable.toString()).tag(PublishGetMusicActivity.this).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.logi("onError");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("PublishGetMusicActivity --> SEARCH_MUSIC --> response :" + response);
                            musicList.clear();
                            musicList.addAll(Objects.requireNonNull(JsoupUtils.search(response)));
                            adapter.setKeyWords(etSearch.getText().toString());
                            adapter.setNewData(musicList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
            }
        });
        // Hides the keyboard as soon as the result list is touched; returning false leaves the
        // touch unconsumed, so the list still scrolls and its items still get clicks.
        rvGetMusic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SoftInputUtil.hideSoftInput(PublishGetMusicActivity.this, etSearch);
                return false;
            }
        });
        // Switches the base class's load layout to its content state right away; no search has to
        // finish first.
        loadLayout.showSuccess();
    }


    @Override
    public void initToolbar() {
        // The base toolbar is hidden because this layout provides its own back button and search
        // field.
        tbBaseCommon.setVisibility(View.GONE);
    }

    /**
     * Picks the first song's cover in order: the big picture if non-empty, else the radio picture,
     * else the small one, else the literal "music.png". For example, an empty big picture and a
     * set radio picture give the radio picture. An empty song list makes get(0) throw, and
     * onMusicClick's catch absorbs that.
     */
    private String getPicUrl(PublishGetMusicDetailBean mPublishGetMusicDetail) {
        if (!TextUtils.isEmpty(mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicBig())) {
            return mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicBig();
        } else if (!TextUtils.isEmpty(mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicRadio())) {
            return mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicRadio();
        } else if (!TextUtils.isEmpty(mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicSmall())) {
            return mPublishGetMusicDetail.getData().getSongList().get(0).getSongPicSmall();
        } else {
            return "music.png";
        }
    }


    /**
     * True from a result click until that pick fails. On success it stays true while the activity
     * finishes, so further clicks are ignored.
     */
    private boolean isLoading = false;

    /**
     * 音乐 item 的点击事件，回调 songId
     *
     * @param songId songId
     */
    @Override
    public void onMusicClick(String songId) {
        // Drops clicks while an earlier pick is still being fetched or saved.
        if (isLoading) return;
        isLoading = true;
        // songId is appended to the query string exactly as received.
        OkHttpUtils.get().url("http://music.taihe.com/data/music/links?songIds=" + songId).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast(App.applicationContext, "似乎出了点问题...");
                isLoading = false;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    PublishGetMusicDetailBean bean = new Gson().fromJson(response, PublishGetMusicDetailBean.class);
                    // Only a reply whose errorCode is 22000 goes on to the save call; any other
                    // code just clears isLoading.
                    if (bean.getErrorCode() == 22000) {
                        String url = getPicUrl(bean);
                        // Every field comes from the first song in the list, and the "" + value
                        // concatenation turns each into a string, so a null name is sent as the
                        // text "null". The secret parameter is whatever AES.encode() returns.
                        OkHttpTools.post().url("https://api.music-share.example/api/v2/music/save").
                                addParams("songId", "" + bean.getData().getSongList().get(0).getSongId()).
                                addParams("songName", "" + bean.getData().getSongList().get(0).getSongName()).
                                addParams("songLink", "" + bean.getData().getSongList().get(0).getSongLink()).
                                addParams("songPicBig", url).
                                addParams("artistName", "" + bean.getData().getSongList().get(0).getArtistName()).
                                addParams("format", "" + bean.getData().getSongList().get(0).getFormat()).
                                addParams("size", "" + bean.getData().getSongList().get(0).getSize()).
                                addParams("time", "" + bean.getData().getSongList().get(0).getTime()).
                                addParams("rate", "" + bean.getData().getSongList().get(0).getRate()).
                                addParams("secret", AES.encode()).tag(PublishGetMusicActivity.this).build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                isLoading = false;
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing or false "success" key counts as failure and
                                    // allows another pick.
                                    if (jsonObject.optBoolean("success")) {
                                        // The event carries the whole detail bean, not only the
                                        // saved fields, and the activity closes only after the
                                        // event has been posted.
                                        EventBus.getDefault().post(new PublishMusicEvent(bean));
                                        finish();
                                    } else {
                                        isLoading = false;
                                    }
                                } catch (Exception e) {
                                    isLoading = false;
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
                    } else {
                        isLoading = false;
                    }
                } catch (Exception e) {
                    isLoading = false;
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity through OkHttpUtils before teardown, so
        // pending searches and detail fetches are stopped when the screen goes away.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
