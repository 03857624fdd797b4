/*
 * Shows school search results as a checkable list for choosing schools, keeping the selection in
 * the caller's list of school entries rather than in the rows. Each bind works out a row's tick
 * from that list. A tap on the checkbox or on the whole row adds or removes an entry, up to six,
 * and then reports the new size through the listener, so the listener has to be set before the
 * first tap.
 */
package com.soldato.myapplication.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.SmoothCheckBox;

import java.util.List;

/**
 * 认识你模块：（创建房间时选择学校）
 */

public class MeetChooseSchoolAdapter extends BaseQuickAdapter<SearchSchoolBean.EntityBean,BaseViewHolder>{
    private Activity activity;
    private ChooseSchoolListener listener;
    private List<SearchSchoolBean.EntityBean> data;
    /**
     * The selection itself. The adapter adds to and removes from this same list object, so whoever
     * passed it in sees every change without a callback.
     */
    private List<NewMeetBean.SchoolListBean> schoolListBeans;

    public MeetChooseSchoolAdapter(Activity activity, @Nullable List<SearchSchoolBean.EntityBean> data, List<NewMeetBean.SchoolListBean> schoolListBeans) {
        super(R.layout.item_choose_school, data);
        this.activity = activity;
        this.data = data;
        this.schoolListBeans = schoolListBeans;
    }

    /**
     * Runs for every row shown, including recycled views, so the tick is reset and worked out
     * again from the selection list each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchSchoolBean.EntityBean item) {
        helper.setText(R.id.tv_school_name, item.getSname());
        final SmoothCheckBox smoothCheckBox = helper.getView(R.id.scb_choose);
        // Cleared first because a recycled row may still carry a tick from the school it showed
        // before.
        smoothCheckBox.setChecked(false, false);
        // Ticks the row when a selected entry has this school's id.
        for (NewMeetBean.SchoolListBean schoolListBean : schoolListBeans) {
            if (schoolListBean.getSchoolId()==item.getId()) {
                smoothCheckBox.setChecked(true, true);
            }
        }
        smoothCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checked, untick and drop the matching entry. If unchecked, add a new entry
                // built from this school's id and name, unless six are already chosen.
                if (smoothCheckBox.isChecked()) {
                    smoothCheckBox.setChecked(false, false);
                    // Removes only the first entry whose id matches, then stops.
                    for (int i = 0; i <schoolListBeans.size() ; i++) {
                        NewMeetBean.SchoolListBean schoolListBean = schoolListBeans.get(i);
                        if (schoolListBean.getSchoolId() == item.getId()) {
                            schoolListBeans.remove(i);
                            break;
                        }
                    }
                } else {
                    // With six entries, a seventh tap shows a toast and returns early, so the box
                    // stays unticked and the listener is not called.
                    if (schoolListBeans.size()>=6) {
                        ToastUtil.showToast(activity, "最多选择六个学校哦~");
                        return;
                    }else {
                        smoothCheckBox.setChecked(true, true);
                        NewMeetBean.SchoolListBean schoolListBean = new NewMeetBean.SchoolListBean();
                        schoolListBean.setSchoolId(item.getId());
                        schoolListBean.setSchoolName(item.getSname());
                        schoolListBeans.add(schoolListBean);
                    }
                }
                // Reached after both an add and a remove, so the listener gets the list size after
                // the change, e.g. 3 after adding a third school.
                listener.setSelectNumber(schoolListBeans.size());
            }
        });
        RelativeLayout rlContainer = helper.getView(R.id.rl_container);
        // Same toggle and six-school limit as the checkbox handler, so a tap anywhere on the row
        // acts like a tap on the box.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smoothCheckBox.isChecked()) {
                    smoothCheckBox.setChecked(false, false);
                    for (int i = 0; i <schoolListBeans.size() ; i++) {
                        NewMeetBean.SchoolListBean schoolListBean = schoolListBeans.get(i);
                        if (schoolListBean.getSchoolId() == item.getId()) {
                            schoolListBeans.remove(i);
                            break;
                        }
                    }
                }else{
                    if (schoolListBeans.size()>=6) {
                        ToastUtil.showToast(activity, "最多选择六个学校哦~");
                        return;
                    }
                    smoothCheckBox.setChecked(true, true);
                    NewMeetBean.SchoolListBean schoolListBean = new NewMeetBean.SchoolListBean();
                    schoolListBean.setSchoolId(item.getId());
                    schoolListBean.setSchoolName(item.getSname());
                    schoolListBeans.add(schoolListBean);
                }
                listener.setSelectNumber(schoolListBeans.size());
            }
        });

    }

    /**
     * 选择学校个数
      */
    public void setChooseSchoolListener(ChooseSchoolListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the number of selected schools after each change that goes through.
     */
    public interface ChooseSchoolListener{
        void setSelectNumber(int number);
    }
}
