/*
 * Shows a team's member count and a sign-up button, both from a HomeTeamListDataBean, and handles
 * two taps: opening the member list and joining the team. init stores the bean and the team id. It
 * must run before any render or tap, since both read the bean. Joining posts to the join endpoint.
 * On success it marks the bean as joined, reloads the full team info into the bean and re-renders,
 * and posts a RefreshHomeCardEvent through EventBus.
 */
package com.soldato.myapplication.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.team.TeamMatesActivity;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeCardEvent;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeTeamListDataBean;
import com.soldato.myapplication.utils.AES;
import com.soldato.myapplication.utils.LogUtil;
import com.soldato.myapplication.utils.ObjectUtils;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class HomeTeamMatesView extends FrameLayout {


    @BindView(R.id.ll_team_mates_container)
    RelativeLayout llTeamMatesContainer;
    @BindView(R.id.tv_team_mates_size)
    TextView tvTeamMatesSize;
    @BindView(R.id.ll_team_mates_register)
    LinearLayout llTeamMatesRegister;
    @BindView(R.id.iv_team_mates_register)
    ImageView ivTeamMatesRegister;
    @BindView(R.id.tv_team_mates_register)
    TextView tvTeamMatesRegister;
    /**
     * The source of every rendering and click decision. It is null until init, and each
     * refreshInfo response replaces it completely.
     */
    private HomeTeamListDataBean homeTeamListDataBean;

    private LayoutInflater mInflater;
    private View mView;
    /**
     * Sent as "id" in the info request and as "teamId" in the join request.
     */
    private int teamId;

    public HomeTeamMatesView(Context context) {
        this(context, null);
    }

    public HomeTeamMatesView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTeamMatesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initview();
    }


    private void initview() {
        if (ObjectUtils.isNull(mView)) {

            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.layout_home_team_mates_view, null);
            ButterKnife.bind(this, mView);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(mView, lp);
        }
    }

    /**
     * Can be called again with a new bean. Each call stores the new values, sets the container
     * listener again and re-renders.
     */
    public void init(HomeTeamListDataBean homeTeamListDataBean, int teamId) {
        this.teamId = teamId;
        this.homeTeamListDataBean = homeTeamListDataBean;
        // Replaces the debouncing listener that the ButterKnife binding put on the container. From
        // here on, container taps reach onClick directly, without debouncing.
        llTeamMatesContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeTeamMatesView.this.onClick(v);
            }
        });
        notifyUIData();
    }

    /**
     * Reloads the team from the info endpoint, sending the stored login token (empty if none),
     * teamId and the value of AES.encode. It then replaces the bean and re-renders.
     */
    private void refreshInfo() {
        OkHttpUtils
                .post()
                .url("https://www.appserver.example/api/v2/activity/team/info")
                .addParams("token", SharedPrefUtil.getString(getContext(), "token", ""))
                .addParams("id", teamId + "")
                .addParams("secret", AES.encode())
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtil.logi("HomeTeamMatesView --> TEAM_DETAIL --> response :" + response);
                            Gson gson = new Gson();
                            homeTeamListDataBean = gson.fromJson(response, HomeTeamListDataBean.class);
                            notifyUIData();
                        } catch (Exception e) {
                            // Exceptions from parsing or rendering are printed and reported to
                            // Bugly, then swallowed. On failure the view keeps showing the
                            // previous bean.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                });
    }


    /**
     * The count label is the member list size followed by a unit suffix, so an empty list shows 0.
     * The register button is set inside the loops, once per member up to four times, and always to
     * the same state. With no members the loops never run, so the button keeps its previous look.
     */
    private void notifyUIData() {
        tvTeamMatesSize.setText(homeTeamListDataBean.getMember().size() + "人");

        // When joined, the button shows the signed-up text, hides its icon, uses the gray stroke
        // and takes no clicks. When not joined it is the opposite: enabled, clickable and showing
        // the icon.
        if (homeTeamListDataBean.isIsJoin()) {
            for (int i = 0; i < homeTeamListDataBean.getMember().size() && i < 4; i++) {
                CircleImageView ivUser = (CircleImageView) llTeamMatesContainer.getChildAt(i);
                tvTeamMatesRegister.setText("已报名");
                ivTeamMatesRegister.setVisibility(GONE);
                tvTeamMatesRegister.setTextColor(Color.parseColor("#3ea3ff"));
                llTeamMatesRegister.setBackgroundResource(R.drawable.shape_stroke_gray_6px_999999);
                llTeamMatesRegister.setEnabled(false);
                llTeamMatesRegister.setClickable(false);
            }
        } else {
            for (int i = 0; i < homeTeamListDataBean.getMember().size() && i < 4; i++) {
                CircleImageView ivUser = (CircleImageView) llTeamMatesContainer.getChildAt(i);
                tvTeamMatesRegister.setText("报名");
                ivTeamMatesRegister.setVisibility(VISIBLE);
                tvTeamMatesRegister.setTextColor(Color.parseColor("#0da0f6"));
                llTeamMatesRegister.setBackgroundResource(R.drawable.shape_stroke_themecolor);
                llTeamMatesRegister.setEnabled(true);
                llTeamMatesRegister.setClickable(true);
            }
        }

    }

    /**
     * Receives taps from both the ButterKnife bindings and the container listener set in init, and
     * dispatches on the view id.
     */
    @OnClick({R.id.ll_team_mates_container, R.id.ll_team_mates_register})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only members can open the list. It goes to TeamMatesActivity along with the owner's
            // user id. The cast requires getMember to return an ArrayList of Parcelable at
            // runtime. Non-members get a toast instead.
            case R.id.ll_team_mates_container:
                if (homeTeamListDataBean.isIsJoin()) {
                    Intent intent = new Intent(getContext(), TeamMatesActivity.class);
                    intent.putParcelableArrayListExtra("teammatesList", (ArrayList<? extends Parcelable>) homeTeamListDataBean.getMember());
                    intent.putExtra("roomOwnerId", homeTeamListDataBean.getData().getUserId());
                    getContext().startActivity(intent);
                } else {
                    ToastUtil.showToast(getContext(), "您需要加入组队才可查阅队员信息");
                }
                break;
            case R.id.ll_team_mates_register:
                // Visitors and members who have already joined send no request and get no
                // feedback.
                if (!homeTeamListDataBean.isIsJoin()&&!PermissionUtil.isVisitor(getContext())) {
                    OkHttpUtils
                            .post()
                            .url("https://www.appserver.example/api/v2/activity/team/join")
                            .addParams("token", SharedPrefUtil.getString(getContext(), "token", ""))
                            .addParams("teamId", teamId + "")
                            .addParams("secret", AES.encode())
                            .build()
                            .execute(new SimpleStringCallback() {
                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        LogUtil.logi("HomeTeamMatesView --> TEAM_JOIN --> response :" + response);
                                        Gson gson = new Gson();
                                        EmptyEntityBean emptyEntityBean = gson.fromJson(response, EmptyEntityBean.class);
                                        // isJoin is set before the reload returns, so a second tap
                                        // in the meantime is already blocked by the guard above.
                                        // The server message is shown whether or not the join
                                        // succeeded.
                                        if (emptyEntityBean.isSuccess()) {
                                            homeTeamListDataBean.setIsJoin(true);
                                            refreshInfo();
                                            EventBus.getDefault().post(new RefreshHomeCardEvent());
                                        }
                                        ToastUtil.showToast(getContext(), emptyEntityBean.message);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        CrashReport.postCatchedException(e);
                                    }
                                }
                            });
                }

                break;
        }
    }

}
