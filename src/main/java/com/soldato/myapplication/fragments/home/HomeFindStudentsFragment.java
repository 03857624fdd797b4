/*
 * Keeps the shared match info current through an EventBus loop: uploadInfo saves the choices and
 * posts RefreshHomeMeetEvent, this fragment's own subscriber reloads the meet info, and
 * loadMeetInfo stores the result and posts RefreshMatchStatusEvent for the pages that show the
 * match state. Registration spans onCreate to onDestroy, which is wider than the view's life, so
 * each use of vpFindStudents outside onCreateView checks it for null.
 */
package com.soldato.myapplication.fragments.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldato.myapplication.R;
import com.soldato.myapplication.adapters.SearchTabViewpagerAdapter;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshMatchStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.SetViewpagerEvent;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.fragments.findStudents.HomeColumnFragment;
import com.soldato.myapplication.fragments.findStudents.HomeFindStudentsTwoPageFragment;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Find-students pages: the user's own matching (HomeColumnFragment) and, one swipe away, the people
 * who chose the user (HomeFindStudentsTwoPageFragment). Holds StaticConstant.newMeetBean fresh for
 * both.
 */
public class HomeFindStudentsFragment extends Fragment {

    private NoScrollViewPager vpFindStudents;

    public static HomeFindStudentsFragment newInstance() {
        return new HomeFindStudentsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This register must pair with the unregister in onDestroy; a fragment left registered
        // would be held by the default bus and keep receiving events after it is gone.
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
        View view = inflater.inflate(R.layout.fragment_home_find_students, container, false);
        vpFindStudents = view.findViewById(R.id.vp_find_students);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeColumnFragment());
        fragments.add(HomeFindStudentsTwoPageFragment.newInstance());
        // The child fragment manager ties both pages to this fragment's lifecycle rather than the
        // activity's.
        vpFindStudents.setAdapter(new SearchTabViewpagerAdapter(getChildFragmentManager(), fragments));
        // Each new view fetches the meet info again, so coming back to this fragment refreshes the
        // shared bean.
        loadMeetInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        vpFindStudents = null;
    }

    private void loadMeetInfo() {
        OkHttpTools.getMeetInfo(new MyStringCallBack<NewMeetBean>() {
            @Override
            public void onSuccess(NewMeetBean bean) {
                // On error or failure nothing is stored or posted, so newMeetBean keeps whatever
                // value it held before.
                StaticConstant.newMeetBean = bean;
                EventBus.getDefault().post(new RefreshMatchStatusEvent());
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
     * Saves the matching choices made on the select pages; this starts the matching, and every page
     * showing the match state reloads.
     */
    public void uploadInfo(Map<String, String> map) {
        // A null map is dropped with no request and no event.
        if (map == null) {
            return;
        }
        OkHttpTools.saveMeetInfo(map, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (vpFindStudents != null) {
                    // The callback can arrive after onDestroyView nulled the pager; the page
                    // switch is then skipped, but the refresh event is still posted.
                    vpFindStudents.setCurrentItem(0);
                }
                EventBus.getDefault().post(new RefreshHomeMeetEvent());
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeMeetEvent event) {
        // Also reached by this fragment's own post in uploadInfo, which is how a successful save
        // ends in a fresh newMeetBean.
        loadMeetInfo();
    }

    /**
     * The matching page locks paging while its card list handles horizontal swipes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetViewpagerEvent event) {
        if (vpFindStudents != null) {
            vpFindStudents.setScanScroll(event.isCanScroll());
        }
    }
}
