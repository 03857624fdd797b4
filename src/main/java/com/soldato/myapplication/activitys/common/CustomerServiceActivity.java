/*
 * Shows contact entries in three horizontal lists: online, offline and cooperation. setView
 * inflates the layout and gives each list a horizontal layout manager, and loadData fetches the
 * contact data. On success initView fills each list with a CustomerAdapter and shows the content
 * state, and on error or failure the error view is shown, with onRetry calling loadData again.
 * initView uses the lists set up in setView, so setView must have run before a successful load.
 */
package com.soldato.myapplication.activitys.common;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseCommonActivity;
import com.soldato.myapplication.adapters.CustomerAdapter;
import com.soldato.myapplication.beans.network_callback_beans.common.CustomerBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;

import java.util.List;

/**
 * 联系客服界面
 */
public class CustomerServiceActivity extends BaseCommonActivity {

    /**
     * Assigned by findViewById in setView, not by binding annotations, so these stay null until
     * setView has run.
     */
    RecyclerView rvOnline;
    RecyclerView rvOffline;
    RecyclerView rvCooperation;

    /**
     * Set only by a successful load; initView reads all three lists from it.
     */
    private CustomerBean customerBean;

    @Override
    public void loadData() {
        OkHttpTools.getCustomerList(new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The error view from an earlier failed attempt is hidden before the content is
                // built.
                hideErrorView();
                hideLoading();
                customerBean = (CustomerBean) object;
                initView();
            }

            @Override
            public void onError() {
                hideLoading();
                showErrorView();
            }

            @Override
            public void onFailed() {
                hideLoading();
                showErrorView();
            }
        });
    }

    private void initView() {
        tbBaseCommon.setBackgroundResource(R.color.white);
        List<CustomerBean.OnlineListBean> onlineList = customerBean.getOnlineList();
        List<CustomerBean.OnlineListBean> offlineList = customerBean.getOfflineList();
        List<CustomerBean.OnlineListBean> cListBean = customerBean.getCooperationList();
        // Only the online list's adapter is built with the extra true argument; the other two use
        // the two-argument constructor.
        CustomerAdapter adapterOnline = new CustomerAdapter(onlineList, this, true);
        rvOnline.setAdapter(adapterOnline);
        CustomerAdapter adapterOffline = new CustomerAdapter(offlineList, this);
        rvOffline.setAdapter(adapterOffline);
        CustomerAdapter adapterC = new CustomerAdapter(cListBean, this);
        rvCooperation.setAdapter(adapterC);

        // Switches loadLayout to its content state once all three adapters are in place.
        loadLayout.showSuccess();
    }

    @Override
    public View setView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_customer_service, null);
        rvOnline = (RecyclerView) view.findViewById(R.id.rv_online);
        rvOnline.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvOffline = (RecyclerView) view.findViewById(R.id.rv_offline);
        rvOffline.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCooperation = (RecyclerView) view.findViewById(R.id.rv_cooperation);
        rvCooperation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Loading and error views are set up before the view is returned, ready for loadData's
        // callbacks.
        initLoadingNetError();
        return view;
    }

    @Override
    public void initToolbar() {
        tbBaseCommon.setTitle("联系客服");
        homeDivide.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        // A retry repeats the full request, and a success builds new adapters for all three lists.
        loadData();
    }
}
