/*
 * Second step of the non-single entry flow: it shows the entity's others-label list in a
 * three-column grid with section headers, lets the user toggle up to eight labels and passes the
 * entity on to ApplyThreeActivity with the chosen codes. processingLogic reads the entity and sets
 * up the grid, the click handling and the scroll shade. requestData then loads the labels and
 * relies on both being set up. labelsId holds the chosen codes and is kept in step with each
 * label's isSelect flag, where 0 means chosen and 1 means not chosen.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.NotSingleLabelAdapter;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 非单约会项目信息录入第二页
 */

public class ApplyTwoActivity extends BanWaiActivity {

    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.iv_shade)
    ImageView ivShade;

    private NotSingleInfoBean.EntityBean entity;

    /**
     * Codes of the chosen labels. The set starts from labels already marked chosen and then
     * changes with each click. Its size enforces the limit of eight, and a duplicate code counts
     * once.
     */
    private Set<Integer> labelsId = new HashSet<>();
    private NotSingleLabelAdapter labelAdapter;

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        entity = (NotSingleInfoBean.EntityBean) getIntent().getExtras().getSerializable("entity");
        rvLabel.setLayoutManager(new GridLayoutManager(context, 3));
        labelAdapter = new NotSingleLabelAdapter();
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NotSingleLabelBean.EntityBean msg = labelAdapter.getData().get(position);
                // Header rows are section titles, not labels, so they ignore clicks.
                if (msg.isHeader) {
                    return;
                }
                // isSelect 1 means not chosen. A click chooses the label unless eight are already
                // chosen; in that case a toast is shown and nothing changes.
                if (msg.getIsSelect() == 1) {
                    if (labelsId.size() < 8) {
                        labelsId.add(msg.getCode());
                        msg.setIsSelect(0);
                        labelAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(context, "最多选中8个标签");
                    }
                } else {
                    // Unchoosing always succeeds and frees a place under the limit.
                    labelsId.remove(msg.getCode());
                    msg.setIsSelect(1);
                    labelAdapter.notifyDataSetChanged();
                }
            }
        });
        rvLabel.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The shade stays visible while the list can still scroll down and hides at the
                // bottom.
                boolean b = recyclerView.canScrollVertically(1);
                ivShade.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

    }

    @Override
    protected void requestData() {
        // Labels already held in the entity are reused; otherwise they are fetched, and a failed
        // request leaves the grid empty.
        List<NotSingleLabelBean.EntityBean> myLabelList = entity.getOthersLabelList();
        if (myLabelList == null) {
            OkHttpTools.getNotSingleLabelList(new MyStringCallBack<NotSingleLabelBean>() {
                @Override
                public void onSuccess(NotSingleLabelBean bean) {
                    List<NotSingleLabelBean.EntityBean> entity = bean.getEntity();
                    initOtherLabel(entity);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            initOtherLabel(myLabelList);
        }
    }

    private void initOtherLabel(List<NotSingleLabelBean.EntityBean> otherLabelBeans) {

        List<NotSingleLabelBean.EntityBean> newOtherList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> zeroList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> oneList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> twoList = new ArrayList<>();
        List<NotSingleLabelBean.EntityBean> threeList = new ArrayList<>();
        for (int i = 0; i < otherLabelBeans.size(); i++) {
            NotSingleLabelBean.EntityBean bean = otherLabelBeans.get(i);
            // Labels whose group is outside 0 to 3 are dropped.
            switch (bean.getGroup()) {
                case 0:
                    zeroList.add(bean);
                    break;
                case 1:
                    oneList.add(bean);
                    break;
                case 2:
                    twoList.add(bean);
                    break;
                case 3:
                    threeList.add(bean);
                    break;
            }
        }
        // key_sex 0 shows group 0 under one header; any other value shows groups 1, 2 and 3, each
        // under its own header. Only labels in the shown groups can seed labelsId, so a chosen
        // label in a hidden group is left out of the string next() builds.
        if (SharedPrefUtil.getInt(context, "key_sex", 0) == 0) {
            newOtherList.add(new NotSingleLabelBean.EntityBean(true, "他的标签"));
            newOtherList.addAll(zeroList);
            for (int i = 0; i < zeroList.size(); i++) {
                NotSingleLabelBean.EntityBean bean = zeroList.get(i);
                if (bean.getIsSelect() == 0) {
                    labelsId.add(bean.getCode());
                }
            }
        } else {
            newOtherList.add(new NotSingleLabelBean.EntityBean(true, "有正事的程度"));
            newOtherList.addAll(oneList);
            newOtherList.add(new NotSingleLabelBean.EntityBean(true, "对我的作用"));
            newOtherList.addAll(twoList);
            newOtherList.add(new NotSingleLabelBean.EntityBean(true, "特点"));
            newOtherList.addAll(threeList);
            for (int i = 0; i < oneList.size(); i++) {
                NotSingleLabelBean.EntityBean bean = oneList.get(i);
                if (bean.getIsSelect() == 0) {
                    labelsId.add(bean.getCode());
                }
            }
            for (int i = 0; i < twoList.size(); i++) {
                NotSingleLabelBean.EntityBean bean = twoList.get(i);
                if (bean.getIsSelect() == 0) {
                    labelsId.add(bean.getCode());
                }
            }
            for (int i = 0; i < threeList.size(); i++) {
                NotSingleLabelBean.EntityBean bean = threeList.get(i);
                if (bean.getIsSelect() == 0) {
                    labelsId.add(bean.getCode());
                }
            }
        }
        // Replaces the adapter's data. Headers occupy positions too, so click positions index this
        // combined list, headers included.
        labelAdapter.setNewData(newOtherList);
    }

    @OnClick(R.id.ll_next)
    void next() {
        // Codes are joined with commas in the set's iteration order, so {4, 11} may give "4,11" or
        // "11,4". An empty set gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i :
                labelsId) {
            sb.append(i);
            sb.append(",");
        }
        entity.setOthersLabel(sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1));
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        // Passes the updated entity under the same "entity" key that ApplyThreeActivity reads.
        startActivity(ApplyThreeActivity.class, bundle);
    }

    @OnClick(R.id.iv_back)
    void back() {
        // Returns to the previous step without writing the current choices into the entity.
        finish();
    }


    @Override
    public int layoutID() {
        return R.layout.activity_apply_two;
    }
}
