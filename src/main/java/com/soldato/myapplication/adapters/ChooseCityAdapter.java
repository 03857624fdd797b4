/*
 * Lists cities grouped into sections. Header rows show the section header text in tv_number, and
 * normal rows show the city name in tv_city.
 */
package com.soldato.myapplication.adapters;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.CityListBean;

import java.util.Collections;

/**
 * 选城市列表
 */

public class ChooseCityAdapter extends BaseSectionQuickAdapter<CityListBean.CityData, BaseViewHolder> {

    public ChooseCityAdapter() {
        // The first layout is for city rows and the second for section headers. The list starts
        // empty until data is set.
        super(R.layout.item_city_normal, R.layout.item_city_number, Collections.<CityListBean.CityData>emptyList());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CityListBean.CityData item) {
        helper.setText(R.id.tv_number, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityListBean.CityData item) {
        helper.setText(R.id.tv_city, item.getName());
    }
}
