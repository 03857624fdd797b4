/*
 * Gives each subclass screen a shared shell: a toolbar, a divider and a LoadLayout that wraps the
 * screen's own view. Subclasses supply initToolbar, setView and loadData, which onCreate calls in
 * that fixed order after binding. The load layout's retry hook calls loadData again. Each instance
 * also listens on the default EventBus, so an ExitEvent closes it.
 */
package com.soldato.myapplication.activitys.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.ExitEvent;
import com.soldato.myapplication.widget.LoadLayout;
import com.soldato.myapplication.widget.toolbar.TextFinishToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有有子布局的布局BaseActivity
 */

public abstract class BaseCommonActivity extends BaseActivity implements LoadLayout.OnReloadListener {

    @BindView(R.id.tb_base_common)
    public TextFinishToolbar tbBaseCommon;
    @BindView(R.id.home_divide)
    public View homeDivide;
    @BindView(R.id.load_layout)
    public LoadLayout loadLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before ButterKnife.bind, which looks the three fields up
        // inside it.
        setContentView(R.layout.activity_base_common);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Runs after bind because subclasses use tbBaseCommon here.
        initToolbar();
        loadLayout.showLoading();
        //再在第一次让他规定为加载中状态
        loadLayout.setSuccessView(setView());
        loadLayout.setOnReloadListener(this);
        // Runs last, so the views that setView assigned are already in place.
        loadData();
    }

    /**
     * 初始化Toolbar
     */
    public abstract void initToolbar();

    @Override
    public void reLoad() {
        loadData();
    }


    public abstract void loadData();

    /**
     * 设置子自定义布局
     */
    public abstract View setView();

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no ExitEvent reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitEvent event) {
        finish();
    }
}
