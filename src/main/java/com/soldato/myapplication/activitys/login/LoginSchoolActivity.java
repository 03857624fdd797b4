/*
 * Lets the user search for a school and passes the chosen school's id on in the sign-up flow.
 * requestData posts an empty-name search to fill the list before any typing, and every text change
 * posts another search. Each reply is parsed with Gson into a SearchSchoolBean and replaces the
 * adapter's list, unless the search field has moved on. Tapping a row sets the school id on the
 * incoming LoginParams and, after 500 ms, starts LoginGradeActivity. The isChoose flag blocks
 * further taps while that delay is pending.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.SearchSchoolAdapter;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

public class LoginSchoolActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemClickListener {
    @Override
    protected void requestData() {
        // Both kinds of request send the search text as name and the result of AES.encode() as
        // secret; here name is empty.
        OkHttpTools.post()
                .url("https://www.school-app.example/api/v2/schools/search")
                .addParams("name", "")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse failure, including a null bean, is logged and reported to
                        // Bugly instead of crashing. The list then keeps its previous contents.
                        // A reply that arrives after the user has typed is stale and is dropped.
                        if (etSearchToolbar == null || etSearchToolbar.length() > 0) {
                            return;
                        }
                        try {
                            LogUtil.logi("ChooseSchoolActivity --> SEARCH_SCHOOL --> response :" + response);
                            Gson gson = new Gson();
                            SearchSchoolBean bean = gson.fromJson(response, SearchSchoolBean.class);
                            adapter.setNewData(bean.getEntity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }

    /**
     * Created in processingLogic and shared by both response handlers. If a reply arrives while it
     * is still null, setNewData throws inside the try, and the exception is logged and reported.
     */
    private SearchSchoolAdapter adapter;
    /**
     * Set on the first tap and cleared only once navigation to the grade screen starts. The error
     * paths finish the activity instead of clearing the flag.
     */
    private boolean isChoose = false; //判断是否选中

    @Override
    public int layoutID() {
        return R.layout.activity_login_school;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        etSearchToolbar.setHint("搜索学校");
        etSearchToolbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends its own search request, and a response replaces the whole
                // list through setNewData only while the field still shows its search text.
                final String query = s + "";
                OkHttpTools.post()
                        .url("https://www.school-app.example/api/v2/schools/search")
                        .addParams("name", query)
                        .addParams("secret", AES.encode())
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                if (etSearchToolbar == null || !query.equals(etSearchToolbar.getText().toString())) {
                                    return;
                                }
                                try {
                                    Gson gson = new Gson();
                                    SearchSchoolBean bean = gson.fromJson(response, SearchSchoolBean.class);
                                    adapter.setNewData(bean.getEntity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            }
        });
        rvChooseSchool.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the field's text as it stands at creation. Later edits reach it only as
        // new data through setNewData.
        adapter = new SearchSchoolAdapter(etSearchToolbar.getText().toString());
        rvChooseSchool.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_navigation_icon)
    void back() {
        finish();
    }


    /**
     * The adapter and position are final so the delayed runnable can use them. The row's bean is
     * fetched only when the 500 ms delay ends, so it comes from the list as it is then. A null
     * adapter or item shows an error toast and closes the screen.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
        if (isChoose) {
            return;
        }
        isChoose = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    // Cast without a check; this expects the previous screen to have put a
                    // LoginParams under "params".
                    LoginParams params = (LoginParams) getIntent().getSerializableExtra("params");
                    SearchSchoolBean.EntityBean bean = (SearchSchoolBean.EntityBean) adapter.getItem(position);
                    if (bean != null) {
                        // The id is turned into a string by concatenation, so an id of 42 is sent
                        // as "42".
                        params.setSchoolId(bean.getId() + "");
                        Intent mIntent = new Intent(LoginSchoolActivity.this, LoginGradeActivity.class);
                        mIntent.putExtra("params", params);
                        startActivity(mIntent);
                        isChoose = false;
                    } else {
                        ToastUtil.showToast(LoginSchoolActivity.this, "数据有误，请重试");
                        finish();
                    }
                } else {
                    ToastUtil.showToast(LoginSchoolActivity.this, "数据有误，请重试");
                    finish();
                }
            }
        }, 500);
    }
    @BindView(R.id.rv_choose_school)
    RecyclerView rvChooseSchool;
    @BindView(R.id.et_search_toolbar)
    EditText etSearchToolbar;
}
