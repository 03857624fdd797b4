/*
 * Final step before matching. It takes the serialized parameter map passed in the intent and
 * flattens the NewMeetBean stored under "newMeetBean" into three string entries. It then either
 * sends the map to MainActivity to start matching, or back to the picture upload step for editing.
 * onCreate runs the three converters once, in order, after the layout and bindings are ready, and
 * each one overwrites its own key in the shared map. Avatars become a comma-separated list of file
 * names, chosen label ids become a comma-separated list, and questions become a JSON object keyed
 * by position.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.MainActivity;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.dialog.LoadDialog;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStraightStartActivity extends BaseAppCompatActivity {
    /**
     * Raw map shared with the other steps. It is changed in place and forwarded in each outgoing
     * intent.
     */
    private Map map;
    private NewMeetBean newMeetBean;
    /**
     * Shown when matching starts, and dismissed in onDestroy if it is still visible.
     */
    private LoadDialog loadDialog;
    private RingProgressBar progressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_straight_start);
        // Binds the click handler. It must follow setContentView so the ids exist.
        ButterKnife.bind(this);
        initStatuBar();

        loadDialog = new LoadDialog(this);
        // Ring progress bar inside the dialog's custom view, looked up once here.
        progressBar1 = (RingProgressBar) loadDialog.getCustomView().findViewById(R.id.progress_bar_1);

        // Precondition: the intent carries a Serializable map named "map" that holds a NewMeetBean
        // under "newMeetBean". Without it the next line throws.
        map = (Map) getIntent().getSerializableExtra("map");
        newMeetBean = (NewMeetBean) map.get("newMeetBean");

        // getMyLabels may hide the start button, so these calls need the content view to be set
        // first.
        getAvatarList();
        getMyLabels();
        getMyQuestion();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away avoids the
        // leaked-window error Android reports.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void initStatuBar() {
        // >= android6.0
        if (Build.VERSION.SDK_INT >= 23) {
            // 修改状态栏背景下的布局的背景颜色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏字体颜色反转
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 设置状态栏为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // 5.0 - 6.0
        else if (Build.VERSION.SDK_INT >= 21) {
            // Lays content out behind the status bar and makes the bar transparent. The light-text
            // flag is used only from API 23, where it exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // 4.4 - 5.0
        else if (Build.VERSION.SDK_INT >= 19) {
            // Before API 21 the bar colour can't be set, so the translucent-status flag is added
            // to the window's existing flags instead.
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_start_straightly, R.id.tv_modified_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_straightly:
                // The dialog is shown before navigating, so it covers the screen while
                // MainActivity starts.
                loadDialog.show();
                uploadInfo();
                break;
            case R.id.tv_modified_data:
                Intent intentUploadPictures = new Intent(this, SelectUploadPicturesActivity.class);
                // The whole map, including the converted strings, goes to the upload step so edits
                // start from the current data.
                intentUploadPictures.putExtra("map", (Serializable) map);
                startActivity(intentUploadPictures);
                break;
        }
    }



    /**
     * A null or empty avatar list stores an empty string under avatarList.
     */
    private void getAvatarList() {
        StringBuffer avatarBuffer = new StringBuffer();
        List<NewMeetBean.AvatarListBean> avatarLists = newMeetBean.getAvatarList();
        if (avatarLists == null || avatarLists.size() == 0) {
            map.put("avatarList", "");
        } else {
            for (NewMeetBean.AvatarListBean avatarListBean : avatarLists) {
                String url = avatarListBean.getUrl();
                // Keeps only the part after the last slash, so "a/b/x.jpg" and "c/y.png" give
                // "x.jpg,y.png". A URL with no slash has lastIndexOf of -1, so the whole URL is
                // kept.
                avatarBuffer.append(url.substring(url.lastIndexOf("/") + 1, url.length()));
                avatarBuffer.append(",");
            }
            if (avatarBuffer.length() != 0) {
                // Removes the trailing comma left by the loop.
                avatarBuffer.deleteCharAt(avatarBuffer.length() - 1);
            }
            map.put("avatarList", avatarBuffer.toString());
        }

    }

    private void getMyLabels() {
        StringBuffer labbelBuffer = new StringBuffer();
        List<NewMeetBean.MyLabelsBean> labelLists = newMeetBean.getMyLabels();
        if (labelLists == null || labelLists.size() == 0) {
            map.put("myLabels", "");
        } else {
            for (NewMeetBean.MyLabelsBean myLabelsBean : labelLists) {
                // Only labels marked as chosen are added, so chosen ids 3 and 7 give "3,7".
                boolean choose = myLabelsBean.isIsChoose();
                if (choose) {
                    labbelBuffer.append(myLabelsBean.getLabelId());
                    labbelBuffer.append(",");
                }
            }
            if (labbelBuffer.length() != 0) {
                labbelBuffer.deleteCharAt(labbelBuffer.length() - 1);
            } else {
                // If the list is non-empty but nothing is chosen, the start button is hidden and
                // an empty string is stored.
                findViewById(R.id.tv_start_straightly).setVisibility(View.INVISIBLE);
            }
            map.put("myLabels", labbelBuffer.toString());
        }

    }

    private void getMyQuestion() {
        if (newMeetBean.getQuestionList() == null || newMeetBean.getQuestionList().size() == 0) {
            map.put("questions", "");
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < newMeetBean.getQuestionList().size(); i++) {
                // Keys are 1-based positions as strings. Contents "A" and "B" serialize to a JSON
                // object that maps "1" to "A" and "2" to "B".
                hashMap.put(i + 1 + "", newMeetBean.getQuestionList().get(i).getContent());
            }
            if (!hashMap.isEmpty()) {
                Gson gson = new Gson();
                map.put("questions", gson.toJson(hashMap));
            } else {
                map.put("questions", "");
            }
        }
    }

    //立即起点
    private void uploadInfo() {
        Intent intentAccurateMatch = new Intent(this, MainActivity.class);
        intentAccurateMatch.putExtra("map", (Serializable) map);
        intentAccurateMatch.putExtra("is_matching", true);
        // With CLEAR_TOP and SINGLE_TOP, if MainActivity is already in the task, the activities
        // above it are finished and that instance receives this intent instead of a new one being
        // created.
        intentAccurateMatch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentAccurateMatch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentAccurateMatch);
    }
}
