package com.soldato.myapplication.activitys.meetingYou;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseActivity;
import com.soldato.myapplication.widget.LoadLayout;

/**
 * 约束界面交互
 */

public abstract class BaseMeetingActivity extends BaseActivity implements LoadLayout.OnReloadListener {

    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.rl_container_top)
    RelativeLayout rlContainerTop;
    @BindView(R.id.rl_container_bottom)
    RelativeLayout rlContainerBottom;
    @BindView(R.id.tv_question_next)
    TextView tvQuestionNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_pager)
    TextView tvPager;
    @BindView(R.id.tv_jump)
    TextView tvJump;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_meet);
        ButterKnife.bind(this);

        loadLayout.showLoading();
        loadLayout.setSuccessView(setView());
        loadLayout.setOnReloadListener(this);
        loadData();
    }

    @Override
    public void reLoad() {
        loadData();
    }

    public abstract void loadData();


    public abstract View setView();


    /**
     * 下一步
     */
    public abstract void next();

    /**
     * 跳过本页
     */
    public abstract void jump();

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                next();
                break;
            case R.id.tv_jump:
                jump();
                break;
        }
    }

    /**
     * 设置返回键的背景
     */
    public void setBackBtnBg() {
        ivBack.setBackgroundResource(R.mipmap.back_blue);
    }

    /**
     * 显示自定义的跳过
     */
    public void showJump() {
        tvJump.setVisibility(View.VISIBLE);
    }

    public void setTvNextClickable(boolean canClick) {
        if (canClick) {
            tvNext.setEnabled(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.selector_blue_btn));
        } else {
            tvNext.setEnabled(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.shape_corners_77c7f7));
        }
    }
}
