/*
 * Runs the matching screen of a watch-movie room: an idle state shows current watchers' avatars, a
 * matching state spins a background and polls the server every 1500 ms to join a chat room, and a
 * joined state posts timed events to the host. Every UI change goes through initState, which keeps
 * currentState and skips a state's view setup when that state is already current. Its input comes
 * from the host activity's room bean, the fragment arguments, button clicks and EventBus state
 * events. Its output goes out as EventBus posts. Server replies come back through createChatroom's
 * callbacks, which move the state to joined, keep polling or fall back to idle.
 */
package com.soldato.myapplication.fragments.watchMovie;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.watchMovie.WatchMovieActivity;
import com.soldato.myapplication.beans.eventbus_bean.FinishWatchMovieEvent;
import com.soldato.myapplication.beans.eventbus_bean.QuitCharRoomEvent;
import com.soldato.myapplication.beans.eventbus_bean.RemoveWatchMovieEvent;
import com.soldato.myapplication.beans.eventbus_bean.WatchMovieStateEvent;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieCreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;
import com.soldato.myapplication.utils.ImageLoader;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PermissionUtil;
import com.soldato.myapplication.utils.ToastUtil;
import com.soldato.myapplication.widget.RoundCornerImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WatchMovieMatchingFragment extends Fragment {


    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.rl_head_portrait)
    RelativeLayout rlHeadPortrait;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.iv_matching)
    ImageView ivMatching;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancel_btn)
    TextView tvCancelBtn;
    @BindView(R.id.civ_user_one)
    RoundCornerImageView civUserOne;
    @BindView(R.id.civ_user_two)
    RoundCornerImageView civUserTwo;
    @BindView(R.id.civ_user_three)
    RoundCornerImageView civUserThree;
    @BindView(R.id.tv_number_of_people)
    TextView tvNumberOfPeople;
    private ImageLoader imageLoader;
    private Unbinder bind;
    private Animation circleAnim;
    private int roomId;
    private Handler handler;
    private Runnable runnable;
    private String chrmId;
    private boolean isCreateCharRoom;
    private String username;
    private WatchMovieRoomBean bean;
    /**
     * Starts at -1 so that the first initState call for any state runs that state's view setup.
     */
    private int currentState=-1; //0:匹配模式 1:匹配中 2:加入房间聊天中
    private View inflate;
    private boolean isQuit;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WatchMovieActivity or this cast throws. The bean read here is what
        // initHeadPortrait draws avatars from.
        WatchMovieActivity watchMovieActivity = (WatchMovieActivity) context;
         bean = watchMovieActivity.getBean();
    }
    //此处接收随机匹配成功,开始连接房间的返回，以及退出聊天的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WatchMovieStateEvent event) {
        // Only 0 (back to idle) and 5 (start matching) are handled. State 1, which initState
        // itself posts, falls through with no effect, so that post does not start the handler
        // again.
        switch (event.getState()){
            case 0:
                initState(0);
                break;
            case 5:
                initState(1);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FinishWatchMovieEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitCharRoomEvent event) {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life
        // between onCreateView and onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater!=null){
           inflate = inflater.inflate(R.layout.fragment_watch_movie_matching, null);
        }
         // Binding fills the @BindView fields and the click routing; initState below depends on
         // them.
         bind = ButterKnife.bind(this, inflate);
        imageLoader = new ImageLoader(getActivity());
        assert getArguments() != null;
        // Missing keys read as 0 for roomId and false for random, which gives the non-automatic
        // path.
        roomId = getArguments().getInt("roomId");
        assert getArguments() != null;
        boolean isAutoMatching = getArguments().getBoolean("random");
        if (isAutoMatching){
            //自动匹配
            initState(0);
            initState(1);
        }else {  //匹配模式
            initState(0);
        }

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. Removing the queued runnable stops createChatroom
        // from being called again once the view is gone.
        bind.unbind();
        if (handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    private void startMatching(){
        if (circleAnim==null){
            circleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        }
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator makes each cycle of the animation run at an even speed, so the
        // repeated rotation has no slowdown at its ends.
        circleAnim.setInterpolator(lin);
        if (circleAnim != null) {
            // 开始动画
            rlBg.startAnimation(circleAnim);
        }
    }

    @OnClick({R.id.iv_matching, R.id.tv_cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_matching:
                // Visitors cannot start matching; the button just stays clickable.
                if (!PermissionUtil.isVisitor(getActivity())){  //不是游客身份的情况下
                    initState(1);
                }else ivMatching.setClickable(true);
                break;
            case R.id.tv_cancel_btn:
                // The host hears of the cancel through RemoveWatchMovieEvent before this fragment
                // returns to idle.
                EventBus.getDefault().post(new RemoveWatchMovieEvent());
                if (handler!=null){
                    // Only the queued runnable is removed. A request already sent still gets its
                    // callback, which onSuccess ignores once the state has left 1.
                    handler.removeCallbacks(runnable);
                }
                initState(0);
                break;
        }
    }

    /**
     * @param state 0:匹配模式 1:匹配中 2:加入房间聊天中
     */
    private void initState(int state) {
            // Each case's view setup is guarded by currentState, so asking again for the current
            // state redoes nothing visible, except case 1's polling below.
            switch (state){
                case 0:
                    if (currentState!=state){
                        //匹配模式
                        if(circleAnim != null){
                            circleAnim.cancel();
                            rlBg.clearAnimation();
                        }
                        rlBg.setVisibility(View.INVISIBLE);
                        tvHint.setText(getActivity().getResources().getString(R.string.random_matching));
                        tvHint.setVisibility(View.VISIBLE);
                        tvCancelBtn.setVisibility(View.GONE);
                        initHeadPortrait(true);
                        // Making the button clickable again undoes the lock that case 1 sets.
                        ivMatching.setClickable(true);
                    }
                    break;
                case 1:
                    if (currentState!=state){
                        //匹配中
                        ivMatching.setClickable(false);
                        rlBg.setVisibility(View.VISIBLE);
                        startMatching();
                        tvHint.setText(getActivity().getResources().getString(R.string.leisureing));
                        tvCancelBtn.setVisibility(View.VISIBLE);

                        initHeadPortrait(false);
                    }
                    // This part runs on every call to state 1, not only on entry. It replaces any
                    // queued attempt, so at most one createChatroom is queued at a time. The poll
                    // loop is: call, no room yet in onSuccess, initState(1), next call 1500 ms
                    // later. When isQuit is true no new attempt is queued.
                    if (!isQuit){
                        if (handler==null){
                            handler = new Handler();
                        }else {
                            handler.removeCallbacks(runnable);
                        }
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                createChatroom();
                            }
                        };
                        handler.postDelayed(runnable, 1500);
                    }

                    // Posted on every call to state 1, including each re-poll.
                    EventBus.getDefault().post(new WatchMovieStateEvent(1, null,null));
                    break;
                case 2:
                    // The tvHint check skips this case once the views are unbound.
                    if (currentState!=state&& tvHint!=null){
                        //加入房间聊天中
                        tvHint.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.someone_is_coming));
                        // These delays use new Handler instances, not the handler field, so
                        // onDestroyView does not cancel them; the checks inside guard against a
                        // detached fragment. Timeline: at 0 ms the hint says someone is coming, at
                        // 1000 ms it says connecting and state 3 is posted with chrmId and the
                        // join message, and at 2000 ms state 4 is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity()!=null){
                                    if (tvHint!=null){
                                        tvHint.setText(getActivity().getResources().getString(R.string.connecting));
                                    }
                                    EventBus.getDefault().post(new WatchMovieStateEvent(3, chrmId,username+"加入聊天"));
                                    //开始聊天
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new WatchMovieStateEvent(4, null,null));
                                        }
                                    }, 1000);
                                }
                            }
                        }, 1000);
                    }
                    break;
            }
            // Updated even for a state no case handles, so a later call to any real state runs its
            // setup.
            currentState=state;
    }

    private void initHeadPortrait(boolean isShow) {
        if (isShow){
            // watchAvatars is a comma-separated list of avatar URLs; an empty string leaves the
            // avatar row as it was.
            if (!TextUtils.isEmpty(bean.getWatchAvatars())){
                String[] split = bean.getWatchAvatars().split(",");
                // split can return an empty array: for "," Java drops the trailing empty strings
                // and the length is 0, so the row is hidden.
                if (split.length>0){
                    rlHeadPortrait.setVisibility(View.VISIBLE);
                    tvNumberOfPeople.setText(bean.getWatchNum()+getActivity().getResources().getString(R.string.be_watching));
                    // Slot n is shown only when watchNum exceeds n-1 and the list has a non-empty
                    // entry n. Example: "a,b" with watchNum 5 shows slots one and two and hides
                    // three; with watchNum 1 only slot one shows. If the first slot fails its
                    // test, none of the three slot views is changed.
                    if (bean.getWatchNum()>0&&split.length>0&&!TextUtils.isEmpty(split[0])){
                        imageLoader.loadCenterImage(split[0],civUserOne);
                        civUserOne.setVisibility(View.VISIBLE);

                        if (bean.getWatchNum()>1&&split.length>1&&!TextUtils.isEmpty(split[1])){
                            civUserTwo.setVisibility(View.VISIBLE);
                            imageLoader.loadCenterImage(split[1],civUserTwo);
                            if (bean.getWatchNum()>2&&split.length>2&&!TextUtils.isEmpty(split[2])){
                                civUserThree.setVisibility(View.VISIBLE);
                                imageLoader.loadCenterImage(split[2],civUserThree);
                            }else civUserThree.setVisibility(View.GONE);
                        }else {
                            civUserTwo.setVisibility(View.GONE);
                            civUserThree.setVisibility(View.GONE);
                        }
                    }
                }else {
                    rlHeadPortrait.setVisibility(View.GONE);
                }
            }
        }else {
            rlHeadPortrait.setVisibility(View.GONE);
        }
    }

    private void createChatroom(){
        // Set while a request is out and cleared when its reply is handled.
        isCreateCharRoom=true;
        OkHttpTools.createCharRomm(roomId, new MyStringCallBack() {
            @Override
            public void onSuccess(Object object) {
                WatchMovieCreateChatRoomBean result = (WatchMovieCreateChatRoomBean) object;
                // The reply may come after a cancel, a join or onDestroyView, so it is dropped
                // unless the fragment is still matching and its views are bound.
                if (currentState!=1||tvHint==null){
                    isCreateCharRoom=false;
                    return;
                }
                // There are three outcomes. A room id moves to state 2. A success with no room
                // means no one was found, and initState(1) queues the next try. A failed result
                // shows a toast and returns to idle.
                if (result.isSuccess()){
                    if (result.getTvRoomThatVo()!=null&&!TextUtils.isEmpty(result.getTvRoomThatVo().getChrmId())){
                        //有返回，则进入房间
                        chrmId = result.getTvRoomThatVo().getChrmId();
                        username = result.getTvRoomThatVo().getUserName();
                        initState(2);
                    }else {
                        //匹配不到人 继续匹配
                        initState(1);
                    }
                }else {
                    ToastUtil.showToast(getActivity(), "匹配请求失败，请重试！");
                    initState(0);
                }
                isCreateCharRoom=false;
            }

            @Override
            public void onError() {
                // A network error ends matching and returns to idle, but only while the fragment
                // is attached and its view is still bound.
                if (getActivity()!=null&&tvHint!=null){
                    ToastUtil.showToast(getActivity(), "匹配请求失败，请重试！");
                    initState(0);
                }
                isCreateCharRoom=false;
            }

            @Override
            public void onFailed() {
                // Views are touched only while the fragment is still attached and its view bound.
                if (getActivity()!=null&&tvHint!=null){
                    ToastUtil.showToast(getActivity(), "匹配请求失败，请重试！");
                    initState(0);
                    isCreateCharRoom=false;
                }
            }
        });

    }

}
