/*
 * Shows the CP rules in full screen with three ways out. Cancel and back simply close the page,
 * while meet opens PublishTopicActivity.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.home.PublishTopicActivity;

/**
 * The CP rules, shown before the user's first CP entry. "meet" goes on to write the entry.
 */
public class CpRulesActivity extends BanWaiActivity {

    @Override
    public int layoutID() {
        return R.layout.activity_cp_rules;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        fullScreen(this);
    }

    @Override
    protected void requestData() {
    }

    @OnClick(R.id.tv_cancel_back)
    void cancelBack() {
        finish();
    }

    @OnClick(R.id.tv_meet)
    void meet() {
        startActivity(new Intent(this, PublishTopicActivity.class));
        // Finishing right after the start keeps the rules page out of the back stack, so back from
        // the editor does not show the rules again.
        finish();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }
}
