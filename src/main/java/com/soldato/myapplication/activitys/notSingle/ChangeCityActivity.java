/*
 * Lists cities from the server and returns the tapped one to the caller. processingLogic builds
 * the adapter and requestData fills it from OkHttpTools.getCityList, so the adapter must exist
 * before the request answers. A tap on a row that is not a header puts its id in the "id" extra,
 * sets result code 1 and closes the screen.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.ChooseCityAdapter;
import com.soldato.myapplication.beans.network_callback_beans.CityListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;

/**
 * Picks a city for the not-single school list. The chosen region's "id" goes back with result
 * code 1.
 */
public class ChangeCityActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemClickListener {

    private ChooseCityAdapter adapter;

    @Override
    public int layoutID() {
        return R.layout.activity_change_city;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvCity = findViewById(R.id.rv_city);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseCityAdapter();
        adapter.setOnItemClickListener(this);
        rvCity.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        // On error or failure the list stays empty and no message is shown, so the user can only
        // go back.
        OkHttpTools.getCityList(new MyStringCallBack<CityListBean>() {
            @Override
            public void onSuccess(CityListBean bean) {
                adapter.setNewData(bean.getEntity());
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CityListBean.CityData city = adapter.getItem(position);
        // The null check covers a position with no item. Header rows cannot be chosen and return
        // nothing.
        if (city == null || city.isHeader) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("id", city.getId());
        // The result code is 1, not RESULT_OK, so the caller must compare against 1. Backing out
        // instead gives the default canceled result with no data.
        setResult(1, data);
        finish();
    }
}
