/*
 * Lists wallet transaction records, starting from the first page passed to the constructor and
 * fetching later pages on demand. When more pages exist, a load-more listener posts the stored
 * token, the next page number and a secret. It parses the reply with Gson, appends its records and
 * keeps the new page entity, so the following request asks for the page after it.
 */
package com.soldato.myapplication.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.pay.LogAccountRecordBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 钱包流水记录
 */

public class WalletRecyclerViewAdapter extends BaseQuickAdapter<LogAccountRecordBean.EntityBean.ListBean, BaseViewHolder> {

    /**
     * Latest page metadata. Its next page number drives each load-more request, so it is replaced
     * after every successful page that is not the last.
     */
    private LogAccountRecordBean.EntityBean entity;

    public WalletRecyclerViewAdapter(final LogAccountRecordBean.EntityBean data) {
        super(R.layout.item_wallet_record, data.getList());
        this.entity = data;
        // The listener is registered only when the first page is not the last; otherwise loading
        // more is ended at once.
        if (entity.isIsLastPage() == false) {
            setOnLoadMoreListener(new RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    OkHttpUtils.post()
                            .url("https://api.campus-app.example/api/v2/account/log")
                            .addParams("token", SharedPrefUtil.getString(mContext, "token",""))
                            .addParams("currentPage", entity.getNextPage() + "")
                            .addParams("secret", AES.encode())
                            .build()
                            .execute(new StringCallback(){
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // A network failure puts the library into its failed state;
                                    // the entity is unchanged, so a retry asks for the same page
                                    // again.
                                    loadMoreFail();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        LogUtil.logi("WalletRecyclerViewAdapter --> LOG_ACCOUNT --> response :"+response);
                                        Gson gson = new Gson();
                                        LogAccountRecordBean logAccoutRecordBean = gson.fromJson(response, LogAccountRecordBean.class);
                                        if (logAccoutRecordBean.isSuccess()) {
                                            LogAccountRecordBean.EntityBean entityBean = logAccoutRecordBean.getEntity();
                                            // On the last page the records are still appended
                                            // before loading ends; passing true hides the
                                            // end-of-list footer.
                                            if (entityBean.isIsLastPage()) {
                                                addData(logAccoutRecordBean.getEntity().getList());
                                                loadMoreEnd(true);
                                            } else {
                                                addData(logAccoutRecordBean.getEntity().getList());
                                                // Stored only for pages that are not the last, so
                                                // after, for example, page 2 the next request sends
                                                // the next page number that page 2 reported.
                                                WalletRecyclerViewAdapter.this.entity = logAccoutRecordBean.getEntity();
                                                loadMoreComplete();
                                            }
                                        } else {
                                            loadMoreFail();
                                        }
                                    } catch (Exception e) {
                                        // Any exception while parsing or reading fields is
                                        // reported to the crash service and treated as a failed
                                        // load.
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                        loadMoreFail();
                                    }
                                }
                            });
                }
            });
        } else {
            loadMoreEnd();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LogAccountRecordBean.EntityBean.ListBean item) {
        // Maps type 0, 1 and 2 to the recharge, withdrawal and red-packet labels; any other type
        // leaves the label null.
        String type = null;
        switch (item.getType()) {
            case 0:
                type = "充值";
                break;
            case 1:
                type = "提现";
                break;
            case 2:
                type = "红包";
                break;
        }
        // Biz 0 is shown with a plus sign and any other value with a minus, e.g. biz 1 and amount
        // 20 give "-20".
        helper.setText(R.id.tv_wallet_record_time, item.getCreateTime())
                .setText(R.id.tv_wallet_record_behavior, type)
                .setText(R.id.tv_wallet_record_money_num, (item.getBiz() == 0 ? "+" : "-") + item.getAmount());
    }
}
