/*
 * Searches schools by name and returns the one picked by posting a ChooseSchoolEvent on the
 * default EventBus, then closes the screen. onCreate sends an empty-name search to fill the list
 * at start, and each edit of the search field sends another. All requests take a number from
 * searchSeq, and a reply whose number is no longer the latest is dropped, so an older reply cannot
 * overwrite a newer list. searchSchoolBean keeps the last accepted reply, and item clicks read the
 * chosen school from it.
 */
package com.soldato.myapplication.activitys.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.SearchSchoolAdapter;
import com.soldato.myapplication.beans.eventbus_bean.ChooseSchoolEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.soldato.myapplication.widget.toolbar.SearchToolbar;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择学校
 *
 */
public class ChooseSchoolActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_choose_school)
    SearchToolbar tbChooseSchool;
    @BindView(R.id.rv_choose_school)
    RecyclerView rvChooseSchool;
    private SearchSchoolAdapter adapter;
    /**
     * Last accepted search reply; the adapter shows its entity list and the click handler indexes
     * into that same list.
     */
    private SearchSchoolBean searchSchoolBean;
    /**
     * Created on the first reply that is handled and reused after that.
     */
    private Gson mGson;
    /**
     * Number of the most recent request. For example, if request A gets 1 and request B gets 2,
     * and A's reply arrives after B's, 1 != 2 and A's reply is dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        ButterKnife.bind(this);
        // The text watcher is attached here, before the initial request below takes its number.
        initView();
        rvChooseSchool.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the field's text as it is when the adapter is created; later edits are
        // not passed to it again.
        adapter = new SearchSchoolAdapter(tbChooseSchool.getEdittext().getText().toString());
        rvChooseSchool.setAdapter(adapter);

        // The first load takes a number as well, so if the user types before it returns, its
        // result is dropped.
        final int initialSeq = ++searchSeq;
        OkHttpTools.post()
                .url("https://www.app.example/api/v2/schools/search")
                .addParams("name", "")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Read on the callback, so it compares against whatever searchSeq is
                            // when the reply arrives, not when it was sent.
                            if (initialSeq != searchSeq) {
                                return;
                            }
                            if (ObjectUtils.isNull(mGson)) {
                                mGson = new Gson();
                            }
                            searchSchoolBean = mGson.fromJson(response, SearchSchoolBean.class);
                            // The whole list is replaced, not appended to.
                            adapter.setNewData(searchSchoolBean.getEntity());

                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }

                    }
                });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the entity at the clicked position from the last accepted
                // reply and is posted before the screen finishes.
                EventBus.getDefault().post(
                        new ChooseSchoolEvent(searchSchoolBean.getEntity().get(position)));
                InputMethodManager inputMethodManager = (InputMethodManager) ChooseSchoolActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finish() so it does not stay open over the screen
                // underneath.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
            }
        });

    }

    private void initView() {
        tbChooseSchool.getEdittext().setHint("搜索学校");
        tbChooseSchool.getEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field, sends a request. Only the response to
                // the latest request replaces the whole list.
                final int seq = ++searchSeq;
                OkHttpTools.post()
                        .url("https://www.app.example/api/v2/schools/search")
                        .addParams("name", editable.toString())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    if (seq != searchSeq) {
                                        return;
                                    }
                                    if (ObjectUtils.isNull(mGson)) {
                                        mGson = new Gson();
                                    }
                                    searchSchoolBean = mGson.fromJson(response, SearchSchoolBean.class);
                                    adapter.setNewData(searchSchoolBean.getEntity());

                                } catch (Exception e) {
                                    // On a parse error the list keeps its previous contents; the
                                    // failure is only reported to CrashReport.
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }

                            }
                        });
            }
        });
    }
}
