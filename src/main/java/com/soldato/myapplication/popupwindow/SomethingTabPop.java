/*
 * Full-width popup showing four filter tabs in one grid row, with one tab marked as chosen.
 * Tapping a tab closes the popup, moves the chosen mark to that tab and passes its bean to
 * onChooseTab, which subclasses implement.
 */
package com.soldato.myapplication.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SomethingTabAdapter;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTabBean;
import com.soldato.myapplication.widget.BasePopWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class SomethingTabPop extends BasePopWindow {
    /**
     * Type codes stored in each SomethingTabBean. Their values do not follow display order, so
     * compare tabs by constant, not by position.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_TTENTION = 2;
    public static final int TYPE_OUR_SCHOOL = 1;
    public static final int TYPE_TIME = 4;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    public SomethingTabPop(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume clicks on the content area
            }
        });
        // initTab uses rvTab, so it relies on the view already being bound by the time
        // super(context) returns.
        initTab();
    }

    private void initTab() {
        // Four columns for the four tabs keep them on a single row.
        rvTab.setLayoutManager(new GridLayoutManager(context, 4));
        // Final because the click listener captures it. Positions 0 to 3 hold TYPE_TIME, TYPE_ALL,
        // TYPE_OUR_SCHOOL and TYPE_TTENTION.
        final List<SomethingTabBean> list = new ArrayList<>();
        list.add(new SomethingTabBean("最新", TYPE_TIME));
        SomethingTabBean tabBean = new SomethingTabBean("新鲜事", TYPE_ALL);
        // TYPE_ALL starts selected even though it is shown second.
        tabBean.setChoose(true);
        list.add(tabBean);
        list.add(new SomethingTabBean("本校", TYPE_OUR_SCHOOL));
        list.add(new SomethingTabBean("关注", TYPE_TTENTION));
        SomethingTabAdapter adapter = new SomethingTabAdapter();
        rvTab.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // Clearing every flag first leaves exactly one tab chosen. For example, tapping
                // position 2 clears TYPE_ALL and selects TYPE_OUR_SCHOOL (1).
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                SomethingTabBean tabBean = list.get(position);
                tabBean.setChoose(true);
                adapter.notifyDataSetChanged();
                onChooseTab(tabBean);
            }
        });

    }

    @Override
    public int layoutID() {
        return R.layout.pop_something_tab;
    }

    public abstract void onChooseTab(SomethingTabBean tabBean);
}
