/*
 * A search screen whose only behavior is closing when the back icon is tapped. It supplies its
 * layout through layoutID, and processingLogic and requestData do nothing.
 */
package com.soldato.myapplication.activitys.home;

import android.os.Bundle;

import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;

public class SearchActivity extends BanWaiActivity {

    @Override
    public int layoutID() {
        return R.layout.activity_search;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
