/*
 * Shows the activity_publish_video layout with no setup or loading of its own, and when destroyed
 * it sets the app-wide default night mode to off before the base teardown runs.
 */
package com.soldato.myapplication.activitys.publish;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;

public class PublishVideoActivity extends BanWaiActivity {
    @Override
    protected void onDestroy() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onDestroy();
    }

    @Override
    public int layoutID() {
        return R.layout.activity_publish_video;
    }

    @Override
    public void processingLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {

    }
}
