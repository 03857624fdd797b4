package com.soldato.myapplication.activitys.base;

import android.widget.FrameLayout;

/**
 * Base of BaseCommonActivity and BaseMeetingActivity. Every layout set here is wrapped in
 * flBaseCommon, the frame that StatusUtils colours behind the toolbar.
 */
public class BaseActivity extends BaseAppCompatActivity {

    public FrameLayout flBaseCommon;

    @Override
    public void setContentView(int layoutResID) {
        flBaseCommon = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, flBaseCommon, true);
        super.setContentView(flBaseCommon);
    }

    /** Its subclasses register on the EventBus themselves. */
    @Override
    protected boolean registersEvents() {
        return false;
    }
}
