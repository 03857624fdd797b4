/*
 * Shows the members of one team as a vertical list. onCreate inflates the layout, binds the
 * toolbar and list, and sets the toolbar text. It then requests the members for the "teamId"
 * extra. The list gets its adapter only when that request succeeds, so an error or failure leaves
 * it empty.
 */
package com.soldato.myapplication.activitys.team;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.adapters.HomeTeamMatesAdapter;
import com.soldato.myapplication.beans.network_callback_beans.MemberListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import java.util.List;

/**
 * 文件描述：队伍成员列表
 */
public class TeamMatesActivity extends BaseAppCompatActivity {

    @BindView(R.id.tb_team_mates)
    TextFinishToolbar tbTeamMates;
    @BindView(R.id.rv_team_mates)
    RecyclerView rvTeamMates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_mates);
        // Binding must follow setContentView so the views exist, and must come before initToolbar,
        // which uses tbTeamMates.
        ButterKnife.bind(this);

        initToolbar();

        // A missing extra gives 0, and that 0 is still sent to getMemberList.
        final int teamId = getIntent().getIntExtra("teamId", 0);
        OkHttpTools.getMemberList(teamId, new MyStringCallBack<List<MemberListBean.EntityBean.ListBean>>() {
            @Override
            public void onSuccess(List<MemberListBean.EntityBean.ListBean> result) {
                rvTeamMates.setLayoutManager(new LinearLayoutManager(TeamMatesActivity.this, LinearLayoutManager.VERTICAL, false));
                // The adapter also receives teamId alongside the member list.
                rvTeamMates.setAdapter(new HomeTeamMatesAdapter(result,teamId));
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void initToolbar() {
        tbTeamMates.setNavigationText("");
        tbTeamMates.setTitle("组队成员");
    }
}
