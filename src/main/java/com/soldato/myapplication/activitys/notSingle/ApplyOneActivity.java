/*
 * Collects application preferences: a grade range from a two-thumb seek bar, a height from a
 * number wheel and a set of schools from a tag flow layout, then passes them as a serializable
 * entity to ApplyThreeActivity. requestData picks one of two loaders. With the isEdit extra it
 * fetches the saved entity and restores its grade range, height and school ids; without it, it
 * loads the school list for regionId and natureType and applies defaults from shared preferences.
 * Both loaders move the school whose name matches the stored key_school value to the front, then
 * fill selectId with positions in that reordered schoolList. next() later maps those positions
 * back to ids, while the education label grid and the city picker result rewrite selectId.
 */
package com.soldato.myapplication.activitys.notSingle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.EducationTagAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NotSingleSchoolListBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.seekbar.OnRangeChangedListener;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ApplyOneActivity extends BanWaiActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rsb_times)
    RangeSeekBar seekBar;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.wv_apply)
    WheelView wvApply;
    @BindView(R.id.rv_education)
    RecyclerView rvEducation;
    @BindView(R.id.fl_school_label)
    TagFlowLayout flSchoolLabel;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.iv_shade)
    ImageView ivShade;
    /**
     * Grade bounds are kept 1-based, and the seek bar works on the same values minus one, so seek
     * bar position 0 means grade 1.
     */
    private int gradePre = 1;
    private int gradeNext = 1;
    /**
     * Height taken from the wheel; the wheel index is always this value minus 140.
     */
    private int reqHeight;
    private EducationTagAdapter tagAdapter;
    private String regionId = "";
    private String natureType = "";
    /**
     * Positions in schoolList, not school ids. Both loaders, selectSchool and onActivityResult
     * share this set, and only callers clear it, so a loader adds onto whatever it already holds.
     */
    private Set<Integer> selectId = new HashSet<>();
    private List<NotSingleSchoolListBean.EntityBean> schoolList;
    /**
     * Stays null in the new-application flow and is set only by getNotSingleInfo; next() uses that
     * to tell editing apart from creating.
     */
    private NotSingleInfoBean.EntityBean entity;

    @Override
    public int layoutID() {
        return R.layout.activity_apply_one;
    }

    @Override
    protected void requestData() {
        // In edit mode the school list comes from the saved entity instead of getSchoolList, and
        // the defaults in initClass are not applied.
        if (getIntent().getBooleanExtra("isEdit", false)) {//带修改的
            getNotSingleInfo();
        } else {
            getSchoolList();
            initClass();
        }
    }

    private void getNotSingleInfo() {
        OkHttpTools.getNotSingleInfo(new MyStringCallBack<NotSingleInfoBean>() {
            @Override
            public void onSuccess(NotSingleInfoBean response) {
                entity = response.getEntity();
                // gradeRange holds two integers joined by a hyphen; for example "2-5" gives
                // gradePre 2 and gradeNext 5.
                String gradeRange=entity.getGradeRange();
                String[] split = gradeRange.split("-");
                // Same listener as in initClass: a seek bar pair (1, 4) becomes grades 2 to 5 and
                // highlights labels 1 and 4.
                seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        gradeNext = (int) rightValue + 1;
                        gradePre = (int) leftValue + 1;
                        setGradeText((int)leftValue, (int)rightValue);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

                    }
                });
                gradePre = Integer.parseInt(split[0]);
                gradeNext = Integer.parseInt(split[1]);
                // The wheel index is height minus 140, so a saved 170 selects index 30.
                wvApply.setCurrentItem(entity.getReqHeight() - 140);
                reqHeight = entity.getReqHeight();
                //设置seekbar
                seekBar.setRange(0, 8);
                // Grades 2 and 5 become seek bar positions 1 and 4; the left value is clamped so
                // that a grade of 0 cannot give a negative position.
                seekBar.setProgress(gradePre - 1 >= 0 ? gradePre - 1 : 0, gradeNext - 1);
                setGradeText(gradePre - 1, gradeNext - 1);
                String schoolId = entity.getSchoolId();
                schoolList = entity.getSchoolsList();
                //选中“自定义”
                tagAdapter.setIndex(4);
                tagAdapter.notifyDataSetChanged();
                // Moves the first school whose name equals the stored key_school value to position
                // 0. The break stops after that first match, because remove and add shift the
                // later items.
                for (int i = 0; i < schoolList.size(); i++) {
                    NotSingleSchoolListBean.EntityBean entityBean = schoolList.get(i);
                    String schoolRegister = SharedPrefUtil.getString(context, "key_school", "");
                    if (schoolRegister.equals(entityBean.getSname())) {
                        schoolList.remove(i);
                        schoolList.add(0, entityBean);
                        break;
                    }
                }
                // Runs after the reorder so that the collected positions match what the TagAdapter
                // shows. A comma-separated schoolId such as "12,15" selects each school whose id
                // is 12 or 15; otherwise only an exact id match is selected.
                for (int i = 0; i < schoolList.size(); i++) {
                    NotSingleSchoolListBean.EntityBean entityBean = schoolList.get(i);
                    if (schoolId.contains(",")) {
                        String[] schools = schoolId.split(",");
                        for (String school : schools) {
                            if (String.valueOf(entityBean.getId()).equals(school)) {
                                selectId.add(i);
                            }
                        }
                    } else {
                        if (String.valueOf(entityBean.getId()).equals(schoolId)) {
                            selectId.add(i);
                        }
                    }
                }
                // Each tag inflates its own label view and shows the school name at that position
                // of the reordered list.
                TagAdapter<NotSingleSchoolListBean.EntityBean> adapter = new TagAdapter<NotSingleSchoolListBean.EntityBean>(schoolList) {
                    @Override
                    public View getView(FlowLayout parent, int position, NotSingleSchoolListBean.EntityBean entityBean) {
                        View inflate=LayoutInflater.from(context).inflate(R.layout.layout_not_single_school_list_label,null);
                        TextView textView=(TextView) inflate.findViewById(R.id.tv_label_view);
                        textView.setText(entityBean.getSname());
                        return inflate;
                    }

                };
                flSchoolLabel.setAdapter(adapter);
                adapter.setSelectedList(selectId);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Fetches schools filtered by the current regionId and natureType, which are both empty
     * strings on the first load, and rebuilds the tag flow adapter from the response.
     */
    private void getSchoolList() {
        OkHttpTools.getSchoolList(regionId, natureType, new MyStringCallBack<NotSingleSchoolListBean>() {
            @Override
            public void onSuccess(NotSingleSchoolListBean response) {
                schoolList = response.getEntity();
                for (int i = 0; i < schoolList.size(); i++) {
                    NotSingleSchoolListBean.EntityBean entityBean = schoolList.get(i);
                    String schoolRegister = SharedPrefUtil.getString(context, "key_school", "");
                    if (schoolRegister.equals(entityBean.getSname())) {
                        schoolList.remove(i);
                        schoolList.add(0, entityBean);
                        break;
                    }
                }
                // Every school starts selected here, unlike the edit path, which selects only the
                // saved ids.
                for (int i = 0; i < schoolList.size(); i++) {
                    selectId.add(i);
                }
                TagAdapter<NotSingleSchoolListBean.EntityBean> adapter = new TagAdapter<NotSingleSchoolListBean.EntityBean>(schoolList) {
                    @Override
                    public View getView(FlowLayout parent, int position, NotSingleSchoolListBean.EntityBean entityBean) {
                        View inflate=LayoutInflater.from(context).inflate(R.layout.layout_not_single_school_list_label,null);
                        TextView textView=(TextView) inflate.findViewById(R.id.tv_label_view);
                        textView.setText(entityBean.getSname());
                        return inflate;
                    }

                };
                flSchoolLabel.setAdapter(adapter);
                adapter.setSelectedList(selectId);

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    @OnClick(R.id.ll_next)
    void next() {
        // This check guarantees at least one position, so the trailing-comma trim below never runs
        // on an empty builder.
        Set<Integer> selectedList = flSchoolLabel.getSelectedList();
        if (selectedList.size()==0){
            ToastUtil.showToast(context,"请选择学校");
            return;
        }
        // A null entity means a new application; an existing one came from getNotSingleInfo and is
        // flagged as an edit.
        if (entity==null){
            entity=new NotSingleInfoBean.EntityBean();
        }else{
            entity.setEdit(true);
        }
        // Stored 1-based; for example gradePre 1 and gradeNext 5 give "1-5".
        entity.setGradeRange("" + gradePre + "-" + gradeNext);
        entity.setReqHeight(reqHeight);
        StringBuilder builder=new StringBuilder();
        // Maps tag positions back to ids through schoolList. Positions {0, 2} with ids 7 and 9
        // build "7,9,", and the substring drops the last comma to give "7,9". The id order follows
        // the set's iteration order.
        Iterator<Integer> iterator = selectedList.iterator();
        while (iterator.hasNext()){
            int next = iterator.next();
            builder.append(schoolList.get(next).getId());
            builder.append(",");
        }
        entity.setSchoolId(builder.substring(0,builder.length()-1));
        entity.setOthersLabel("");
        Bundle bundle=new Bundle();
        bundle.putSerializable("entity",entity);
        // The next screen receives every collected value under the "entity" key.
        startActivity(ApplyThreeActivity.class,bundle);
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The shade is visible whenever the content is not scrolled exactly to the bottom,
                // which is when scrollY equals the child height minus the viewport height.
                if (scrollY==v.getChildAt(0).getMeasuredHeight()-v.getMeasuredHeight()){
                    ivShade.setVisibility(View.GONE);
                }else{
                    ivShade.setVisibility(View.VISIBLE);
                }
            }
        });
        wvApply.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the scroll view from taking over drags that start on the wheel; returning
                // false still lets the wheel handle the event itself.
                ApplyOneActivity.this.wvApply.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        wvApply.setItemsVisibleCount(3);
        wvApply.setTextSize(14);
        wvApply.setDividerColor(getResources().getColor(R.color.transparent));
        // Values run from 140 to 200, so index 0 is 140, which matches the minus-140 offsets used
        // elsewhere.
        wvApply.setAdapter(new NumericWheelAdapter(140, 200));
        wvApply.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // For example, index 25 gives a height of 165.
                reqHeight = index + 140;
            }
        });
        List<String> stringList = new ArrayList<>();
        stringList.add("全部");
        stringList.add("985/211");
        stringList.add("本科及以上");
        stringList.add("专科及以上");
        stringList.add("自定义");
        rvEducation.setLayoutManager(new GridLayoutManager(context, 3));
        tagAdapter = new EducationTagAdapter(stringList);
        rvEducation.setAdapter(tagAdapter);
        // Choosing a label stores its position as natureType and recomputes the selection locally.
        // It does not reload the list, so natureType only takes effect on the next getSchoolList
        // call.
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tagAdapter.setIndex(position);
                tagAdapter.notifyDataSetChanged();
                natureType = position + "";
                selectId.clear();
                selectSchool(position);
            }
        });

    }

    /**
     * Rebuilds selectId from an education label position: 0 and 3 select every school, 1 selects
     * schools with natureType 1, 2 selects natureType 1 or 2, and 4 selects only position 0. Does
     * nothing before a school list has loaded, and callers clear selectId first.
     */
    private void selectSchool(int position) {
        if (schoolList==null){
            return;
        }
        for (int i = 0; i < schoolList.size(); i++) {
            NotSingleSchoolListBean.EntityBean entityBean = schoolList.get(i);
            switch (position) {
                case 0:
                case 3:
                    selectId.add(i);
                    break;
                case 1:
                    if (entityBean.getNatureType()==1){
                        selectId.add(i);
                    }
                    break;
                case 2:
                    if (entityBean.getNatureType()==1||entityBean.getNatureType()==2){
                        selectId.add(i);
                    }
                    break;
                case 4:
                    selectId.add(0);
                    break;
            }
        }
        // Each loader sets the flow layout's adapter right after assigning schoolList, so a
        // non-null list means an adapter is present here.
        flSchoolLabel.getAdapter().setSelectedList(selectId);
    }

    /**
     * Defaults for a new application, read from key_sex and user_grade in shared preferences,
     * which fall back to 0 and 1.
     */
    private void initClass() {
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                gradeNext = (int) rightValue + 1;
                gradePre = (int) leftValue + 1;
                setGradeText((int)leftValue, (int)rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        int sexQing = SharedPrefUtil.getInt(this, "key_sex", 0);
        int grade = SharedPrefUtil.getInt(this, "user_grade", 1);
        // With sexQing 0 and user_grade 7, the range is 1 to 8 (7 + 2 capped at 8) and the height
        // is 145 at wheel index 5. Otherwise user_grade 3 gives 2 to 8 and a height of 165 at
        // index 25.
        if (sexQing == 0) {
            gradePre = 1;
            gradeNext = grade + 2 > 8 ? 8 : grade + 2;
            wvApply.setCurrentItem(25 - 20);
            reqHeight = 145;
        } else {
            gradePre = grade == 1 ? 1 : grade - 1;
            gradeNext = 8;
            wvApply.setCurrentItem(165 - 140);
            reqHeight = 165;
        }
        //设置seekbar
        seekBar.setRange(0, 8);
        // Grades 1 to 8 map to positions 0 to 7 on the 0 to 8 range.
        seekBar.setProgress(gradePre - 1 >= 0 ? gradePre - 1 : 0, gradeNext - 1);
        setGradeText(gradePre - 1, gradeNext - 1);
    }

    /**
     * Colours only the labels at the two thumb positions and dims the rest; every child of llGrade
     * must be a TextView for the cast to hold.
     */
    private void setGradeText(int p, int n) {
        for (int i = 0; i < llGrade.getChildCount(); i++) {
            TextView textView = (TextView) llGrade.getChildAt(i);
            if (i == p || i == n) {
                textView.setTextColor(Color.parseColor("#2966FF"));
            } else {
                textView.setTextColor(Color.parseColor("#A6848C9E"));
            }
        }
    }

    @OnClick(R.id.tv_right)
    void right() {
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(ChangeCityActivity.class, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 1 with an id other than -1. A new region resets the education
        // label to 0 and natureType to empty, clears the selection, then reloads schools so that
        // all of them start selected.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) {
                return;
            }
            int id = data.getIntExtra("id", -1);
            if (id == -1) {
                return;
            }
            regionId = String.valueOf(data.getIntExtra("id", -1));
            natureType = "";
            selectId.clear();
            tagAdapter.setIndex(0);
            tagAdapter.notifyDataSetChanged();
            getSchoolList();
        }
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
