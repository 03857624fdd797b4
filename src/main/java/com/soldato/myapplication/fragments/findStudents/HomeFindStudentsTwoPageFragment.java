package com.soldato.myapplication.fragments.findStudents;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldato.myapplication.Foreground;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMatchStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找同学页面
 */

public class HomeFindStudentsTwoPageFragment extends Fragment {
    /**
     * Inflated once and reused when the view is recreated, so the same rootView is bound again on
     * each onCreateView.
     */
    private View rootView;
    private Unbinder unbinder;
    private boolean isEmpty;

    //上次显示的被动匹配列表长度，长度不变时不重新替换子页面
    private int size = 0;

    //匹配状态变化时刷新子页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMatchStatusEvent messageEvent) {
        // Runs even while the app is in the background, but initView does nothing then, and
        // nothing here retries the refresh later.
        initView();
    }

    public static HomeFindStudentsTwoPageFragment newInstance() {
        return new HomeFindStudentsTwoPageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, not the view's lifetime. Events can therefore
        // arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_watch_movie_chat, container, false);
        }

        // Rebinds on every view creation. onDestroyView's unbind must pair with it, or the next
        // bind would act on stale bindings.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initView() {
        if (Foreground.get().isForeground()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            boolean isVisitor = SharedPrefUtil.getBoolean(getContext(), "key_is_visitor", false);
            // Visitors and a missing or empty passive list both get the empty page. It is replaced
            // on every call, and size is left unchanged.
            if (isVisitor || StaticConstant.newMeetBean == null || StaticConstant.newMeetBean.getPassiveList() == null || StaticConstant.newMeetBean.getPassiveList().size() <= 0) {
                beginTransaction.replace(R.id.fl_container, FindStudentsConditionMatchEmptyFragment.newInstance());
                beginTransaction.commitAllowingStateLoss();
                isEmpty = true;
            } else {
                // The match page is replaced only when the list length changes. For example, 0→5
                // replaces it, but 5→5 with different entries keeps the old page.
                if (size != StaticConstant.newMeetBean.getPassiveList().size()) {
                    beginTransaction.replace(R.id.fl_container, FindStudentsConditionMatchFragment.newInstance());
                    beginTransaction.commit();
                }
                size = StaticConstant.newMeetBean.getPassiveList().size();
                isEmpty = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The read report is sent only when the page becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            extraDel();
        }
    }

    //上报已读申请
    private void extraDel() {
        if (StaticConstant.messageNumberBean != null && StaticConstant.messageNumberBean.isFindStudentsMatchShow()) {
            OkHttpTools.extraDel(106, new MyStringCallBack() {
                @Override
                public void onSuccess(Object response) {
                    // The shared bean is checked again, because it can be cleared while the
                    // request is in flight.
                    if (StaticConstant.messageNumberBean != null) {
                        StaticConstant.messageNumberBean.setFindStudentsMatchShow(false);
                        // Tells the unread-count listeners to re-read the flag just cleared.
                        EventBus.getDefault().post(new UnreadMessageChangeEvent());
                    }
                }

                // On error or failure the flag stays true, so the report is sent again the next
                // time the page becomes visible.
                @Override
                public void onError() {

                }

                @Override
                public void onFailed() {

                }
            });
        }
    }

}
