/*
 * Builds the first of five matching pages, where the user picks a grade range on two wheels and
 * either all schools or up to six specific schools. The page then moves on to
 * SelectOtherLabelActivity with these choices. Earlier choices come from
 * StaticConstant.newMeetBean in loadData. The school list loads asynchronously, so both paths call
 * initSelectedLabel, and whichever runs once both the bean and the list are present restores the
 * selected tags. A NewMeetEvent from EventBus can replace the bean and either advance to the next
 * page or close this one. The radio listener, the tag click handler and setRbCustomChecked share
 * the isSchoolClick flag to decide whether choosing "custom" should preselect the user's own
 * school.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pl.wheelview.WheelView;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.beans.eventbus_bean.NewMeetEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.StringUtils;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.MeetLabelNewView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectOtherSchoolAndGradeActivity extends BaseMeetingActivity {


    private RadioButton rbCustom;
    private RadioButton rbAll;
    private WheelView wheelViewPre;
    private WheelView wheelViewNext;
    private RadioGroup radiogroup;

    private TagFlowLayout flowLayout;
    private TagAdapter tagAdapter;
    private SearchSchoolBean searchSchoolBean;
    ProgressBar progressBar;

    /**
     * Grade numbers are 1-based wheel positions (index + 1), so the defaults 1 and 8 select the
     * first and eighth of the nine entries.
     */
    private int gradeNumPre = 1;
    private int gradeNumNext = 8;
    /**
     * Set to 0 by the rb_all branch and to 3 by the rb_custom branch. goToSecondPage requires at
     * least one school when it is 3.
     */
    private int schoolType = 0;
    /**
     * School ids as strings, rebuilt from the tag selection by getSchoolData just before each
     * navigation.
     */
    private ArrayList<String> ids;
    /**
     * True while a custom selection was made by a tag click or by restoring saved data. It tells
     * the rb_custom branch not to add the user's own school on top, and the branch then resets it.
     */
    private boolean isSchoolClick = false;

    private NewMeetBean newMeetBean;

    /**
     * Delivered on the main thread while the activity is registered between onCreate and
     * onDestroy. The event's bean replaces newMeetBean, so the updated bean is what goToSecondPage
     * passes on. Statuses 0 and 1 continue to the next page. Statuses 2, 3 and 4 show a toast and
     * close this page. Any other status is ignored and leaves the progress bar as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewMeetEvent event) {
        newMeetBean = event.getBean();
        switch (newMeetBean.getStatus()){
            case 0:
                progressBar.setVisibility(View.GONE);
                goToSecondPage();
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                goToSecondPage();
                break;
            case 2:
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this,"正在匹配中，请耐心等待。");
                progressBar.setVisibility(View.GONE);
                finish();
                break;
            case 3:
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this,"已成功匹配。");
                progressBar.setVisibility(View.GONE);
                finish();
                break;
            case 4:
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this,"匹配失败，请重试。");
                progressBar.setVisibility(View.GONE);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData() {
        // A grade id of 0 is treated as unset and keeps the current wheel position. For example,
        // gradeBeginId 3 moves the first wheel to index 2 and sets gradeNumPre to 3.
        newMeetBean = StaticConstant.newMeetBean;
        if (newMeetBean != null){
            if (newMeetBean.getGradeBeginId() != 0){
                wheelViewPre.setDefault(newMeetBean.getGradeBeginId() - 1);
                gradeNumPre = newMeetBean.getGradeBeginId();
            }
            if (newMeetBean.getGradeEndId() != 0){
                wheelViewNext.setDefault(newMeetBean.getGradeEndId() - 1);
                gradeNumNext = newMeetBean.getGradeEndId();
            }
            // This only selects tags if the school list has already arrived; otherwise
            // initSchoolData's success callback does it later.
            initSelectedLabel();
        } else {
            wheelViewPre.setDefault(0);
            gradeNumPre = 1;
            wheelViewNext.setDefault(7);
            gradeNumNext = 8;
        }

    }

    @Override
    public View setView() {
        // The pager label is fixed at "1 / 5" because this is the first page of the flow.
        tvTitle.setText("");
        tvPager.setText("1 / 5");
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();
        View view = LayoutInflater.from(this).inflate(R.layout.activity_meet_page_one, null);
        rbCustom = (RadioButton) view.findViewById(R.id.rb_custom);
        rbAll = (RadioButton) view.findViewById(R.id.rb_all);
        radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        wheelViewPre = (WheelView) view.findViewById(R.id.picker_pre);
        wheelViewNext = (WheelView) view.findViewById(R.id.picker_next);
        flowLayout = (TagFlowLayout) view.findViewById(R.id.fl_choose_label);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Created here rather than at field declaration, so ids is non-null before any callback
        // can reach getSchoolData.
        ids = new ArrayList<>();
        // The listener is attached before the initial check(rb_all) below, so the starting state
        // also passes through it. At that point tagAdapter is still null, so only the colours and
        // schoolType change.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all:
                        rbAll.setTextColor(Color.parseColor("#ffffff"));
                        rbCustom.setTextColor(Color.parseColor("#14171a"));
                        // Switching to "all" clears every selected tag and resets isSchoolClick,
                        // so a later switch back to "custom" will preselect the user's own school
                        // again.
                        if (tagAdapter != null) {
                            isSchoolClick = false;
                            //取消已选中的
                            Set<Integer> selectedList = flowLayout.getSelectedList();
                            selectedList.clear();
                            tagAdapter.setSelectedList(selectedList);
                        }
                        schoolType = 0;
                        break;
                    case R.id.rb_custom:
                        rbCustom.setTextColor(Color.parseColor("#ffffff"));
                        rbAll.setTextColor(Color.parseColor("#14171a"));
                        if (tagAdapter != null) {
                            // When the switch was caused by a tag click or a restore
                            // (isSchoolClick true), the selection is left alone and the flag is
                            // consumed. Otherwise the user's own school is preselected.
                            if (!isSchoolClick) {
                                setMineSchoolSelect();
                            } else {
                                isSchoolClick = false;
                            }
                        }
                        schoolType = 3;
                        break;
                }
            }
        });
        radiogroup.check(R.id.rb_all);
        // initPicker reads the current gradeNumPre and gradeNumNext, so at this point it uses the
        // field defaults. loadData later moves the wheels to any saved values.
        initPicker();
        initSchoolData();
        return view;
    }

    /**
     * 选中的学校
     */
    private void initView() {
        // Restores the saved tag selection only when the saved school type is 3. Each saved school
        // is matched to its first position in the loaded list by id. setRbCustomChecked sets
        // isSchoolClick before checking rb_custom, so the radio listener does not add the user's
        // own school to this set.
        if (newMeetBean != null){
            if (newMeetBean.getSchoolType() == 3){
                Set<Integer> selectedList = new HashSet<>();
                if (newMeetBean.getSchoolList() != null && newMeetBean.getSchoolList().size() != 0){
                    if (searchSchoolBean.getEntity() != null && searchSchoolBean.getEntity().size() != 0){
                        for (NewMeetBean.SchoolListBean schoolListBeanLocal : newMeetBean.getSchoolList()){
                            for (int i = 0; i < searchSchoolBean.getEntity().size(); i++){
                                SearchSchoolBean.EntityBean schoolBean = searchSchoolBean.getEntity().get(i);
                                if (schoolBean.getId() == schoolListBeanLocal.getSchoolId()){
                                    selectedList.add(i);
                                    break;
                                }
                            }
                        }
                        tagAdapter.setSelectedList(selectedList);
                        setRbCustomChecked();
                    }
                }
            }
        }

    }

    private void initPicker() {
        ArrayList<String> optionsGradeItems = new ArrayList<>();
        optionsGradeItems.add("大一");
        optionsGradeItems.add("大二");
        optionsGradeItems.add("大三");
        optionsGradeItems.add("大四");
        optionsGradeItems.add("研一");
        optionsGradeItems.add("研二");
        optionsGradeItems.add("研三");
        optionsGradeItems.add("博士");
        optionsGradeItems.add("毕业");

        wheelViewPre.setData(optionsGradeItems);
        wheelViewNext.setData(optionsGradeItems);
        // Wheel positions are 0-based while grade numbers are 1-based, hence the -1.
        wheelViewPre.setDefault(gradeNumPre - 1);
        wheelViewNext.setDefault(gradeNumNext - 1);
        wheelViewPre.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                gradeNumPre = id + 1;
                // Moving the start grade past the end grade pulls the end grade up with it. For
                // example, with next at 2, choosing index 3 gives gradeNumPre 4 and moves the
                // second wheel to index 3, so gradeNumNext becomes 4.
                if (gradeNumPre > gradeNumNext) {
                    gradeNumNext = gradeNumPre;
                    wheelViewNext.setDefault(gradeNumPre - 1);
                }
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        wheelViewNext.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                gradeNumNext = id + 1;
                // The end wheel cannot go below the start grade. With gradeNumPre 4, choosing
                // index 0 first sets gradeNumNext to 1, then snaps it back to 4 and moves the
                // wheel to index 3.
                if (gradeNumPre > gradeNumNext) {
                    gradeNumNext = gradeNumPre;
                    wheelViewNext.setDefault(gradeNumPre - 1);
                }
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    @Override
    public void jump() {

    }

    @Override
    public void next() {
        // Visitors are sent to the login screen instead of proceeding. The grade check below is a
        // guard in case the wheel listeners did not keep start ≤ end.
        if (SharedPrefUtil.getBoolean(this, "key_is_visitor",false)) {
            Intent intent = new Intent(SelectOtherSchoolAndGradeActivity.this, NewLoginActivity.class);
            startActivity(intent);
        } else {
            if (gradeNumPre > gradeNumNext) {
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this, "请正确选择年级");
            } else {
                goToSecondPage();
            }
        }
    }

    /**
     * 获取选择的学校id
     */
    private void getSchoolData() {
        ids.clear();
        // The flow layout reports selected tag positions, which are mapped back to school ids
        // through the same entity list the adapter was built from.
        Set<Integer> selected = flowLayout.getSelectedList();
        for (Integer index : selected) {
            //这里获取的是index
            ids.add(searchSchoolBean.getEntity().get(index).getId() + "");
        }
    }

    //默认选中自己学校
    private void setMineSchoolSelect() {
        // The user's school is matched by name against the list, using the name saved under
        // "key_school". Only the first match is added, and if none matches nothing is selected.
        String schoolName = SharedPrefUtil.getString(SelectOtherSchoolAndGradeActivity.this, "key_school", "");
        for (int i = 0; i < searchSchoolBean.getEntity().size(); i++) {
            SearchSchoolBean.EntityBean entityBean = searchSchoolBean.getEntity().get(i);
            if (TextUtils.equals(schoolName, entityBean.getSname())) {
                Set<Integer> selectedList = flowLayout.getSelectedList();
                selectedList.add(i);
                tagAdapter.setSelectedList(selectedList);
                break;
            }
        }
    }

    //标签选择更改按钮状态
    private void setRbCustomChecked() {
        // The flag must be set before setChecked, because setChecked fires the radio listener
        // synchronously, and the flag makes that listener skip the own-school preselection.
        isSchoolClick = true;
        rbCustom.setChecked(true);
        rbCustom.setTextColor(Color.parseColor("#ffffff"));
        rbAll.setTextColor(Color.parseColor("#14171a"));
    }

    //添加标签
    private void addFlowLayout() {
        // Each tag is a MeetLabelNewView built from the school's name. Its first click handler
        // does nothing, and its second toggles the tag at that position.
        tagAdapter = new TagAdapter<SearchSchoolBean.EntityBean>(searchSchoolBean.getEntity()) {
            @Override
            public View getView(FlowLayout parent, int position, SearchSchoolBean.EntityBean entityBean) {
                MeetLabelNewView labelNewView = new MeetLabelNewView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Set<Integer> selectedList = flowLayout.getSelectedList();
                        // Clicking a selected tag removes it. Adding a tag is allowed only while
                        // fewer than six are selected, and each addition also switches the radio
                        // group to "custom".
                        if (selectedList.contains(position)) {
                            selectedList.remove(position);
                            setSelectedList(selectedList);
                        } else {
                            if (selectedList.size() < 6) {
                                selectedList.add(position);
                                setSelectedList(selectedList);
                                setRbCustomChecked();
                            } else {
                                Toast.makeText(SelectOtherSchoolAndGradeActivity.this, "最多选择6个", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, searchSchoolBean.getEntity().get(position).getSname(), SelectOtherSchoolAndGradeActivity.this);
                return labelNewView;
            }
        };
        flowLayout.setAdapter(tagAdapter);
    }

    //获取学校列表
    private void initSchoolData() {
        OkHttpTools.searchSchool(new MyStringCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The order matters: the adapter must exist before initView and initSelectedLabel
                // call setSelectedList on it. Both restore paths run, and initSelectedLabel, which
                // also handles saved data whose school type is not 3, runs last.
                searchSchoolBean = (SearchSchoolBean) result;
                addFlowLayout();
                initView();
                loadLayout.showSuccess();
                initSelectedLabel();
            }

            @Override
            public void onError() {
                // On error or failure, only a toast is shown. searchSchoolBean and tagAdapter stay
                // null, so no tags appear.
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this, "获取学校列表失败，请重试！");
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(SelectOtherSchoolAndGradeActivity.this, "获取学校列表失败，请重试！");
            }
        });
    }

    private void goToSecondPage(){
        getSchoolData();
        // When "custom" is chosen with no tags, the user is toasted and stays on this page. When
        // "all" is chosen the ids list is empty, since the rb_all branch cleared the selection.
        if (schoolType == 3 && ids.size() == 0) {
            ToastUtil.showToastLong(SelectOtherSchoolAndGradeActivity.this, "请选择学校");
        } else {
            // The selected ids are combined with "," as separator. Grades travel as strings too: a
            // 2–5 range becomes "2" and "5", and schoolType becomes "0" or "3".
            String schoolIds = StringUtils.arrayToString(ids.toArray(), ",");
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("schoolIds", schoolIds);
            bundle.put("schoolType", schoolType + "");
            bundle.put("gradeBeginId", gradeNumPre + "");
            bundle.put("gradeEndId", gradeNumNext + "");
            // The possibly updated bean is passed along with the choices inside a HashMap sent as
            // a Serializable extra, so SelectOtherLabelActivity receives a copy rather than this
            // activity's fields.
            bundle.put("newMeetBean",newMeetBean);
            Intent intent = new Intent(SelectOtherSchoolAndGradeActivity.this, SelectOtherLabelActivity.class);
            intent.putExtra("map", (Serializable) bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initSelectedLabel(){
        if (newMeetBean != null){
            if (newMeetBean.getSchoolList() != null && newMeetBean.getSchoolList().size() > 0){
                // Unlike initView, this matches every list position with a saved school id,
                // without stopping at the first, and does not check the saved school type.
                if (searchSchoolBean != null && searchSchoolBean.getEntity() != null && searchSchoolBean.getEntity().size() > 0){
                    Set<Integer> selectedList = new HashSet<>();
                    for (NewMeetBean.SchoolListBean schoolList : newMeetBean.getSchoolList()){
                        for (int i = 0;i < searchSchoolBean.getEntity().size();i++){
                            SearchSchoolBean.EntityBean entity = searchSchoolBean.getEntity().get(i);
                            if (entity.getId() == schoolList.getSchoolId()){
                                selectedList.add(i);
                            }
                        }
                    }
                    if (selectedList.size() > 0){
                        // rb_custom is checked before the saved set is applied. The listener may
                        // first add the user's own school, but the saved set is then passed to
                        // setSelectedList after it.
                        radiogroup.check(R.id.rb_custom);
                        tagAdapter.setSelectedList(selectedList);
                    }
                }
            }
        }
    }
}
