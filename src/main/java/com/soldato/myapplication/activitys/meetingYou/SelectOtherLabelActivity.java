/*
 * Shows a two-column grid of labels taken from the meeting bean passed in the "map" intent extra,
 * and lets the user pick one to start matching. loadData reads the map, flattens the avatar file
 * names and the chosen personal label ids into comma-joined strings, blanks "questions", then
 * builds the grid. Tapping a label's child view stores its id as "selectLabel", shows a loading
 * dialog and sends the whole map on to MainActivity with is_matching set. If any step of preparing
 * throws, for example because the map or bean is missing, the error is reported to the crash
 * service, a toast is shown and the screen closes.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.adapters.SelectOtherLabelAdapter;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.dialog.LoadDialog;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.LoadLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SelectOtherLabelActivity extends BaseMeetingActivity implements LoadLayout.OnReloadListener {
    private LoadDialog loadDialog;
    private List<NewMeetBean.SelectLabelsBean> labels;
    private RecyclerView rvLabel;
    private NewMeetBean newMeetBean;
    /**
     * Raw map of request parameters. It is filled in place by the helpers and the click handler,
     * then forwarded as the "map" extra.
     */
    private Map map;

    @Override
    public void loadData() {
        try {
            // The cast is unchecked. A missing extra leaves map null, so the next line throws and
            // control goes to the catch block.
            map = (Map) getIntent().getSerializableExtra("map");
            newMeetBean = (NewMeetBean) map.get("newMeetBean");
            labels = newMeetBean.getSelectLabels();
            // Both helpers read newMeetBean, so it must be assigned before they run, and they must
            // finish before the map is forwarded.
            getAvatarList();
            getMyLabels();
            map.put("questions", "");
            initView();
            // Reached only when no earlier step threw.
            loadLayout.showSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            ToastUtil.showToast(this, "获取标签失败，请重试");
            finish();
        }
    }

    @Override
    public View setView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_meet_other_label, null);
        rvLabel = (RecyclerView) rootView.findViewById(R.id.rv_label);
        // Span count 2 lays the labels out in two columns.
        rvLabel.setLayoutManager(new GridLayoutManager(this, 2));
        return rootView;
    }

    private void initView() {
        // The title and bottom bar are cleared because choosing happens only by tapping a label;
        // next and jump do nothing here.
        tvTitle.setText("");
        rlContainerBottom.setVisibility(View.GONE);
        loadDialog = new LoadDialog(SelectOtherLabelActivity.this);
        TextView tvDialog = (TextView) loadDialog.getCustomView().findViewById(R.id.tv_dialog_load);
        tvDialog.setText("正在读取在线用户");
        SelectOtherLabelAdapter adapter = new SelectOtherLabelAdapter(labels);
        rvLabel.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is not dismissed on this path; it is closed only in onDestroy.
                loadDialog.show();
                // position indexes the same labels list the adapter was built from, and the id is
                // stored as its decimal string.
                map.put("selectLabel", String.valueOf(labels.get(position).getLabelId()));
                uploadInfo();
            }
        });
    }

    @Override
    public void next() {
    }

    @Override
    public void jump() {
    }
    //拼接头像文件名，放入map
    private void getAvatarList() {
        StringBuilder builder = new StringBuilder();
        List<NewMeetBean.AvatarListBean> avatarList = newMeetBean.getAvatarList();
        if (avatarList == null || avatarList.size() == 0) {
            map.put("avatarList", "");
            return;
        }
        for (NewMeetBean.AvatarListBean bean : avatarList) {
            String url = bean.getUrl();
            // Keeps the text after the last slash, so "x/y/pic.png" gives "pic.png". With no
            // slash, lastIndexOf returns -1 and the whole url is kept. A null url throws, which
            // loadData's catch handles.
            builder.append(url.substring(url.lastIndexOf("/") + 1, url.length()));
            builder.append(",");
        }
        if (builder.length() != 0) {
            // Drops the trailing comma, so "a.png,b.png," becomes "a.png,b.png".
            builder.deleteCharAt(builder.length() - 1);
        }
        map.put("avatarList", builder.toString());
    }
    /**
     * 拼接已选中的个人信息标签
     */
    private void getMyLabels() {
        StringBuilder builder = new StringBuilder();
        List<NewMeetBean.MyLabelsBean> myLabels = newMeetBean.getMyLabels();
        if (myLabels == null || myLabels.size() == 0) {
            map.put("myLabels", "");
            return;
        }
        for (NewMeetBean.MyLabelsBean label : myLabels) {
            // Only chosen labels are joined. If ids 3 and 7 are chosen the result is "3,7"; if
            // none are chosen, "" is stored.
            if (label.isIsChoose()) {
                builder.append(label.getLabelId());
                builder.append(",");
            }
        }
        if (builder.length() != 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        map.put("myLabels", builder.toString());
    }
    /**
     * 携带用户相关信息跳转到主页开始匹配
     *
     */
    private void uploadInfo() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("map", (Serializable) map);
        intent.putExtra("is_matching", true);
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task is reused. The
        // activities above it are finished, and it receives this intent through onNewIntent
        // instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing keeps its window from leaking when the
        // activity is destroyed.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }
}
