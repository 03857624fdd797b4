/*
 * Loads the user's saved meeting preferences from the server, shows them for editing and posts the
 * edited values back. When the fetch succeeds, the response is stored in newMeetBean and initView
 * fills the school tag grid, the grade range bar, the label grid and the sex rows, then fades the
 * content in over the loading overlay. Click handlers and the seek bar listener then change shared
 * state: the school type inside newMeetBean, the tag selection, gradeNumPre/gradeNumNext and the
 * selected flags of the sex rows. On finish, uploadInfo reads all of that into a parameter map and
 * saveInfo posts it. A successful save broadcasts a RefreshHomeMeetEvent and closes the screen.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.MeetTagAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetAskBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.utils.AnimUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.MeetLabelNewView;
import com.soldato.myapplication.widget.seekbar.OnRangeChangedListener;
import com.soldato.myapplication.widget.seekbar.RangeSeekBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The school, sex and grade handlers read newMeetBean and tagSchoolAdapter, so they depend on
 * initView having run after a successful fetch.
 */
public class ChangeMeetAskActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_container_top)
    RelativeLayout rlContainerTop;
    @BindView(R.id.tv_meet_info_choose_school_temp1)
    TextView tvMeetInfoChooseSchoolTemp1;
    @BindView(R.id.fl_school_label)
    TagFlowLayout flSchoolLabel;
    @BindView(R.id.rl_meet_info_choose_school)
    LinearLayout rlMeetInfoChooseSchool;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.rl_container_loading)
    RelativeLayout rlContainerLoading;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.seek_bar)
    RangeSeekBar seekBar;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.rl_man)
    RelativeLayout rlMan;
    @BindView(R.id.rl_woman)
    RelativeLayout rlWoman;
    @BindView(R.id.rl_school_all)
    RelativeLayout rlSchoolAll;
    @BindView(R.id.rl_school_select)
    RelativeLayout rlSchoolSelect;
    private LoadDialog loadDialog;
    /**
     * 1-based begin and end grade ids. initClass replaces the defaults with the saved values, and
     * the seek bar listener updates them on every move.
     */
    private int gradeNumPre = 1;
    private int gradeNumNext = 1;
    private TagAdapter tagSchoolAdapter;
    /**
     * Server response, null until the fetch succeeds. Its school type is changed in place by
     * schoolAll and schoolSelect, and uploadInfo sends that value.
     */
    private GetMeetAskBean newMeetBean;
    /**
     * The school tag positions in flSchoolLabel are indexes into this list.
     */
    private List<GetMeetAskBean.AllSchoolListBean> allSchoolList;
    private MeetTagAdapter adapter;
    /**
     * Both views live inside the load dialog's custom view and are used only while a save is
     * running.
     */
    private RingProgressBar progressBar;
    private TextView tvDialogHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_meet_ask);
        ButterKnife.bind(this);
        initData();
        loadDialog = new LoadDialog(this);
        // The progress ring and hint text are looked up once here so the finish handler and the
        // save callbacks can change them later.
        View customView = loadDialog.getCustomView();
        progressBar = (RingProgressBar) customView.findViewById(R.id.progress_bar_1);
        tvDialogHint = (TextView) customView.findViewById(R.id.tv_dialog_load);
    }

    private void initData() {
        // Only the success callback does anything. On error or failure the loading overlay stays
        // up and newMeetBean stays null.
        OkHttpTools.getMyMeetAskInfo(new MyStringCallBack<GetMeetAskBean>() {
            @Override
            public void onSuccess(GetMeetAskBean bean) {
                newMeetBean = bean;
                initView();
                // Shows the content and hides the loading overlay only after initView has filled
                // the views.
                AnimUtils.alphaShow(scrollview);
                AnimUtils.alphaDismiss(rlContainerLoading);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void initView() {
        initSchool();
        initClass();
        initSelectedLabels();
        // A sex value of 0 selects the man row and 1 selects the woman row. Each row and its
        // children are flagged, so child selectors follow the row. Any other value leaves both
        // rows as the layout set them.
        int meetSex = newMeetBean.getMeetSex();
        switch (meetSex) {
            case 0:
                for (int i = 0; i < rlMan.getChildCount(); i++) {
                    rlMan.getChildAt(i).setSelected(true);
                }
                rlMan.setSelected(true);
                for (int i = 0; i < rlWoman.getChildCount(); i++) {
                    rlWoman.getChildAt(i).setSelected(false);
                }
                rlWoman.setSelected(false);
                break;
            case 1:
                for (int i = 0; i < rlMan.getChildCount(); i++) {
                    rlMan.getChildAt(i).setSelected(false);
                }
                rlMan.setSelected(false);
                for (int i = 0; i < rlWoman.getChildCount(); i++) {
                    rlWoman.getChildAt(i).setSelected(true);
                }
                rlWoman.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.rl_share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                // A begin grade above the end grade, for example 5 to 3, shows a toast and sends
                // nothing.
                if (gradeNumPre > gradeNumNext) {
                    ToastUtil.showToast(this, "请正确填写年级范围");
                    return;
                }
                // The dialog is shown before the upload starts, and every saveInfo callback
                // dismisses it.
                tvDialogHint.setText("正在保存信息...");
                loadDialog.show();
                uploadInfo();
                break;
        }
    }

    @OnClick(R.id.rl_school_all)
    void  schoolAll(){
        for (int i = 0; i < rlSchoolAll.getChildCount(); i++) {
            rlSchoolAll.getChildAt(i).setSelected(true);
        }
        rlSchoolAll.setSelected(true);
        for (int i = 0; i < rlSchoolSelect.getChildCount(); i++) {
            rlSchoolSelect.getChildAt(i).setSelected(false);
        }
        rlSchoolSelect.setSelected(false);

        if(newMeetBean.getSchoolType()==3){
            newMeetBean.setSchoolType(0);
            tagSchoolAdapter.setSelectedList(new HashSet<Integer>());
        }
    }

    @OnClick(R.id.rl_school_select)
    void schoolSelect(){
        for (int i = 0; i < rlSchoolAll.getChildCount(); i++) {
            rlSchoolAll.getChildAt(i).setSelected(false);
        }
        rlSchoolAll.setSelected(false);
        for (int i = 0; i < rlSchoolSelect.getChildCount(); i++) {
            rlSchoolSelect.getChildAt(i).setSelected(true);
        }
        rlSchoolSelect.setSelected(true);
        if (newMeetBean.getSchoolType() == 0||newMeetBean.getSchoolType() ==1) {
            setMineSchoolSelect(allSchoolList,tagSchoolAdapter);
            newMeetBean.setSchoolType(3);
        }
    }
    @OnClick(R.id.rl_man)
    void man(){
        for (int i = 0; i < rlMan.getChildCount(); i++) {
            rlMan.getChildAt(i).setSelected(true);
        }
        rlMan.setSelected(true);
        for (int i = 0; i < rlWoman.getChildCount(); i++) {
            rlWoman.getChildAt(i).setSelected(false);
        }
        rlWoman.setSelected(false);
    }

    @OnClick(R.id.rl_woman)
    void woMan(){
        for (int i = 0; i < rlMan.getChildCount(); i++) {
            rlMan.getChildAt(i).setSelected(false);
        }
        rlMan.setSelected(false);
        for (int i = 0; i < rlWoman.getChildCount(); i++) {
            rlWoman.getChildAt(i).setSelected(true);
        }
        rlWoman.setSelected(true);
    }

    private void initSelectedLabels() {
        // A two-column grid. Nested scrolling is turned off so the list scrolls with the enclosing
        // ScrollView. Label choices are read back from the adapter with getSelectTagId when
        // saving.
        rvTag.setLayoutManager(new GridLayoutManager(this, 2));
        rvTag.setNestedScrollingEnabled(false);
        adapter = new MeetTagAdapter();
        rvTag.setAdapter(adapter);
        List<GetMeetAskBean.SelectLabelsBean> selectLabels = newMeetBean.getSelectLabels();
        adapter.setNewData(selectLabels);
    }

    private void uploadInfo() {

        // Covers a finish tap made when the fetch has not succeeded. The dialog shown by the
        // caller is dismissed here because saveInfo will not run.
        if (newMeetBean == null) {
            ToastUtil.showToast(this, "获取数据失败，请重试");
            loadDialog.dismiss();
            return;
        }
        // Numbers are turned into strings by concatenating them with "". meetSex comes from the
        // row's selected state, not from the bean.
        Map<String, String> params = new HashMap<>();
        params.put("schoolType", newMeetBean.getSchoolType() + "");
        params.put("schoolIds", getSchoolStr());
        params.put("meetSex", rlMan.isSelected() ? "0" : "1");
        params.put("gradeBeginId", gradeNumPre + "");
        params.put("gradeEndId", gradeNumNext + "");
        params.put("selectLabel", adapter.getSelectTagId() + "");
        saveInfo(params);

    }

    // Comma-separated ids of the selected schools, empty when all schools are allowed
    private String getSchoolStr() {
        Set<Integer> selectedList = flSchoolLabel.getSelectedList();
        // Type 0, or an empty tag selection, sends an empty id string.
        if (newMeetBean.getSchoolType() == 0 || selectedList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each selected position is looked up in the full school list. For example, positions 0
        // and 2 holding ids 11 and 37 give "11,37" once the trailing comma is removed. The order
        // follows the HashSet's iteration order.
        for (int i : selectedList) {
            sb.append(newMeetBean.getAllSchoolList().get(i).getId()).append
                    (",");
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }
        return "";
    }

    private void saveInfo(Map<String, String> params) {

        // A raw callback is used because the response body is not read. Every outcome sets the
        // ring to 100 and dismisses the dialog.
        OkHttpTools.saveMeetInfo(params, new MyStringCallBack() {
            @Override
            public void onSuccess(Object bean) {
                progressBar.setProgress(100);
                loadDialog.dismiss();
                // The event carries change=true so subscribers to RefreshHomeMeetEvent can reload.
                // The activity is finished only after that.
                RefreshHomeMeetEvent event = new RefreshHomeMeetEvent();
                event.setChange(true);
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onError() {
                // On error or failure the screen stays open with its edits, so the user can tap
                // finish again.
                if (progressBar == null) {
                    return;
                } else {
                    progressBar.setProgress(100);
                }
                loadDialog.dismiss();
            }

            @Override
            public void onFailed() {
                if (progressBar == null) {
                    return;
                } else {
                    progressBar.setProgress(100);
                }
                loadDialog.dismiss();
            }
        });

    }
    private void initSchool() {
        // Saved schools come only for types 1 and 3. Each saved school id is matched against the
        // full list to get its tag position. For example, a saved id 42 found at index 5 gives the
        // set {5}.
        List<GetMeetAskBean.SchoolListBean> schoolList = getSchoolList();
        allSchoolList = newMeetBean.getAllSchoolList();
        Set<Integer> set = new HashSet<>();
        for (int i = 0; i < allSchoolList.size(); i++) {
            for (int j = 0; j < schoolList.size(); j++) {
                if (schoolList.get(j).getSchoolId() == allSchoolList.get(i).getId()) {
                    set.add(i);
                }
            }
        }

        // Each tag is a MeetLabelNewView whose first listener does nothing. The second listener
        // toggles that tag's position in the flow layout's selection.
        tagSchoolAdapter = new TagAdapter<GetMeetAskBean.AllSchoolListBean>(allSchoolList) {

            @Override
            public View getView(FlowLayout parent, final int position, GetMeetAskBean.AllSchoolListBean allSchoolListBean) {
                MeetLabelNewView meetLabelView = new MeetLabelNewView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Set<Integer> list = flSchoolLabel.getSelectedList();
                        // Removing the last selected tag calls schoolAll, which turns type 3 back
                        // into type 0.
                        if (list.contains(position)) {
                            list.remove(position);
                            setSelectedList(list);
                            if (list.size()==0){
                                schoolAll();
                            }
                        } else {
                            // At most 6 schools can be selected. Adding a tag calls schoolSelect,
                            // so the "selected schools" row becomes active and the type becomes 3.
                            if (list.size() < 6) {
                                list.add(position);
                                setSelectedList(list);
                                schoolSelect();

                            } else {
                                Toast.makeText(ChangeMeetAskActivity.this, "最多选择6个", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, allSchoolListBean.getSname(), ChangeMeetAskActivity.this);
                return meetLabelView;
            }
        };
        flSchoolLabel.setAdapter(tagSchoolAdapter);
        // Pre-selects the saved schools before the switch below, so setMineSchoolSelect sees a
        // non-empty selection and leaves it alone.
        tagSchoolAdapter.setSelectedList(set);
        switch (newMeetBean.getSchoolType()) {
            case 0:
                schoolAll();
                // Type 0 clears the saved list in the bean. Types 1 and 3 both go through
                // schoolSelect, which changes type 1 to 3.
                newMeetBean.setSchoolList(new ArrayList<GetMeetAskBean.SchoolListBean>());
                break;
            case 1:
                schoolSelect();
                break;
            case 3:
                schoolSelect();
                break;
        }
    }

    private void setMineSchoolSelect(List<GetMeetAskBean.AllSchoolListBean> allSchoolList, TagAdapter
            tagSchoolAdapter) {
        // Returns at once when any tag is already selected. Otherwise it selects the position
        // whose id equals the user's own school id. If no id matches, nothing is selected.
        Set<Integer> selectedList = flSchoolLabel.getSelectedList();
        if (selectedList.size() > 0)
            return;
        int mineSchoolId = newMeetBean.getMySchoolId();
        for (int i = 0; i < allSchoolList.size(); i++) {
            if (mineSchoolId == allSchoolList.get(i).getId()) {
                selectedList.add(i);
                tagSchoolAdapter.setSelectedList(selectedList);
                break;
            }
        }
    }

    private List<GetMeetAskBean.SchoolListBean> getSchoolList() {
        List<GetMeetAskBean.SchoolListBean> list = new ArrayList<>();
        // Returns a new list so later changes do not touch the bean's list. It is empty for any
        // type other than 1 or 3.
        if (newMeetBean.getSchoolType() == 3) {
            list.addAll(newMeetBean.getSchoolList());
        } else if (newMeetBean.getSchoolType() == 1) {
            list.addAll(newMeetBean.getSchoolList());
        }

        return list;
    }

    private void initClass() {
        // The listener is set before the saved values are applied. Positions run 0 to 8, so the
        // grade ids they map to run 1 to 9.
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // seek bar positions start at 0, grade ids at 1
                gradeNumNext = (int) rightValue + 1;
                gradeNumPre = (int) leftValue + 1;
                // The labels use the 0-based positions, not the grade ids.
                setGradeText((int) leftValue, (int) rightValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        gradeNumPre = newMeetBean.getGradeBeginId();
        gradeNumNext = newMeetBean.getGradeEndId();
        seekBar.setRange(0, 8);
        // A saved range of 2 to 5 becomes positions 1 and 4. A begin id of 0 or less is clamped to
        // position 0, and the end id is not clamped.
        seekBar.setProgress(gradeNumPre - 1 >= 0 ? gradeNumPre - 1 : 0, gradeNumNext - 1);
        setGradeText(gradeNumPre - 1, gradeNumNext - 1);
    }

    private void setGradeText(int gradePre, int gradeNext) {
        // Shows only the label children whose index matches one of the two positions. The others
        // are made INVISIBLE rather than GONE, so they keep their space and the layout does not
        // shift. For positions 1 and 4, only children 1 and 4 show, and equal positions show a
        // single label.
        for (int i = 0; i < llGrade.getChildCount(); i++) {
            View childAt = llGrade.getChildAt(i);
            if (i == gradePre || i == gradeNext) {
                childAt.setVisibility(View.VISIBLE);
            } else {
                childAt.setVisibility(View.INVISIBLE);
            }

        }
    }
}
