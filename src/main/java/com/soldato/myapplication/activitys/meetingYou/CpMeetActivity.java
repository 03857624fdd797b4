/*
 * Shows the current pairing list in a RecyclerView with a header and a footer, and sends taps on
 * rows and footer buttons to a profile screen, a payment popup or server calls. processingLogic
 * builds the list, header and footer once. requestData fetches pairs through OkHttpTools.getCp and
 * replaces the adapter's rows, and the remove and more actions call it again to refresh. Ending
 * the pairing posts a CpAddEvent and closes the screen, and fullScreen lets the layout draw under
 * a transparent or translucent status bar.
 */
package com.soldato.myapplication.activitys.meetingYou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BanWaiActivity;
import com.soldato.myapplication.activitys.leftMenu.AuthenticationActivity;
import com.soldato.myapplication.activitys.leftMenu.SelfCenterActivity;
import com.soldato.myapplication.adapters.CpListAdapter;
import com.soldato.myapplication.beans.eventbus_bean.CpAddEvent;
import com.soldato.myapplication.beans.network_callback_beans.CpBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.popupwindow.PaySvipPopWindow;
import com.soldato.myapplication.utils.AntiShakeUtils;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CpMeetActivity extends BanWaiActivity {

    @BindView(R.id.rv_cp)
    RecyclerView rvCp;
    /**
     * Created in processingLogic and used by both the click listener and the requestData reply, so
     * processingLogic has to run before any reply arrives.
     */
    private CpListAdapter adapter;

    @Override
    public int layoutID() {
        return R.layout.activity_cp_meet;
    }

    @Override
    public void processingLogic(Bundle savedInstance) {
        rvCp.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; requestData fills it later.
        adapter = new CpListAdapter();//空的数组
        rvCp.setAdapter(adapter);

        // Header and footer are added only here and stay in place when setNewData swaps the rows
        // between them.
        adapter.addHeaderView(createHeader());
        adapter.addFooterView(createFooter());

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so this is the bean of the row whose
                // child view was tapped.
                CpBean.EntityBean bean = (CpBean.EntityBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Name, school grade and home button all open SelfCenterActivity for the
                    // paired user, with getUserPairId passed as the "id" extra.
                    case R.id.tv_name://点击头像和名字，进入用户详情页
                    case R.id.tv_school_grade:
                    case R.id.btn_home:
                        Intent intent = new Intent(CpMeetActivity.this, SelfCenterActivity.class);
                        intent.putExtra("id", bean.getUserPairId());
                        startActivity(intent);
                        break;
                    case R.id.tv_pay:
                        PaySvipPopWindow window = new PaySvipPopWindow(context);
                        window.show(rvCp);
                        window.setIndex(7);
                        break;
                    case R.id.tv_pass:
                        // Removes this pair on the server, with the id sent as a string; the list
                        // is fetched again only on success, so the removed row then disappears.
                        OkHttpTools.removeCp(bean.getUserPairId() + "", new MyStringCallBack<EmptyEntityBean>() {
                            @Override
                            public void onSuccess(EmptyEntityBean bean) {
                                requestData();
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                        break;
                    case R.id.tv_more:
                        // Fetches the list again; the reply replaces all rows rather than adding
                        // to them.
                        requestData();
                        break;
                }
            }
        });
    }

    private View createHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_cp, null);

        return view;
    }

    /**
     * The authentication button reflects the key_authentication preference as read at this moment,
     * and the stop button ends the pairing.
     */
    private View createFooter() {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_cp, null);

        Button btnAuthentication = view.findViewById(R.id.btn_authentication);
        // When authenticated, the button gets the grey style and no click listener, so tapping it
        // does nothing; this file does not read the preference again while the screen stays open.
        if (SharedPrefUtil.getBoolean(this, "key_authentication", false)) {
            btnAuthentication.setText("已认证");
            btnAuthentication.setBackgroundResource(R.drawable.shape_circle_17_gray);
        } else {
            btnAuthentication.setText("认证");
            btnAuthentication.setBackgroundResource(R.drawable.shape_circle_17_ff6f33);
            btnAuthentication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AuthenticationActivity.class);
                }
            });
        }

        //结束配对
        view.findViewById(R.id.btn_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns at once when AntiShakeUtils.isInvalidClick rejects the tap, so such taps
                // send no stopCp request.
                if (AntiShakeUtils.isInvalidClick(view)) return;

                OkHttpTools.stopCp(new MyStringCallBack<EmptyEntityBean>() {//去掉匹配界面，进入匹配主界面
                    @Override
                    public void onSuccess(EmptyEntityBean bean) {
                        // The event carrying false is posted before finish, so listeners hear that
                        // the pairing ended as this screen closes.
                        EventBus.getDefault().post(new CpAddEvent(false));
                        finish();
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
            }
        });

        return view;
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    protected void requestData() {
        OkHttpTools.getCp(new MyStringCallBack<CpBean>() {
            @Override
            public void onSuccess(CpBean bean) {
                List<CpBean.EntityBean> entity = bean.getEntity();
                // A null or empty reply still yields one row, a new bean with only setType
                // applied. For example, 0 entries becomes a list of size 1, so a successful fetch
                // never leaves the list without rows.
                if (entity == null || entity.size() == 0) {
                    List<CpBean.EntityBean> entities = new ArrayList<>();
                    CpBean.EntityBean entityBean = new CpBean.EntityBean();
                    entityBean.setType();
                    entities.add(entityBean);
                    adapter.setNewData(entities);
                } else {
                    adapter.setNewData(entity);
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 设置全屏
     */
    @Override
    protected void fullScreen(Activity activity) {
        // Below API 19 the window is left unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {//4.4以上才设置全屏样式
            //5.0及以上
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                // Lets content lay out behind the status bar while keeping insets stable; the bar
                // itself is then drawn transparent.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
            } else {//4.4以上
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // The OR keeps the window's existing flags and only adds the translucent status
                // flag.
                localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
                window.setAttributes(localLayoutParams);
            }
        }
    }
}
