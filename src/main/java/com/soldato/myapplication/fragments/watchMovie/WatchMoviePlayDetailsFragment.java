/*
 * Shows the current movie room's program list in a vertical RecyclerView and swaps that list
 * whenever a NextMovieEvent is posted on the default EventBus. The room bean comes from the
 * hosting WatchMovieActivity in onAttach and is handed to the adapter in onCreateView. After that,
 * each event's bean replaces it. The fragment stays on the bus from onCreate to onDestroy, and its
 * ButterKnife binding lasts from onCreateView to onDestroyView.
 */
package com.soldato.myapplication.fragments.watchMovie;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieActivity;
import com.soldato.myapplication.adapters.WatchMoviePlayDetailsAdapter;
import com.soldato.myapplication.beans.eventbus_bean.NextMovieEvent;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchMoviePlayDetailsFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and valid only until unbind runs in
     * onDestroyView.
     */
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private View inflate;
    private Unbinder unbinder;
    private LinearLayoutManager layoutManager;
    private WatchMoviePlayDetailsAdapter adapter;
    /**
     * Holds the latest room bean, from the activity at first and then from each event, so a later
     * onCreateView builds its adapter from the newest one.
     */
    private WatchMovieRoomBean bean;

    //接收到NextMovieEvent消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NextMovieEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the adapter can be touched
        // directly; only the program list goes to the adapter.
        bean = event.getBean();
        adapter.setNewData(bean.getProgramList());
    }

    public WatchMoviePlayDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to a WatchMovieActivity, and any other
        // host throws ClassCastException.
        bean = ((WatchMovieActivity) context).getBean();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater != null) {
            inflate = inflater.inflate(R.layout.fragment_watch_movie_play_the_details, null);
        }
        // Binding has to come before rvContent is used on the next lines.
        unbinder = ButterKnife.bind(this, inflate);
        layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);
        adapter = new WatchMoviePlayDetailsAdapter(getActivity(), bean);
        rvContent.setAdapter(adapter);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
