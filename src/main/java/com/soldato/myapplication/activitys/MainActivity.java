/*
 * Drives the home screen. onCreate binds the six tab views, restores the unread counts into
 * StaticConstant, and picks the tab from the saved state. With no stored token, the tab waits in
 * pendingIndex until the v2/init call in splash answers, whether it succeeds or fails. start runs
 * only after the privacy flag is set or the dialog is agreed. EventBus events arrive on the main
 * thread and update the unread badge, the matching label, the tab bar colour, the ban and kick
 * dialogs and the home music player.
 */
package com.soldato.myapplication.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldato.myapplication.R;
import com.soldato.myapplication.activitys.base.BaseAppCompatActivity;
import com.soldato.myapplication.activitys.login.NewLoginActivity;
import com.soldato.myapplication.activitys.meetingYou.NewStudentActivity;
import com.soldato.myapplication.beans.eventbus_bean.AccountBannedEvent;
import com.soldato.myapplication.beans.eventbus_bean.ChangeVideoStatusEvent;
import com.soldato.myapplication.beans.eventbus_bean.ClearMusicUrlEvent;
import com.soldato.myapplication.beans.eventbus_bean.ClosePlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.KickedOfflineByOtherClientEvent;
import com.soldato.myapplication.beans.eventbus_bean.PauseOrPlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.PlayMusicEvent;
import com.soldato.myapplication.beans.eventbus_bean.RefreshHomeMeetEvent;
import com.soldato.myapplication.beans.eventbus_bean.SaveUserMatchingEvent;
import com.soldato.myapplication.beans.eventbus_bean.SuspendAnAccountEvent;
import com.soldato.myapplication.beans.eventbus_bean.UnreadMessageChangeEvent;
import com.soldato.myapplication.beans.network_callback_beans.ConfigBean;
import com.soldato.myapplication.beans.network_callback_beans.MessageNumberBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.dialog.MyAlertDialog;
import com.soldato.myapplication.dialog.PrivacyPolicyDialog;
import com.soldato.myapplication.dialog.StopServiceDialog;
import com.soldato.myapplication.fragments.home.HomeMessageFragment;
import com.soldato.myapplication.fragments.home.HomeMineFragment;
import com.soldato.myapplication.fragments.home.HomeShortVideoFragment;
import com.soldato.myapplication.fragments.home.HomeSmallTalkFragment;
import com.soldato.myapplication.fragments.home.NewHomeNewSometingFragment;
import com.soldato.myapplication.fragments.home.NewStudentFragment;
import com.soldato.myapplication.global.Constants;
import com.soldato.myapplication.global.StaticConstant;
import com.soldato.myapplication.service.NetService;
import com.soldato.myapplication.utils.JPushUitl;
import com.soldato.myapplication.utils.MiitHelper;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.OneClickListener;
import com.soldato.myapplication.utils.OkHttpTools;
import com.soldato.myapplication.utils.PayUtils;
import com.soldato.myapplication.utils.RongCloudUtil;
import com.soldato.myapplication.utils.SaveUserBeanUtils;
import com.soldato.myapplication.utils.SharedPrefUtil;
import com.soldato.myapplication.widget.HomeMusicPlayerView;
import com.soldato.myapplication.widget.LeftSideView;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: six tabs (Constants.INDEX_*), the side drawer and the home music player. On start
 * it asks for the privacy agreement once, then opens a session with v2/init (a visitor session
 * unless a user is logged in).
 */
