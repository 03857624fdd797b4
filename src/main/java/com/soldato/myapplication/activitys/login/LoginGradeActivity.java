/*
 * Lists nine fixed grades, highlights the tapped one and passes its number on. requestData fills
 * the adapter that processingLogic creates, so processingLogic must run first. A tap writes the
 * 1-based position into the LoginParams from the "params" extra and opens LoginInviteActivity with
 * it. This screen stays open behind it, so going back lets the user pick a different grade.
 */
package com.soldato.myapplication.activitys.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.adapters.ChooseGradeAdapter;
import com.soldato.myapplication.beans.network_callback_beans.ChooseGradeEntity;
import com.soldato.myapplication.beans.network_callback_beans.LoginParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-up step after the school: the grade. The chosen grade's number (1 for 大一 … 9 for 毕业)
 * goes into the "params" LoginParams, which LoginInviteActivity uploads.
 */
public class LoginGradeActivity extends BanWaiActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The order matters because the stored grade is index plus one. Inserting or reordering
     * entries changes the number sent for an existing choice.
     */
    private static final String[] GRADES = {"大一", "大二", "大三", "大四", "研一", "研二", "研三", "博士", "毕业"};

    private ChooseGradeAdapter adapter;

    @Override
    public int layoutID() {
        return R.layout.activity_login_grade;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvGrade = findViewById(R.id.rv_grade);
        rvGrade.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseGradeAdapter();
        adapter.setOnItemClickListener(this);
        rvGrade.setAdapter(adapter);
    }

    @Override
    protected void requestData() {
        List<ChooseGradeEntity> list = new ArrayList<>();
        for (String grade : GRADES) {
            ChooseGradeEntity entity = new ChooseGradeEntity();
            entity.setGrade(grade);
            list.add(entity);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<ChooseGradeEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Only the tapped row keeps choose set to true, so one grade is highlighted at a time.
            data.get(i).setChoose(i == position);
        }
        adapter.notifyDataSetChanged();
        LoginParams params = (LoginParams) getIntent().getSerializableExtra("params");
        // Without the params extra there is nothing to pass on, so the screen closes instead of
        // continuing. The highlight has already been applied by then.
        if (params == null) {
            finish();
            return;
        }
        // Position 4 (研一) is stored as "5", and position 0 (大一) as "1".
        params.setGrade(String.valueOf(position + 1));
        Intent intent = new Intent(this, LoginInviteActivity.class);
        intent.putExtra("params", params);
        startActivity(intent);
    }
}
