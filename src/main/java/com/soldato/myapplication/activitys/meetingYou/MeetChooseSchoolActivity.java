/*
 * Lets the user pick up to six schools from a list fetched from the server and returns the picks
 * to the calling screen. onCreate reads any earlier selection from the choose_school extra. A
 * searchSchool request then fills searchSchoolBean, and only its success callback builds the
 * adapter, so the list stays empty when the request errors or fails. The adapter gets
 * schoolListBeans and reports counts that relabel the finish button. Both toolbar clicks finish
 * with result code 0, told apart only by their extras.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.MeetChooseSchoolAdapter;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetChooseSchoolActivity extends BaseAppCompatActivity {
    /**
     * Current selection; never null after onCreate, because a missing extra is replaced by an
     * empty list.
     */
    private List<NewMeetBean.SchoolListBean> schoolListBeans;
    @BindView(R.id.home_divide)
    View homeDivide;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_container_top)
    RelativeLayout rlContainerTop;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.view_status)
    View viewStatus;
    private MeetChooseSchoolAdapter chooseSchoolAdapter;
    private SearchSchoolBean searchSchoolBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meet_choose_school);
        ButterKnife.bind(this);

        getIntent().getComponent().getClassName();
        setStatuContent(true);

        setStatuContent(true);
        initStatuBar();
        // An earlier selection passed in through choose_school is shown with its count, for
        // example three schools give the label 确定(3).
        schoolListBeans = (List<NewMeetBean.SchoolListBean>) getIntent().getSerializableExtra("choose_school");
        if (schoolListBeans == null) {
            schoolListBeans = new ArrayList<>();
        } else {
            tvFinish.setText("确定(" + schoolListBeans.size() + ")");
        }
        // The adapter is built only after the search result arrives, because initView reads
        // searchSchoolBean.
        initData();
    }

    private void initView() {
        // Requires searchSchoolBean to be set, which is why this is called only from the search
        // success callback.
        chooseSchoolAdapter = new MeetChooseSchoolAdapter(this, searchSchoolBean.getEntity(), schoolListBeans);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(chooseSchoolAdapter);
        // Keeps the finish label in step with the adapter: plain 确定 while schoolListBeans is
        // empty, otherwise the reported number in brackets.
        chooseSchoolAdapter.setChooseSchoolListener(new MeetChooseSchoolAdapter.ChooseSchoolListener() {
            @Override
            public void setSelectNumber(int number) {
                if (schoolListBeans.size() == 0) {
                    tvFinish.setText("确定");
                } else {
                    tvFinish.setText("确定(" + number + ")");
                }
            }
        });

    }

    private void initData() {
        OkHttpTools.searchSchool(new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                // The callback hands back an Object that is cast here, so the searchSchool request
                // must deliver a SearchSchoolBean.
                searchSchoolBean = (SearchSchoolBean) response;
                initView();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // Back also returns code 0; only the back extra marks it apart from a confirmed
                // choice.
                intent.putExtra("back", true);
                setResult(0, intent);
                finish();
                break;
            case R.id.tv_finish:
                // Seven or more selected schools block finishing with a toast; exactly six is
                // allowed.
                if (schoolListBeans.size() > 6) {
                    ToastUtil.showToast(this, "最多选择六个学校哦~");
                } else {
                    // An empty selection is sent as an empty=true flag instead of a list;
                    // otherwise the list goes back under choose_school, the same key onCreate
                    // reads.
                    if (schoolListBeans.size() == 0) {
                        intent.putExtra("empty", true);
                    } else {
                        intent.putExtra("choose_school", (Serializable) schoolListBeans);
                    }

                    setResult(0, intent);
                    finish();
                }
                break;
        }
    }
}