public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener, LeftSideView.OnLeftSideSelectedListener {

    /**
     * Title i goes on the view stored at tabs[i]. The tabs and fragments arrays take their size
     * from this array, and each Constants.INDEX_* value must fall in 0 to 5.
     */
    private static final String[] TAB_TITLES = {"新鲜事", "短视频", "闲聊", "找同学", "消息", "我的"};
    /**
     * Bundle key under which onSaveInstanceState stores the shown tab, so onCreate can restore it.
     */
    private static final String KEY_INDEX = "main_index";

    private DrawerLayout drawerLayout;
    private LeftSideView leftSideView;
    private HomeMusicPlayerView mpvHome;
    private View llMainTab;
    private TextView tvMessageNum;
    private TextView tvMatching;
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    /**
     * Holds one fragment per tab index. An entry stays null until that tab is first shown, or
     * until it is found again by tag after recreation.
     */
    private final Fragment[] fragments = new Fragment[TAB_TITLES.length];
    /**
     * -1 means no tab is shown yet; selectTab treats it as nothing to hide.
     */
    private int currentIndex = -1;
    /**
     * Tab to show once the first session is open, or -1 when tabs are already showing.
     */
    private int pendingIndex = -1;
    private boolean sideDataLoaded;
    /**
     * URL of the song in the home player, or null when none is playing. PlayMusicEvent compares
     * against it to detect a second tap on the same song.
     */
    private String musicUrl;
    private StopServiceDialog stopServiceDialog;
    /**
     * Kept so that a second kick event does not stack another dialog while one is still showing.
     */
    private MyAlertDialog kickedDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setStatuContent(true);
        setStatuColor(true);
        initStatuBar();
        // Runs before showUnread below, so the badge has a bean to read.
        restoreMessageNumber();

        drawerLayout = findViewById(R.id.drawer_layout);
        leftSideView = findViewById(R.id.lsv_main);
        mpvHome = findViewById(R.id.mpv_home);
        llMainTab = findViewById(R.id.ll_main_tab);
        tvMessageNum = findViewById(R.id.tv_tab_message_num);
        tvMatching = findViewById(R.id.tv_tab_matching);
        tabs[Constants.INDEX_NEW_SOMETHING] = findViewById(R.id.tv_tab_new_something);
        tabs[Constants.INDEX_SHORT_VIDEO] = findViewById(R.id.tv_tab_short_video);
        tabs[Constants.INDEX_CHAT_ROOM] = findViewById(R.id.tv_tab_chat_room);
        tabs[Constants.INDEX_FIND_STUDENT] = findViewById(R.id.tv_tab_find_student);
        tabs[Constants.INDEX_MESSAGE] = findViewById(R.id.tv_tab_message);
        tabs[Constants.INDEX_MINE] = findViewById(R.id.tv_tab_mine);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(TAB_TITLES[i]);
            // The tag holds the tab index, and onClick reads it back to pick the tab.
            tabs[i].setTag(i);
            tabs[i].setOnClickListener(this);
        }
        leftSideView.setOnLeftSideSelectedListener(this);
        // The player stays hidden until the first PlayMusicEvent.
        mpvHome.setVisibility(View.GONE);
        showUnread();

        int index = Constants.INDEX_NEW_SOMETHING;
        if (savedInstanceState != null) {
            // After recreation, for example after recreate() on a night-mode change, the fragment
            // manager has already restored the tab fragments. Finding them by tag puts them back
            // in the array, so selectTab shows them instead of adding duplicates.
            index = savedInstanceState.getInt(KEY_INDEX, index);
            FragmentManager manager = getSupportFragmentManager();
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = manager.findFragmentByTag(tag(i));
            }
        }
        // Without a stored session the tabs would load as nobody, so they wait for v2/init.
        if (TextUtils.isEmpty(SharedPrefUtil.getString(this, Constants.KEY_TOKEN, ""))) {
            // No tab is selected yet; showPendingTab selects it once splash has answered.
            pendingIndex = index;
        } else {
            selectTab(index);
        }

        // Until the user agrees, start never runs, so with no stored token no tab is shown either.
        if (SharedPrefUtil.getBoolean(this, "AGREE_PRIVACY_POLICY", false)) {
            start();
        } else {
            new PrivacyPolicyDialog(this) {
                @Override
                public void agreeClick() {
                    start();
                }
            }.show();
        }
        // Matching extras can come with the launching intent as well as later through onNewIntent.
        startMatching(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the new intent, so a later recreate sees the extras already
        // cleared by startMatching.
        setIntent(intent);
        startMatching(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A -1 index is saved as the default tab, so the restored index is always a valid array
        // position.
        outState.putInt(KEY_INDEX, currentIndex == -1 ? Constants.INDEX_NEW_SOMETHING : currentIndex);
    }

    @Override
    protected void onDestroy() {
        if (StaticConstant.messageNumberBean != null) {
            // Saves the unread counts so that restoreMessageNumber can read them back on the next
            // launch.
            SharedPrefUtil.putMap(this, Constants.KEY_UNREAD_MESSAGE_NUMBER, StaticConstant.messageNumberBean);
        }
        if (mpvHome.isMediaPlayNotNull()) {
            mpvHome.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the side drawer. Its data is fetched on the first opening and refetched later only if
     * that failed.
     */
    public void setSideOpen() {
        if (sideDataLoaded) {
            leftSideView.resetData();
        } else {
            sideDataLoaded = true;
            leftSideView.setData();
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in onCreate.
        selectTab((Integer) v.getTag());
    }

    @Override
    public void aliPay(String orderInfo) {
        PayUtils.getInstance(this).payV2(orderInfo);
    }

    @Override
    public void onNightSelect() {
        // Rebuilds the activity; the fragments come back through their tags and the tab through
        // KEY_INDEX.
        recreate();
    }

    /**
     * The same tag is used when a fragment is added and when it is looked up after restore, so
     * both must stay in step.
     */
    private static String tag(int index) {
        return "main_tab_" + index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case Constants.INDEX_SHORT_VIDEO:
                return new HomeShortVideoFragment();
            case Constants.INDEX_CHAT_ROOM:
                return new HomeSmallTalkFragment();
            case Constants.INDEX_FIND_STUDENT:
                return NewStudentFragment.newInstance();
            case Constants.INDEX_MESSAGE:
                return new HomeMessageFragment();
            case Constants.INDEX_MINE:
                return new HomeMineFragment();
            default:
                // Also covers INDEX_NEW_SOMETHING and any value not listed.
                return new NewHomeNewSometingFragment();
        }
    }

    /**
     * Shows one tab and hides the one before. A tab's fragment is created on its first showing.
     */
    private void selectTab(int index) {
        // A repeated tap on the shown tab does nothing, and its fragment is never added twice.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex != -1 && fragments[currentIndex] != null) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main_container, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // Hides any other fragment that is still visible, for example a restored one while
        // currentIndex is -1, so that only one tab shows.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && i != currentIndex && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        // This can run from network callbacks after onSaveInstanceState, where a plain commit
        // would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private void showPendingTab() {
        // pendingIndex is cleared before selecting, so the deferred tab is shown once even though
        // both the success and failure paths call this.
        if (pendingIndex != -1) {
            int index = pendingIndex;
            pendingIndex = -1;
            selectTab(index);
        }
    }

    private void restoreMessageNumber() {
        // A bean already in memory is kept, because the static outlives this activity.
        if (StaticConstant.messageNumberBean != null) {
            return;
        }
        String json = SharedPrefUtil.getString(this, Constants.KEY_UNREAD_MESSAGE_NUMBER, "");
        MessageNumberBean bean = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = new Gson().fromJson(json, MessageNumberBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty string or unparsable JSON gives a new empty bean, so messageNumberBean is never
        // null after this method.
        StaticConstant.messageNumberBean = bean != null ? bean : new MessageNumberBean();
    }

    /**
     * First-start work once the privacy terms are agreed: counts the start, gets the device id
     * when none is stored, then opens the session and reads the app config.
     */
    private void start() {
        // Counts each agreed start: 0 becomes 1 the first time, then 2, and so on.
        SharedPrefUtil.putInt(this, Constants.KEY_FIRST_RUNING, SharedPrefUtil.getInt(this, Constants.KEY_FIRST_RUNING, 0) + 1);
        // splash runs exactly once on either branch. When no id is stored, it waits for the id
        // helper, and whichever callback arrives hands the work to the UI thread first.
        if (TextUtils.isEmpty(SharedPrefUtil.getString(this, Constants.KEY_IMEI, ""))) {
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull final String oaid, boolean supported) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Storing the id under KEY_IMEI lets the next start skip the lookup.
                            SharedPrefUtil.putString(MainActivity.this, Constants.KEY_IMEI, oaid);
                            splash();
                        }
                    });
                }

                @Override
                public void onFail() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            splash();
                        }
                    });
                }
            }).getDeviceIds(getApplicationContext());
        } else {
            splash();
        }
        // The config request runs alongside the device-id lookup; its results are not used here.
        OkHttpTools.config(new MyStringCallBack<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean configBean) {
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
     * v2/init: saves the returned user (a visitor when nobody is logged in), as NetService does.
     * When it fails NetService retries every 10 s.
     */
    private void splash() {
        OkHttpTools.splash(new MyStringCallBack() {
            @Override
            public void onSuccess(Object response) {
                SplashBean splashBean = (SplashBean) response;
                // code is null when the response carries no user.
                String code = splashBean.getUser() == null ? null : splashBean.getUser().getCode();
                // A user with an empty code counts as success: the user and customer-service data
                // are saved, then IM and push are started. Either of the two listed codes marks
                // the account as suspended and posts SuspendAnAccountEvent, which the subscriber
                // below turns into the stop-service dialog.
                if (splashBean.getUser() != null && TextUtils.isEmpty(code)) {
                    SaveUserBeanUtils.save(getApplicationContext(), splashBean.getUser());
                    SaveUserBeanUtils.saveCustomService(splashBean, getApplicationContext());
                    RongCloudUtil.init();
                    JPushUitl.init();
                } else if (TextUtils.equals(code, "10602") || TextUtils.equals(code, "10605")) {
                    StaticConstant.suspendAnAccount = true;
                    EventBus.getDefault().post(new SuspendAnAccountEvent());
                }
                // The deferred tab is shown after every response, including responses with other
                // codes.
                showPendingTab();
                showUnread();
            }

            @Override
            public void onError() {
                retrySplash();
            }

            @Override
            public void onFailed() {
                retrySplash();
            }
        });
    }

    private void retrySplash() {
        // NetService repeats the request while the tabs show at once, so the screen is not left
        // empty.
        startService(new Intent(this, NetService.class));
        showPendingTab();
    }

    /**
     * The matching pages come back here with "is_matching" and the "map" of choices: the choices
     * are saved, which starts matching, and the find-students screen opens.
     */
    private void startMatching(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("is_matching", false)) {
            return;
        }
        Serializable extra = intent.getSerializableExtra("map");
        // The flag is removed so that the same intent, read again after a recreate, does not start
        // matching a second time.
        intent.removeExtra("is_matching");
        // A non-Map extra is ignored, and the flag has already been cleared.
        if (!(extra instanceof Map)) {
            return;
        }
        // The find-students tab is shown before the request, so it shows whatever the outcome.
        selectTab(Constants.INDEX_FIND_STUDENT);
        OkHttpTools.saveMeetInfo((Map) extra, new MyStringCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Tells the meeting lists to reload before the students screen opens.
                EventBus.getDefault().post(new RefreshHomeMeetEvent());
                startActivity(new Intent(MainActivity.this, NewStudentActivity.class));
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void showUnread() {
        // Visitors never see the badge.
        if (StaticConstant.messageNumberBean == null || SharedPrefUtil.getBoolean(this, Constants.KEY_IS_VISITOR, false)) {
            tvMessageNum.setVisibility(View.GONE);
            return;
        }
        int number = StaticConstant.messageNumberBean.getHomeMessageNumber();
        if (number > 0) {
            tvMessageNum.setVisibility(View.VISIBLE);
            // For example, 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
            tvMessageNum.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            tvMessageNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnreadMessageChangeEvent event) {
        showUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveUserMatchingEvent event) {
        // Shown only while the event reports that the save is in progress.
        tvMatching.setVisibility(event.isInTheSave() ? View.VISIBLE : View.GONE);
    }

    /**
     * The home feed's video page is dark, so the tab bar turns dark with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeVideoStatusEvent event) {
        llMainTab.setBackgroundColor(event.isVideo() ? Color.BLACK : Color.WHITE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuspendAnAccountEvent event) {
        showStopService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountBannedEvent event) {
        showStopService();
    }

    private void showStopService() {
        // The dialog is created once and reused by both ban events.
        if (stopServiceDialog == null) {
            stopServiceDialog = new StopServiceDialog(this);
        }
        // Prevents a second show while the dialog is open, and any show on a finishing activity.
        if (!stopServiceDialog.isShowing() && !isFinishing()) {
            stopServiceDialog.show();
            stopServiceDialog.setContent("您的账号已被封禁");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(KickedOfflineByOtherClientEvent event) {
        // && binds before ||, so this returns when a kick dialog is showing or when the activity
        // is finishing.
        if (kickedDialog != null && kickedDialog.isShowing() || isFinishing()) {
            return;
        }
        kickedDialog = new MyAlertDialog(this, "您的账号已在其他设备登录，请重新登录", new OneClickListener() {
            @Override
            public void OneClicked(String userId) {
                // Confirming the dialog opens the login screen.
                startActivity(new Intent(MainActivity.this, NewLoginActivity.class));
            }
        });
        kickedDialog.show();
    }

    /**
     * A song tapped in the feed plays in the home player; tapping the playing song again stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PlayMusicEvent event) {
        // The same URL while paused does not match, so the song falls through and restarts from
        // the start.
        if (TextUtils.equals(musicUrl, event.getUrl()) && mpvHome.isPlaying()) {
            mpvHome.release();
            mpvHome.setVisibility(View.GONE);
            musicUrl = null;
            return;
        }
        // Any previous song is released before the new one is set up.
        if (mpvHome.isMediaPlayNotNull()) {
            mpvHome.release();
        }
        musicUrl = event.getUrl();
        mpvHome.setVisibility(View.VISIBLE);
        mpvHome.setTitleAndArtistName(event.getSongName(), event.getArtistName());
        mpvHome.initAndPlay(null, event.getUrl());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PauseOrPlayMusicEvent event) {
        // Without a player the event is ignored.
        if (!mpvHome.isMediaPlayNotNull()) {
            return;
        }
        // Acts only when the requested state differs from the current one, so a repeated event
        // changes nothing.
        if (event.isPlay()) {
            if (!mpvHome.isPlaying()) {
                mpvHome.rePlay();
            }
        } else if (mpvHome.isPlaying()) {
            mpvHome.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClosePlayMusicEvent event) {
        if (mpvHome.isMediaPlayNotNull()) {
            mpvHome.release();
        }
        mpvHome.setVisibility(View.GONE);
        musicUrl = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClearMusicUrlEvent event) {
        // Clears only the URL, so the next PlayMusicEvent for the same song starts it again
        // instead of stopping it.
        musicUrl = null;
    }
}
