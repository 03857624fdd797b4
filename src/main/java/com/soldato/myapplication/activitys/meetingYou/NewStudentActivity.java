/*
 * Shows a single student-finding fragment in the fl_layout container and forwards matching data to
 * it. The fragment is created on first launch, reused after recreation, and given a map whenever
 * the activity receives a new intent flagged "is_matching".
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.content.Intent;
import android.os.Bundle;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.fragments.home.HomeFindStudentsFragment;

import java.util.Map;

public class NewStudentActivity extends BanWaiActivity {

    private HomeFindStudentsFragment findStudentsFragment;

    @Override
    public int layoutID() {
        return R.layout.activity_new_student;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {
        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up here instead of adding a second copy into fl_layout.
        if (savedInstanceState != null) {
            findStudentsFragment = (HomeFindStudentsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_layout);
        }
        if (findStudentsFragment == null) {
            findStudentsFragment = HomeFindStudentsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_layout, findStudentsFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying is_matching=true forward their "map" extra. The null check skips
        // the call if the fragment has not been set up.
        boolean isMatching = intent.getBooleanExtra("is_matching",false);
        if (isMatching){
            Map<String,String> map = (Map<String, String>) intent.getSerializableExtra("map");
            if (findStudentsFragment != null){
                findStudentsFragment.uploadInfo(map);
            }
        }
    }
}
