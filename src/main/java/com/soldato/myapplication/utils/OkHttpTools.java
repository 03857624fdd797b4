package com.soldato.myapplication.utils;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LatelyVisitorBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.MyHeartBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.SelfBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.UserFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.TopicListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.MyInterface.SelfCenterCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import java.util.List;
import okhttp3.Call;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.PassiveBean;
import com.soldato.myapplication.beans.network_callback_beans.PublishBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetAskBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.message.UserMessageListBean;
import java.io.File;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetMyScoreBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MeetPhotoBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.MyScoreListBean;
import com.soldato.myapplication.utils.MyInterface.CancelCallBack;
import java.util.Map;
import java.util.Set;
import android.text.TextUtils;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.CheckBean;
import com.soldato.myapplication.beans.network_callback_beans.GetMyPhotoListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.CustomerBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.BaseTopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentEmptyBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicCommentTopBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicImageBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicMusicBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTextBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTitleBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicTodayCommentBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicVideoBean;
import com.soldato.myapplication.beans.network_callback_beans.topicToday.TopicVoteBean;
import com.soldato.myapplication.inter.TodayTopicCallBack;
import java.util.ArrayList;
import android.annotation.SuppressLint;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.ReceiveAuctionBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBannerBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.UserSaveSignInBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchUserBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.AddTopicTalkBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.JsonSyntaxException;
import com.soldato.myapplication.beans.network_callback_beans.AddCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.ChatGroupCountBean;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.beans.network_callback_beans.GetCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.MemberListBean;
import com.soldato.myapplication.beans.network_callback_beans.RandomAvatarBean;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTeamTypeBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.UnReadAuctionBean;
import com.soldato.myapplication.beans.network_callback_beans.authenticatrion.AuthenticationBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LookVideoBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginInviteListBean;
import com.soldato.myapplication.utils.MyInterface.LoadMoreCallBack;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.ChatRoomListBean;
import com.soldato.myapplication.beans.network_callback_beans.CollectEmoticonBean;
import com.soldato.myapplication.beans.network_callback_beans.CreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.MeetNumLimitBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OtherMeetInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchContentBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchUserBean;
import android.util.Log;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.AliPayBean;
import com.soldato.myapplication.beans.network_callback_beans.ConfigBean;
import com.soldato.myapplication.beans.network_callback_beans.ExitGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.column.FastChatBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarScoreBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.LogUtils;
import com.soldato.myapplication.beans.eventbus_bean.NotSingleSchoolListBean;
import com.soldato.myapplication.beans.network_callback_beans.CityListBean;
import com.soldato.myapplication.beans.network_callback_beans.CpBean;
import com.soldato.myapplication.beans.network_callback_beans.FollowFansVisitBean;
import com.soldato.myapplication.beans.network_callback_beans.FollowStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.LookWxQqBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleLabelBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleListBean;
import com.soldato.myapplication.beans.network_callback_beans.NotSingleStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.AlbumBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.RandomMatchingBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieCreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieListBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieMineUploadingBean;
import com.soldato.myapplication.beans.network_callback_beans.watchMovie.WatchMovieRoomBean;

/**
 * Entry point for the app's API calls. Each request starts from one of the builders below, so
 * every call carries the same client parameters. Response parsing and callbacks run later inside
 * SimpleStringCallback.
 */
public class OkHttpTools {

    /**
     * POST builder with the stored login token plus version, Android SDK level and "android". If
     * no token has been saved, an empty token is sent.
     */
    public static PostFormBuilder post() {
        return OkHttpUtils.post()
                .addParams("token", SharedPrefUtil.getString(App.applicationContext, "token", ""))
                .addParams("version", getAppVersionName(App.applicationContext))
                .addParams("androidVersion", Build.VERSION.SDK_INT + "")
                .addParams("os", "android")
                ;
    }
    /**
     * Same client parameters as post() but without the token, for calls made before a token
     * exists.
     */
    public static PostFormBuilder postNoToken() {
        return OkHttpUtils.post()
                .addParams("version", getAppVersionName(App.applicationContext))
                .addParams("androidVersion", Build.VERSION.SDK_INT + "")
                .addParams("os", "android")
                ;
    }

    private static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A missing or empty versionName yields "", so the shared builders always send a
            // non-null version parameter.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
            //判断versionName是否包含“dev"字符串
            if (versionName.contains("dev")) {
                // Only names containing "dev" are trimmed, cutting from the last dot onward:
                // "2.3.1.dev" becomes "2.3.1". If such a name has no dot, lastIndexOf returns -1
                // and substring throws. The catch below then returns the untrimmed name, since
                // versionName was already assigned.
                versionName = versionName.substring(0, versionName.lastIndexOf("."));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return versionName;
    }

    /**
     * GET counterpart of post(). It sends the same four parameters, including the token.
     */
    public static GetBuilder get() {
        return OkHttpUtils.get()
                .addParams("version", getAppVersionName(App.applicationContext))
                .addParams("androidVersion", Build.VERSION.SDK_INT + "")
                .addParams("token", SharedPrefUtil.getString(App.applicationContext, "token", ""))
                .addParams("os", "android")
                ;
    }
    /**
     * Asks the server to end the session. Only a successful reply leads to splash(null); a failure
     * only shows the server message. Network errors are left to SimpleStringCallback's default
     * handling.
     */
    public static void exit(){
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/exit")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.success) {
                                    OkHttpTools.splash(null);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * When the server rejects the request, only the toast appears and the caller is not told.
     * Transport errors do reach onError.
     */
    public static void chatScore(String userId, String score, final MyStringCallBack myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/assess/add")
                    .addParams("userId", userId)
                    .addParams("score", score)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.isSuccess()) {
                                    myStringCallBack.onSuccess(emptyEntityBean.getMessage());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The base handling runs first, then the caller is told.
                            super.onError(call, e, id);
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void getVisitorList(String currentPage, final MyStringCallBack myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/ucenter/visitList")
                    .addParams("currentPage", currentPage)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LatelyVisitorBean latelyVisitorBean = new Gson().fromJson(response, LatelyVisitorBean.class);
                                if (latelyVisitorBean.isSuccess()) {
                                    myStringCallBack.onSuccess(latelyVisitorBean.getEntity());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, latelyVisitorBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                                // Unlike the other calls, a parse failure here also shows a
                                // generic retry toast.
                                ToastUtil.showToast(App.applicationContext, "参数错误，请重试");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Delivers only the list from a successful page. A rejected request shows the server message
     * and does not call back.
     */
    public static void getMyHeartList(String currentPage, final MyStringCallBack <List<MyHeartBean.ListBean>> myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/ucenter/pointList")
                    .addParams("currentPage", currentPage)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                MyHeartBean myHeartBean = new Gson().fromJson(response, MyHeartBean.class);
                                if (myHeartBean.isSuccess()) {
                                    myStringCallBack.onSuccess(myHeartBean.getList());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, myHeartBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * userId and num are sent as decimal strings.
     */
    public static void addHeart(int userId, int num, final MyStringCallBack myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/ucenter/point")
                    .addParams("userId", userId + "")
                    .addParams("num", num + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    myStringCallBack.onSuccess(bean.getMessage());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * The raw response text is passed through unparsed, so the caller must check success itself. A
     * null callback is allowed here. Transport errors get only the default handling.
     */
    public static void extraDel(final int code, final MyStringCallBack myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/msg/del")
                    .addParams("code", code + "")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                if (myStringCallBack != null) {
                                    myStringCallBack.onSuccess(response
                                    );
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * flag chooses the alternate topic list endpoint over the default one. The whole bean is
     * delivered, not just its list.
     */
    public static void getTopicList(boolean flag, String offset, final MyStringCallBack myStringCallBack) {
        try {
            OkHttpTools.post()
                    .url(flag ? "https://www.sample-host.example/api/v2/topic4vivo/list" : "https://www.sample-host.example/api/v2/topic/list")
                    .addParams("offset", offset)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TopicListBean topicListBean = new Gson().fromJson(response, TopicListBean.class);
                                if (topicListBean.isSuccess()) {
                                    myStringCallBack.onSuccess(topicListBean);
                                } else {
                                    // The caller is told before the toast is shown. Unlike
                                    // chatScore, a rejected request here does reach the caller.
                                    myStringCallBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, topicListBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Does not call super, so only the caller reacts to transport errors.
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    public static void getSomething(String offset, final int type, int lastCreateId,final NewSomethingCallBack<HomeBean> newSomethingCallBack) {
        try {
            // searchType picks the endpoint. 0 maps to the v5 index, 4 maps to the v5 time index,
            // and every other value maps to the v3 index. The same type is also sent as the
            // searchType parameter.
            post().url((type == 0 ? "https://www.sample-host.example/api/v5/activity/index" : type == 4 ? "https://www.sample-host.example/api/v5/activity/timeindex" : "https://www.sample-host.example/api/v3/activity/index"))
                    .addParams("offset", offset)
                    .addParams("searchType", type + "")
                    .addParams("secret", AES.encode())
                    .addParams("lastCreateId", lastCreateId == 0?"":String.valueOf(lastCreateId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                HomeBean homeBean = new Gson().fromJson(response, HomeBean.class);
                                if (homeBean.isSuccess()) {
                                    List<ListBean> list = homeBean.getList();
                                    // Walks from the end so that removing index i never shifts an
                                    // entry that has not been checked yet. For example, [a, null,
                                    // null, b] becomes [a, b]. If the server sends no list, size()
                                    // throws and the catch below runs, so the caller gets neither
                                    // onSuccess nor onFailed.
                                    for (int i = list.size()-1; i >= 0; i--) {
                                        if (list.get(i) == null){
                                            homeBean.getList().remove(i);
                                        }
                                    }
                                    // The nulls were removed in place, so the bean holds only
                                    // non-null items before it is passed on with the server's
                                    // offset for the next page.
                                    homeBean.setList(list);
                                    newSomethingCallBack.onSuccess(homeBean, homeBean.getOffset());
                                } else {
                                    newSomethingCallBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, homeBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // onError tolerates a null callback, but onResponse does not. A null
                            // callback there throws and ends in the catch.
                            if (newSomethingCallBack != null) {
                                newSomethingCallBack.onError();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Uses the same cursor parameters as getSomething but a single endpoint. Null entries in the
     * list are passed through unfiltered.
     */
    public static void getShorVideo(String offset, final int type, int lastCreateId,final NewSomethingCallBack<List<ListBean>> newSomethingCallBack) {
        try {
            post().url("https://www.sample-host.example/api/v1/activityVideo/timeFlow/list")
                    .addParams("offset", offset)
                    .addParams("searchType", type + "")
                    .addParams("secret", AES.encode())
                    .addParams("lastCreateId", lastCreateId == 0?"":String.valueOf(lastCreateId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                HomeBean homeBean = new Gson().fromJson(response, HomeBean.class);
                                if (homeBean.isSuccess()) {
                                    newSomethingCallBack.onSuccess(homeBean.getList(), homeBean.getOffset());
                                } else {
                                    newSomethingCallBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, homeBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (newSomethingCallBack != null) {
                                newSomethingCallBack.onError();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * Team feed filtered by tagId. Unlike the activity feeds, it sends no secret parameter.
     */
    public static void getTeamSomething(String offset, int tagId, int lastCreateId,final NewSomethingCallBack <HomeBean> mSomethingCallBackInterface) {
        try {
            post().url("https://www.sample-host.example/api/v5/team/index")
                    .addParams("offset", offset)
                    .addParams("tagId", tagId + "")
                    .addParams("lastCreateId", lastCreateId == 0 ? "" : String.valueOf(lastCreateId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                HomeBean homeBean = new Gson().fromJson(response, HomeBean.class);
                                if (homeBean.isSuccess()) {
                                    mSomethingCallBackInterface.onSuccess(homeBean, homeBean.getOffset());
                                } else {
                                    mSomethingCallBackInterface.onFailed();
                                    ToastUtil.showToast(App.applicationContext, homeBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (mSomethingCallBackInterface != null) {
                                mSomethingCallBackInterface.onError();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * forceFirstId of 0 is sent as an empty string. currentPage is sent as its decimal text.
     */
    public static void getSelfCenter(int userId, int currentPage, int forceFirstId, final SelfCenterCallBack myStringCallBack) {
        try {
            post().url("https://www.sample-host.example/api/v4/activity/ucenter")
                    .addParams("userId", userId + "")
                    .addParams("currentPage", currentPage + "")
                    .addParams("secret", AES.encode())
                    .addParams("forceFirstId", forceFirstId == 0?"":String.valueOf(forceFirstId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SelfBean selfBean = new Gson().fromJson(response, SelfBean.class);
                                if (selfBean.isSuccess()) {
                                    ListBean topActivity = selfBean.getTopActivity();
                                    if (topActivity != null) {
                                        // The pinned activity goes in front of the page items, so
                                        // it is also marked by the loop below. Every item in the
                                        // delivered list, including this one, has setSelf(true).
                                        selfBean.getList().add(0, topActivity);
                                    }
                                    for (int i = 0; i < selfBean.getList().size(); i++) {
                                        selfBean.getList().get(i).setSelf(true);
                                    }
                                    myStringCallBack.onSuccess(selfBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, selfBean.getMessage());
                                    // The server's error code is handed back so the caller can act
                                    // on it, after the message is shown.
                                    myStringCallBack.onFailed(selfBean.getCode());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
}
    /**
     * Report with a text reason. A rejected request only shows a toast. Transport errors get only
     * SimpleStringCallback's default handling, so the caller may hear nothing.
     */
    public static void repportAdd(final int id, final int type, final String reason, final MyStringCallBack callback) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v3/report/save")
                    .addParams("id", id + "")
                    .addParams("reason", reason)
                    .addParams("type", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.isSuccess()) {
                                    callback.onSuccess("");
                                } else {
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * Avatar score report. reason is an int here and is sent as its decimal text. On success the
     * caller receives an empty string.
     */
    public static void repportAdd(final int userId, final int reason, final MyStringCallBack callback) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v1/score/avatarScoreReport")
                    .addParams("userId", userId + "")
                    .addParams("reason", reason + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.isSuccess()) {
                                    callback.onSuccess("");
                                } else {
                                    callback.onFailed();
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Report with a picture parameter. It goes to the v4 save endpoint rather than v3, and both
     * rejection and transport errors reach the caller.
     */
    public static void repportAdd(final int id, final int type, final String reason, String reportPicture, final MyStringCallBack callback) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v4/report/save")
                    .addParams("id", id + "")
                    .addParams("type", type + "")
                    .addParams("reason", reason)
                    .addParams("reportPicture", reportPicture)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.isSuccess()) {
                                    callback.onSuccess("");
                                } else {
                                    callback.onFailed();
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callback.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Follows a user. On success the callback receives an empty string.
     */
    public static void addFollow(final int userId, final MyStringCallBack callBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/relation/follow")
                    .addParams("userId", userId + "")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emptyEntityBean.success) {
                                    callBack.onSuccess("");
                                } else {
                                    // Only these two codes reach onFailed. Any other unsuccessful
                                    // code only shows the server message, and the caller gets no
                                    // callback.
                                    if(emptyEntityBean.getCode() == 11602 || emptyEntityBean.getCode() == 11601) {
                                        callBack.onFailed();
                                    }
                                    ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The caller is notified before the retry toast is shown.
                            callBack.onError();
                            ToastUtil.showToast(App.applicationContext, "关注失败请重试");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Same follow endpoint as addFollow with type "1", parsed as UserFollowBean so the failure
     * code can be passed back.
     */
    public static void addPhotoFollow(int userId, final ParamsCallBack callBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.sample-host.example/api/v2/relation/follow")
                    .addParams("userId", userId + "")
                    .addParams("secret", AES.encode())
                    .addParams("type", "1")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                UserFollowBean userFollowBean = new Gson().fromJson(response, UserFollowBean.class);
                                if (userFollowBean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else if (userFollowBean.getCode() == 11601) {
                                    ToastUtil.showToastLong(App.applicationContext, userFollowBean.getMessage());
                                } else if (userFollowBean.getCode() == 11504){
                                    callBack.onFailed(userFollowBean.getCode() + "");
                                } else {
                                    callBack.onFailed(userFollowBean.getCode() + "");
                                    ToastUtil.showToastLong(App.applicationContext, userFollowBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * This class holds static wrappers around the app's POST endpoints. Each one builds a form
     * request, parses the reply into a bean with Gson, and reports through the given callback.
     * onSuccess receives the parsed data. A refusal leads to onFailed, a toast of the server message,
     * or both, depending on the method. onError is for network failure where it is overridden.
     * Exceptions are never thrown to callers. They are printed and sent to CrashReport, and the
     * callback is left uncalled.
     */
    //提交分享点 (share/point)
    public static void shareFavour(int shareId, final MyStringCallBack myStringCallBack) {
        try {
            // AES.encode() runs again on every call, so each request carries a newly computed
            // secret.
            post()
                    .url("https://www.campus-app.example/api/v2_1/share/point")
                    .addParams("secret", AES.encode())
                    .addParams("shareId", shareId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Gson returns null for an empty body, so the field access then
                                // throws. That error and malformed JSON both land in the catch
                                // below.
                                EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (entityBean.success) {
                                    myStringCallBack.onSuccess("");
                                } else {
                                    // A server refusal both calls onFailed and shows the server's
                                    // message, onFailed first.
                                    myStringCallBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, entityBean.getMessage());
                                }
                            } catch (Exception e) {
                                // A parse error is only logged and reported to CrashReport, and
                                // the caller receives none of its callbacks.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network or transport errors go to onError, which is kept apart from
                            // onFailed for refusals.
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            // This catches anything thrown while the request is built or handed off. It is
            // reported the same way, with no callback.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //删除事件
    public static void deleteActivity(int activityId, int type, final MyStringCallBack myStringCallBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v2/activity/del")
                    .addParams("secret", AES.encode())
                    .addParams("id", activityId + "")
                    .addParams("type", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (entityBean.success) {
                                    // The caller receives an empty string because this reply
                                    // carries no data beyond the success flag.
                                    myStringCallBack.onSuccess("");
                                } else {
                                    // A refusal only shows the server's message. Neither onFailed
                                    // nor onError is called.
                                    ToastUtil.showToast(App.applicationContext, entityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //删除评论或者回复 (itemType 为 1 时删除评论，否则删除回复)
    public static void deleteComment(int commentId, int itemType, int position, final MyStringCallBack myStringCallBack) {
        try {
            // An itemType of 1 deletes a comment, and any other value deletes a reply. In both
            // branches position is sent as the type parameter and commentId as id.
            if (itemType == 1) {
                post()
                        .url("https://www.campus-app.example/api/v2/activity/comment/del")
                        .addParams("id", commentId + "")
                        .addParams("type", position + "")
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    if (entityBean.success) {
                                        myStringCallBack.onSuccess("");
                                    } else {
                                        ToastUtil.showToast(App.applicationContext, entityBean.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            } else {
                post()
                        .url("https://www.campus-app.example/api/v2/activity/reply/del")
                        .addParams("id", commentId + "")
                        .addParams("type", position + "")
                        .build()
                        .execute(new SimpleStringCallback() {
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                    if (entityBean.success) {
                                        myStringCallBack.onSuccess("");
                                    } else {
                                        ToastUtil.showToast(App.applicationContext, entityBean.getMessage());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    CrashReport.postCatchedException(e);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //加入社群
    public static void addTeam(String activityId, final MyStringCallBack<AddTeamBean> myStringCallBack) {
        try {
            // The activityId argument is sent as teamId. On success the caller receives the whole
            // parsed AddTeamBean.
            post()
                    .url("https://www.campus-app.example/api/v2/activity/team/join")
                    .addParams("secret", AES.encode())
                    .addParams("teamId", activityId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AddTeamBean addTeamBean = new Gson().fromJson(response, AddTeamBean.class);
                                if (addTeamBean.success) {
                                    myStringCallBack.onSuccess(addTeamBean);
                                } else {
                                    // A refusal calls onFailed before showing the server's
                                    // message.
                                    myStringCallBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, addTeamBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //获取某个动态分享
    public static void newSomethingDetail(int id, final NewSomethingCallBack<ListBean> mySomethingCallBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v2_1/activity/info")
                    .addParams("secret", AES.encode())
                    .addParams("id", id + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                ListBean listBean = new Gson().fromJson(response, ListBean.class);
                                if (listBean.isSuccess()) {
                                    // The second argument is always "0", because this single-item
                                    // request has no paging.
                                    mySomethingCallBack.onSuccess(listBean, "0");
                                } else {
                                    // A refusal shows a toast and calls nothing on the callback.
                                    // This callback also has no onError override.
                                    ToastUtil.showToast(App.applicationContext, listBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //加群申请
    public static void addGroup(String groupId, final MyStringCallBack myStringCallBack) {
        try {
            // groupId + "" leaves a string unchanged, except that a null groupId is sent as the
            // text "null".
            post()
                    .url("https://www.campus-app.example/api/v2/chatgroup/joinApply")
                    .addParams("groupId", groupId + "")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean entityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (entityBean.isSuccess()) {
                                    myStringCallBack.onSuccess("");
                                } else {
                                    // A refusal only shows the server's message. onFailed is not
                                    // called here.
                                    ToastUtil.showToast(App.applicationContext, entityBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //新建社群：传输信息
    public static void publishTeam(String title, String members, int filesType, String files,
                                   int visibleType, String toGroupId, final MyStringCallBack<PublishBean> myStringCallBack) {
        try {
            // The members argument is sent as chatGroupName, and toGroupId as noVisibleUserId. The
            // numeric fields are sent as decimal strings.
            post()
                    .url("https://www.campus-app.example/api/v4/activity/team/add")
                    .addParams("title", title)
                    .addParams("chatGroupName", members)
                    .addParams("filetype", filesType + "")
                    .addParams("files", files)
                    .addParams("visibleType", String.valueOf(visibleType))
                    .addParams("noVisibleUserId", toGroupId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                PublishBean publishBean = new Gson().fromJson(response, PublishBean.class);
                                if (publishBean.isSuccess()) {
                                    myStringCallBack.onSuccess(publishBean);
                                } else {
                                    // A refusal shows the server's message without calling
                                    // onFailed, so the caller hears back only on success or
                                    // network error.
                                    ToastUtil.showToast(App.applicationContext, publishBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //新建图文动态分享
    public static void publishShare(String title, int filesType, String files, int visibleType,
                                    String toGroupId, final MyStringCallBack<PublishBean> myStringCallBack) {
        try {
            // This posts to the same share/add endpoint as publishLink, leaving out linkPic and
            // linkName.
            post()
                    .url("https://www.campus-app.example/api/v4/activity/share/add")
                    .addParams("title", title)
                    .addParams("filetype", filesType + "")
                    .addParams("files", files)
                    .addParams("visibleType", String.valueOf(visibleType))
                    .addParams("noVisibleUserId", toGroupId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                PublishBean publishBean = new Gson().fromJson(response, PublishBean.class);
                                if (publishBean.isSuccess()) {
                                    myStringCallBack.onSuccess(publishBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, publishBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //发表链接动态：传输信息
    public static void publishLink(String title, int filesType, String files, String linkPic, String linkName,
                                   int visibleType, String toGroupId, final MyStringCallBack<PublishBean> myStringCallBack) {
        try {

            // This uses the same share/add endpoint as publishShare and adds linkPic and linkName
            // for the link preview.
            post()
                    .url("https://www.campus-app.example/api/v4/activity/share/add")
                    .addParams("title", title)
                    .addParams("filetype", filesType + "")
                    .addParams("files", files)
                    .addParams("linkPic", linkPic)
                    .addParams("linkName", linkName)
                    .addParams("visibleType", String.valueOf(visibleType))
                    .addParams("noVisibleUserId", toGroupId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                PublishBean publishBean = new Gson().fromJson(response, PublishBean.class);
                                if (publishBean.isSuccess()) {
                                    myStringCallBack.onSuccess(publishBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, publishBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //获取通知信息列表，未读消息排在前面
    public static void getNoticeList(int offset, final MyStringCallBack<List<UserMessageListBean.ListBean>> myStringCallBack) {
        try {
            // The offset argument is sent under the name currentPage, so here it is a page number.
            post()
                    .url("https://www.campus-app.example/api/v3/user/messageList")
                    .addParams("currentPage", "" + offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                UserMessageListBean myMessageBean = new Gson().fromJson(response, UserMessageListBean.class);
                                if (myMessageBean.isSuccess()) {
                                    List<UserMessageListBean.ListBean> listBeen = myMessageBean.getList();
                                    List<UserMessageListBean.ListBean> unreadListBeen = myMessageBean.getUnreadList();
                                    // Unread items are tagged itemType 0, overwriting any type the
                                    // server sent, and placed ahead of the read items. For
                                    // example, 2 unread and 3 read give a 5-item list whose first
                                    // two entries have itemType 0.
                                    if (unreadListBeen != null && unreadListBeen.size() > 0) {
                                        for (int i = 0; i < unreadListBeen.size(); i++) {
                                            UserMessageListBean.ListBean listBean = unreadListBeen.get(i);
                                            listBean.setItemType(0);
                                        }
                                        if (listBeen != null && listBeen.size() > 0) {
                                            // The read items are appended into the unread list
                                            // object itself, so the list handed to onSuccess is
                                            // the one parsed from the response.
                                            unreadListBeen.addAll(listBeen);
                                        }
                                        myStringCallBack.onSuccess(unreadListBeen);
                                    } else {
                                        // With no unread items, the read list is passed on as it
                                        // arrived, keeping the server's item types. An empty read
                                        // list still reaches onSuccess. When both lists are null,
                                        // no callback runs at all.
                                        if (listBeen != null) {
                                            myStringCallBack.onSuccess(listBeen);
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(App.applicationContext, myMessageBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //按类型加载更多消息
    public static void getNoticeList(String offset, int type, final NewSomethingCallBack<List<UserMessageListBean.ListBean>> newNewSomethingCallBack) {
        // This overload pages by the server's offset string and filters by message type. It orders
        // unread before read in the same way as the page-number overload.
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/user/messageList/type")
                    .addParams("offset", offset)
                    .addParams("type", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                UserMessageListBean myMessageBean = new Gson().fromJson(response, UserMessageListBean.class);
                                if (myMessageBean.isSuccess()) {
                                    List<UserMessageListBean.ListBean> listBeen = myMessageBean.getList();
                                    List<UserMessageListBean.ListBean> unreadListBeen = myMessageBean.getUnreadList();
                                    if (unreadListBeen != null && unreadListBeen.size() > 0) {
                                        for (int i = 0; i < unreadListBeen.size(); i++) {
                                            UserMessageListBean.ListBean listBean = unreadListBeen.get(i);
                                            listBean.setItemType(0);
                                        }
                                        if (listBeen != null && listBeen.size() > 0) {
                                            unreadListBeen.addAll(listBeen);
                                        }
                                        // The offset returned by the server, not the one sent,
                                        // goes back to the caller. It is the value to pass in to
                                        // load the next batch.
                                        newNewSomethingCallBack.onSuccess(unreadListBeen, myMessageBean.getOffset());
                                    } else {
                                        if (listBeen != null) {
                                            newNewSomethingCallBack.onSuccess(listBeen, myMessageBean.getOffset());
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(App.applicationContext, myMessageBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            newNewSomethingCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //头像上传
    public static void upLoadAvatar(File avatarFile, final MyStringCallBack<String> myStringCallBack) {
        // A null avatarFile throws at getName() while the request is being built. The outer catch
        // reports it, and none of the callbacks run.
        try {
            post()
                    .url("https://www.campus-app.example/api/v2/static/uploadFile/img")
                    .addParams("type", "avatar")
                    .addFile("mFile", avatarFile.getName(), avatarFile)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean imgUploadBean = new Gson().fromJson(response, ImgUploadBean.class);
                                // Upload success is judged by error == 0, not by a success flag.
                                // On success the caller gets the file name from the response. A
                                // nonzero error calls onFailed and shows no toast.
                                if (imgUploadBean.getError() == 0) {
                                    myStringCallBack.onSuccess(imgUploadBean.getName());
                                } else {
                                    myStringCallBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //校园搜索 (名称为空)
    public static void searchSchool(final MyStringCallBack myStringCallBack) {
        try {
            // The name parameter is always sent empty, so the request carries no search text. The
            // untyped callback receives the whole SearchSchoolBean.
            post()
                    .url("https://www.campus-app.example/api/v2/schools/search")
                    .addParams("name", "")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Only onResponse is overridden, so only success or a refusal toast
                        // follows from this call.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SearchSchoolBean searchSchoolBean = new Gson().fromJson(response, SearchSchoolBean.class);
                                if (searchSchoolBean.isSuccess()) {
                                    myStringCallBack.onSuccess(searchSchoolBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, searchSchoolBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }



    //获取某个用户的扩展信息，toUserId 为 -1 时不指定用户
    public static void getMeetInfo(int toUserId, int type, final MyStringCallBack myStringCallBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v7/meet/expand/info")
                    .addParams("secret", AES.encode())
                    .addParams("userId", toUserId == -1 ? "" : toUserId + "")
                    .addParams("offset", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                NewMeetBean newMeetBean = new Gson().fromJson(response, NewMeetBean.class);
                                if (newMeetBean.isSuccess()) {
                                    myStringCallBack.onSuccess(newMeetBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, newMeetBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //获取我的个人扩展信息
    public static void getMyMeetInfo(final MyStringCallBack<GetMeetInfoBean> myStringCallBack) {
        try {
            // No parameters are sent. A refusal shows a toast but calls none of the callbacks.
            post()
                    .url("https://www.campus-app.example/api/v7/meet/query/personal/info")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GetMeetInfoBean newMeetBean = new Gson().fromJson(response, GetMeetInfoBean.class);
                                if (newMeetBean.isSuccess()) {
                                    myStringCallBack.onSuccess(newMeetBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, newMeetBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //获取我的扩展信息
    public static void getMyMeetAskInfo(final MyStringCallBack<GetMeetAskBean> myStringCallBack) {
        try {
            // This matches getMyMeetInfo except for the endpoint and the bean type it parses into.
            post()
                    .url("https://www.campus-app.example/api/v7/meet/query/expand/info")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GetMeetAskBean newMeetBean = new Gson().fromJson(response, GetMeetAskBean.class);
                                if (newMeetBean.isSuccess()) {
                                    myStringCallBack.onSuccess(newMeetBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, newMeetBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myStringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //获取所有扩展信息
    public static void getMeetInfo(final MyStringCallBack mystringCallback) {
        // This uses the same endpoint as the user-specific overload but sends only the secret. A
        // refusal calls onFailed with no toast.
        try {
            post()
                    .url("https://www.campus-app.example/api/v7/meet/expand/info")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                NewMeetBean entityBean = new Gson().fromJson(response, NewMeetBean.class);
                                if (entityBean.isSuccess()) {
                                    mystringCallback.onSuccess(entityBean);
                                } else {
                                    mystringCallback.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mystringCallback.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //获取被动人的集合
    public static void getPassiveList(final MyStringCallBack<List<PassiveBean.PassiveListBean>> mystringCallback) {
        try {
            // No parameters are sent. The caller receives only the inner passive list, not the
            // whole bean.
            post()
                    .url("https://www.campus-app.example/api/v5/passive/meet/expand/info")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                PassiveBean passiveBean = new Gson().fromJson(response, PassiveBean.class);
                                if (passiveBean.isSuccess()) {
                                    mystringCallback.onSuccess(passiveBean.getPassiveList());
                                } else {
                                    // A refusal calls onFailed and shows no toast, unlike most
                                    // methods here.
                                    mystringCallback.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mystringCallback.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Static helpers, one per endpoint, each sending a single POST with a callback. Any exception
     * thrown while building the request is caught by the outer catch and reported to CrashReport, so
     * the caller's callback is never called. The same holds in onResponse when the body cannot be
     * parsed, parses to null, or the caller's own onSuccess throws.
     */

    /**
     * 登录
     * @param mobile
     * @param code
     * @param callBack
     */
     public static void login(String mobile, String code, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.service-host.example/api/v2/login")
                    .addParams("mobile", mobile)
                    .addParams("code", code)
                    .addParams("os", "android")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The exception itself is not forwarded, so the caller learns only
                            // that the request failed.
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The raw body is passed on unparsed, so the caller must decide
                                // success itself. If the caller's onSuccess throws, the catch
                                // below only reports it.
                                callBack.onSuccess(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            // Reached when building or sending the request throws, in which case callBack is never
            // called.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 验证码发送
     * @param mobile
     * @param callBack
     */
    public static void sendCode(String mobile, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.service-host.example/api/v2/register/sendCode")
                    .addParams("mobile", mobile)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The bean is passed on whether or not the server reports success,
                                // so the caller must check it.
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                callBack.onSuccess(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 修改备注
     * @param userId
     * @param remark
     * @param callBack
     */
    public static void editRemark(int userId, String remark, final MyStringCallBack callBack) {
        try {
            // userId is sent as decimal text, so 42 becomes "42".
            post()
                    .url("https://www.service-host.example/api/v3/userRemark/save")
                    .addParams("secret", AES.encode())
                    .addParams("userId", userId + "")
                    .addParams("remark", remark)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Only onResponse is overridden here, so a transport failure never reaches
                        // callBack.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // Success sends an empty string. On failure only a toast is
                                    // shown and callBack hears nothing.
                                    callBack.onSuccess("");
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * ----------------------------------------------------  图片管理 -----------------------------------------------
     */

    /**
     * 上传图片
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void upLoadImager(File file, String type, final MyStringCallBack<ImgUploadBean> callBack) {
        try {
            // file.getName() runs while the request is built, so a null file throws here. The
            // outer catch handles it and callBack gets no call.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                // Any non-zero error code counts as failure, and onFailed carries
                                // no detail from the response.
                                if (bean.getError() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 头像收藏
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void collectionImager(File file, String type, final MyStringCallBack<ImgUploadBean> callBack) {
        try {
            // Same endpoint and parameters as upLoadImager. Only the handling of error codes in
            // onResponse differs.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                // Only error codes 0 and 2 reach the caller. Any other code ends
                                // here with no callback at all, while upLoadImager treats every
                                // non-zero code as onFailed.
                                if (bean.getError() == 0) {
                                    callBack.onSuccess(bean);
                                } else if (bean.getError() == 2) {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 上传图片（可取消）
     * @param file
     * @param type 图片类型
     * @param callBack
     */
    public static void upLoadImg(File file, String type, final CancelCallBack<String> callBack) {
        try {
            // The IMG_UPLOAD tag lets this upload be cancelled by tag. The error handler below
            // expects a cancelled call to arrive in onError, not in onResponse.
            post()
                    .url("https://www.service-host.example/api/v2/static/uploadFile/img")
                    .addParams("type", type)
                    .addParams("secret", AES.encode())
                    .addFile("mFile", file.getName(), file)
                    .tag("IMG_UPLOAD")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // callBack may be null here; a null callback, or an exception with no
                            // message, drops the error with no notice. A cancel is recognised only
                            // by the exact message "Canceled", and any other text is reported as
                            // onError.
                            if (callBack != null && e.getMessage() != null) {
                                if (e.getMessage().equals("Canceled")) {
                                    callBack.onCancel();
                                } else {
                                    callBack.onError();
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ImgUploadBean bean = new Gson().fromJson(response, ImgUploadBean.class);
                                if (bean.getError() == 0) {
                                    // Only the uploaded file's name is handed back, not the whole
                                    // bean.
                                    callBack.onSuccess(bean.getName());
                                } else {
                                    //失败
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            // Progress is only passed to the base class, so callBack never sees
                            // it.
                            super.inProgress(progress, total, id);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配设置信息
     * @param map
     * @param callBack
     */
    public static void saveMeetInfo(Map map, final MyStringCallBack callBack) {
        try {
            // Every value is cast to String. A non-String entry throws ClassCastException before
            // post() runs, so no request is sent and callBack is never called. A missing key
            // yields null for that parameter.
            String schoolType = (String) map.get("schoolType");
            String meetSex = (String) map.get("meetSex");
            String schoolIds = (String) map.get("schoolIds");
            String gradeBeginId = (String) map.get("gradeBeginId");
            String gradeEndId = (String) map.get("gradeEndId");
            String selectLabel = (String) map.get("selectLabel");
            // isVisible is read from the key_our_school_is_visibility preference with a default of
            // false, so a device that never stored it sends "0".
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/save")
                    .addParams("secret", AES.encode())
                    .addParams("schoolType", schoolType)
                    .addParams("schoolIds", schoolIds)
                    .addParams("gradeBeginId", gradeBeginId)
                    .addParams("gradeEndId", gradeEndId)
                    .addParams("selectLabel", selectLabel)
                    .addParams("meetSex", meetSex)
                    .addParams("isVisible", SharedPrefUtil.getBoolean(App.applicationContext, "key_our_school_is_visibility", false) ? "1" : "0") //0否，1是
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The toast is shown before callBack.onError, so the user sees it even
                            // if the callback throws.
                            ToastUtil.showToast(App.applicationContext, "开始匹配失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    // onFailed runs before the server's message is toasted, and
                                    // both happen on every unsuccessful response.
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存我的匹配资料
     * @param map
     * @param callBack
     */
    public static void saveMyMeetInfo(Map map, final MyStringCallBack callBack) {
        try {
            String myLabels = (String) map.get("myLabels");
            String questions = (String) map.get("questions");
            String avatarList = (String) map.get("avatarList");
            String star = (String) map.get("star");
            post()
                    .url("https://www.service-host.example/api/v7/meet/personalInfor/save")
                    .addParams("secret", AES.encode())
                    .addParams("myLabels", myLabels)
                    .addParams("star", star)
                    .addParams("questions", questions)
                    .addParams("avatarList", avatarList)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The toast comes first, as in saveMeetInfo, so it appears even if
                            // callBack.onError throws.
                            ToastUtil.showToast(App.applicationContext, "数据请求失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    // The caller is told first and the server's message is toasted
                                    // after, so a throwing onFailed skips the toast.
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配设置信息（仅学校类型）
     * @param schoolType
     * @param callBack
     */
    public static void saveMeetInfo(String schoolType, final MyStringCallBack callBack) {
        try {
            // This overload posts to the same endpoint as the Map version but sends only
            // schoolType and isVisible, with no secret and none of the other matching fields.
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/save")
                    .addParams("schoolType", schoolType)
                    .addParams("isVisible", SharedPrefUtil.getBoolean(App.applicationContext, "key_our_school_is_visibility", false) ? "1" : "0")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showToast(App.applicationContext, "开始匹配失败，请重试！");
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                // Same success and failure handling as the Map overload, with an
                                // empty string on success.
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存匹配成功的用户
     * @param passiveUserId
     * @param callBack
     */
    public static void saveUserMateData(int passiveUserId, final MyStringCallBack callBack) {
        try {
            // Only passiveUserId is sent, as decimal text, with no secret.
            post()
                    .url("https://www.service-host.example/api/v7/meet/expand/success/save")
                    .addParams("passiveUserId", passiveUserId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // The bean is handed over whatever its success flag is, so the
                                // caller must inspect it.
                                callBack.onSuccess(bean);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 美照列表
     * @param ids
     * @param callBack
     */
    public static void getMeetPhotoList(Set<Integer> ids, final MyStringCallBack callBack) {
        try {
            // ids goes as one JSON array string, so a set holding 3 and 7 becomes "[3,7]" in the
            // set's iteration order, and an empty set becomes "[]". The getMeetPhotoList tag lets
            // the pending request be cancelled by that name.
            post()
                    .url("https://www.service-host.example/api/v1/score/avatarScoreIndex")
                    .addParams("ids", new Gson().toJson(ids))
                    .tag("getMeetPhotoList")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MeetPhotoBean bean = new Gson().fromJson(response, MeetPhotoBean.class);
                                // On failure the caller gets onFailed and the user also sees the
                                // server's message.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 美照打分数据
     * @param callBack
     */
    public static void getMeetScore(final MyStringCallBack callBack) {
        try {
            // No parameters are sent. With no onError override, a transport failure does not reach
            // callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/shareGet")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MeetMyScoreBean bean = new Gson().fromJson(response, MeetMyScoreBean.class);
                                // On failure only a toast is shown, and callBack hears nothing.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存手机号
     * @param mobile
     * @param callBack
     */
    public static void saveMeetPhoneNum(String mobile, final MyStringCallBack callBack) {
        try {
            // No onError override here, so only a server response can reach callBack.
            post()
                    .url("https://www.service-host.example/api/v3/user/mobile")
                    .addParams("secret", AES.encode())
                    .addParams("mobile", mobile)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string, and failure sends onFailed
                                // followed by the server's message as a toast.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 重置匹配状态
     * @param callBack
     */
    public static void meetGirlReset(final MyStringCallBack callBack) {
        try {
            // Only secret is sent.
            post()
                    .url("https://www.service-host.example/api/v2.1/meet/status/reset")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                // The raw body is passed on unparsed, so the caller must check the
                                // result itself.
                                callBack.onSuccess(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 排除指定用户
     * @param userId
     * @param callBack
     */
    public static void deleteBoy(int userId, final MyStringCallBack callBack) {
        try {
            // userId is sent as decimal text. With no onError override, a transport failure does
            // not reach callBack.
            post()
                    .url("https://www.service-host.example/api/v2.1/meet/expand/exclude")
                    .addParams("secret", AES.encode())
                    .addParams("userId", userId + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // On failure only a toast is shown, and callBack is not told.
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //给个分
    public static void giveTaScore(int userId, int score, final MyStringCallBack callBack) {
        try {
            // userId and score go as decimal text, with no range check on score here.
            post()
                    .url("https://www.service-host.example/api/v1/score/avatarScoreMark")
                    .addParams("userId", userId + "")
                    .addParams("score", score + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string, and failure sends onFailed plus a
                                // toast of the server's message.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //保存分享记录
    public static void shareSave(final MyStringCallBack callBack) {
        try {
            // Only secret is sent. With no onError override, a transport failure does not reach
            // callBack.
            post()
                    .url("https://www.service-host.example/api/v3/appShare/save")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // On failure only a toast is shown, and callBack is not told.
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 分享后保存boy数据
     * @param callBack
     */
    public static void shareBoySave(final MyStringCallBack callBack) {
        try {
            // Only secret is sent.
            post()
                    .url("https://www.service-host.example/api/v3/meet/boyShare/save")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Failure calls onFailed without showing any message, unlike most
                                // methods here.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的美照分列表
     * @param offset
     * @param callBack
     */
    public static void getMyBeautyScoreList(String offset, final MyStringCallBack callBack) {
        try {
            // offset is passed through as given. With no onError override, a transport failure
            // does not reach callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/userAvatarMarkList")
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                MyScoreListBean bean = new Gson().fromJson(response, MyScoreListBean.class);
                                // On failure only a toast is shown, and callBack is not told.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //设置美照对同校是否可见
    public static void meetPhotoInvisible(int type, final MyStringCallBack callBack) {
        try {
            // type is sent as decimal text. With no onError override, a transport failure does not
            // reach callBack.
            post()
                    .url("https://www.service-host.example/api/v1/score/hieldSameSchool")
                    .addParams("secret", AES.encode())
                    .addParams("type", type + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int i) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Success sends an empty string. On failure only a toast is shown,
                                // and callBack is not told.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess("");
                                } else {
                                    //请求错误
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Static wrappers for the app's POST endpoints. Each one sends form parameters, parses the JSON
     * reply with Gson into a bean, and passes the result to the caller's callback. Any exception
     * thrown while parsing or inside the caller's callback is printed and reported to the crash
     * reporter, and the caller then gets no further callback.
     */

    public static void sendCode(int type, String phone, final MyStringCallBack<EmptyEntityBean> callBack) {
        // This outer catch covers exceptions thrown while the request is built or dispatched,
        // before any response arrives. The caller gets no callback in that case.
        try {
            post()
                    .url("https://api.service.example/api/v2/register/sendCode")
                    .addParams("mobile", phone)
                    .addParams("type", String.valueOf(type))
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // The success flag is not checked here. Any reply that parses
                                // reaches onSuccess, so the caller must inspect the bean itself.
                                callBack.onSuccess(bean);
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures reach the caller only through onError. A reply
                            // the server rejects still goes to onSuccess.
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 保存选中的头像评分照片
     */
    public static void savePhoto(String avatarList, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v1/score/saveAvatarScorePhoto")
                    .addParams("avatarList", avatarList)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    // The server's message is shown before onFailed, so callers
                                    // should not toast it again.
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures go to onError. Server-side rejections go to
                            // onFailed after the toast.
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 获取用户保存过的头像评分照片集合
     *
     */
    public static void getMyPhoto(final MyStringCallBack<GetMyPhotoListBean> callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v1/score/getAvatarScorePhoto")
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GetMyPhotoListBean bean = new Gson().fromJson(response, GetMyPhotoListBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures go to onError. Server-side rejections go to
                            // onFailed after the toast.
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 相亲模块保存选中的头像评分照片
     * @param avatarList
     * @param callBack
     */
    public static void saveMeetPhoto(String avatarList, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v2/meet/userAvatarScore/save")
                    .addParams("avatarList", avatarList)
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures go to onError. Server-side rejections go to
                            // onFailed after the toast.
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置相亲提醒
     *
     */
    public static void meetRemind(int type, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/userSetting/meetRemind")
                    .addParams("secret", AES.encode())
                    .addParams("type",  type + "")
                    .build()
                    .execute(new SimpleStringCallback() {

                        // Only onResponse is handled. On a transport failure the caller receives
                        // no callback.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 分页获取个人中心的活动列表
     *
     */
    public static void selfCenterLoadMore(int userId, int currentPage, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v4/activity/ucenter")
                    .addParams("secret", AES.encode())
                    .addParams("userId", userId + "")
                    .addParams("currentPage", currentPage + "")
                    .build()
                    .execute(new SimpleStringCallback() {

                        // Only onResponse is handled. On a transport failure the caller receives
                        // no callback.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SelfBean bean = new Gson().fromJson(response, SelfBean.class);
                                if (bean.isSuccess()) {
                                    // Every item in the page is marked as the user's own before
                                    // delivery, and each item must be a ListBean for the cast. If
                                    // the list is null or an item has another type, the exception
                                    // is caught below and the caller gets no callback.
                                    for (int i = 0; i < bean.getList().size(); i++) {
                                        bean.getList().get(i).setSelf(true);
                                    }

                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 获取 customer 列表
     *
     */
    public static void getCustomerList(final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/customer/list")
                    .addParams("secret", AES.encode())
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                CustomerBean bean = new Gson().fromJson(response, CustomerBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The base handler runs before the caller's onError.
                            super.onError(call, e, id);
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 对指定用户发起 signcheck 请求，成功时回调 entity
     *
     * @param userIds
     */
    public static void signCheck(String userIds, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/user/signcheck")
                    .addParams("secret", AES.encode())
                    .addParams("userIds", userIds)
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    // Unlike the other methods, the caller receives only the
                                    // entity from the reply, not the whole bean.
                                    callBack.onSuccess(bean.getEntity());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport failures go to onError. Server-side rejections go to
                            // onFailed after the toast.
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 对两个聊天用户发起 signcheck 请求，不处理返回结果
     *
     * @param fromChatUserId
     * @param toChatUserId
     */
    public static void signCheck2(String fromChatUserId, String toChatUserId, final MyStringCallBack<CheckBean> back) {
        try {
            // Both the response and any error are ignored, so the request is sent only for its
            // effect on the server.
            post()
                    .url("https://api.service.example/api/v4/user/signcheck")
                    .addParams("toChatUserId", toChatUserId)
                    .addParams("fromChatUserId", fromChatUserId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取话题详情
     *
     * @param viewsId
     */
    public static void getTodayTopicDetail(int viewsId, final TodayTopicCallBack<List<BaseTopicTodayBean>> callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/" + viewsId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Only onResponse is handled. On a transport failure the caller receives
                        // no callback.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TopicTodayBean topicTodayBean = new Gson().fromJson(response, TopicTodayBean.class);
                                if (topicTodayBean.isSuccess()) {
                                    // The rows are always built in this order: title, content
                                    // blocks in server order, the optional multi-vote, vote,
                                    // comment header, then either the empty placeholder or the
                                    // comments. The adapter sees exactly this sequence.
                                    List<BaseTopicTodayBean> list = new ArrayList<>();
                                    StringBuilder topicImgsb = new StringBuilder();
                                    //话题详情
                                    TopicTodayBean.ViewsBean views = topicTodayBean.getViews();

                                    //imgUrl
                                    String imgUrl = views.getImgUrl();
                                    // The header image joins the image string only when it is
                                    // non-empty. The title bean below still receives imgUrl as it
                                    // is, even when it is empty.
                                    if (!TextUtils.isEmpty(imgUrl)) {
                                        topicImgsb.append(imgUrl);
                                        topicImgsb.append(",");
                                    }
                                    //标题
                                    list.add(new TopicTitleBean(views.getTitle(), views.getSummary(), imgUrl));

                                    //contentList
                                    for (int i = 0; i < views.getContent().size(); i++) {
                                        // The content list is read on every pass. A null list
                                        // throws before any row is delivered.
                                        TopicTodayBean.ViewsBean.ContentBean contentBean = views.getContent().get(i);
                                        // Only types 1 to 4 are turned into rows. Any other type
                                        // is skipped without a row and without an error.
                                        switch (contentBean.getType()) {
                                            case 1://文字
                                                list.add(new TopicTextBean(contentBean.getContent()));
                                                break;
                                            case 2://图片
                                                list.add(new TopicImageBean(contentBean.getContent()));
                                                // Only image blocks add to the joined image string.
                                                // Video thumbnails and music covers are never
                                                // included in it.
                                                topicImgsb.append(contentBean.getContent());
                                                topicImgsb.append(",");
                                                break;
                                            case 3://视频
                                                list.add(new TopicVideoBean(contentBean.getVideoImgUrl(), contentBean.getContent()));
                                                break;
                                            case 4://音乐
                                                list.add(new TopicMusicBean(contentBean.getContent(),
                                                        contentBean.getArtistName(),
                                                        contentBean.getSongName(),
                                                        contentBean.getVideoImgUrl()));
                                                break;
                                        }
                                    }

                                    // The multi-vote block is added only when the flag is exactly
                                    // 1. The parsed bean is inserted as a row itself, after its
                                    // type is set, so the setType call must run before it is
                                    // added.
                                    if (views.getMultiVote() == 1) {
                                        // If the flag is 1 but the multi-vote data is missing,
                                        // setType throws. The whole detail is then dropped by the
                                        // catch below and the caller gets no callback.
                                        TopicTodayBean.ViewsBean.MultiVoteDataBean multiVoteDataBean = views.getMultiVoteDataBean();
                                        multiVoteDataBean.setType(9);
                                        list.add(multiVoteDataBean);
                                    }

                                    //vote
                                    list.add(new TopicVoteBean(views.getVote(), views.getIsAgree(), views.getAgreeNum(), views.getAgainstNum(), views.getTitle()));

                                    //评论
                                    List<TopicTodayBean.CommentListBean> commentList = topicTodayBean.getCommentList();
                                    // The header count is the size of the returned list, sent as a
                                    // string, e.g. "0" when empty.
                                    list.add(new TopicCommentTopBean(String.valueOf(commentList.size())));
                                    // When there are no comments, one placeholder row follows the
                                    // header, so the header never ends the list.
                                    if (commentList.size() == 0) {//评论为空时
                                        list.add(new TopicCommentEmptyBean());
                                    } else {//评论大于0时
                                        for (int i = 0; i < commentList.size(); i++) {
                                            TopicTodayBean.CommentListBean bean = commentList.get(i);
                                            // The constructor is positional. Against count comes
                                            // before agree count, and each argument must stay in
                                            // this order.
                                            TopicCommentBean topicCommentBean = new TopicCommentBean(
                                                    bean.getAgainstNum(),
                                                    bean.getAgreeNum(), bean.getAvatar(), bean.getCommentId(),
                                                    bean.getContent(), bean.getCreateTime(), bean.getIsAgree(),
                                                    bean.getNickanme(), bean.getReplyNum(), bean.getUserId());
                                            list.add(topicCommentBean);
                                        }
                                    }

                                    // The joined image string ends with a trailing comma, so it is
                                    // cut off here. For example, "a.jpg," plus "b.jpg," becomes
                                    // "a.jpg,b.jpg". With no images the caller gets "" instead.
                                    callBack.onSuccess(list, topicImgsb.length() > 0 ? topicImgsb.toString().substring(0, topicImgsb.length() - 1) : "");
                                } else {
                                    // No toast on this path. The caller decides what to show.
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 点赞或反对
     *
     * @param viewsId
     * @param agree
     */
    public static void endorseOrOppose(int viewsId, int agree, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/agree")
                    .addParams("viewsId", String.valueOf(viewsId))
                    .addParams("agree", String.valueOf(agree))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // Failure gives only onFailed, with no toast of the server
                                // message.
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 删除评论
     *
     * @param commentId
     */
    public static void delComment(int commentId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/comment/del")
                    .addParams("commentId", String.valueOf(commentId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 对当日话题的某条评论点赞或反对
     *
     * @param agree
     * @param commentId
     */
    public static void endorseOrOpposeComment(int agree, int commentId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/comment/agree")
                    .addParams("commentId", String.valueOf(commentId))
                    .addParams("agree", String.valueOf(agree))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int idd) {
                            try {
                                // This reply is parsed as BaseEntityBean so that getCode can be
                                // compared as a string against the known codes.
                                BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    // On code 10005 a toast is shown and onFailed is not called.
                                    // On code 11401 nothing at all happens. In both cases the
                                    // caller receives no callback.
                                    if (TextUtils.equals(bean.getCode(), "10005")) {
                                        ToastUtil.showToast(App.applicationContext, "该评论已被删除，无法回复评论！");
                                    } else if (TextUtils.equals(bean.getCode(), "11401")) {
                                        //此状态码不回调
                                    } else {
                                        callBack.onFailed();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 当日话题评论详情
     *
     * @param commentId
     */
    public static void getTopicTodayCommentDetail(int commentId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/comment/" + commentId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TopicTodayCommentBean todayCommentBean = new Gson().fromJson(response, TopicTodayCommentBean.class);
                                if (todayCommentBean.isSuccess()) {
                                    callBack.onSuccess(todayCommentBean);
                                } else {
                                    callBack.onFailed();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }




    /**
     * 发送回复
     *
     * @param commentId
     * @param content
     */
    public static void sendCommentReply(int commentId, String content, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/reply/add")
                    .addParams("commentId", String.valueOf(commentId))
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int idd) {
                            try {
                                BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    // On code 10005 only a toast is shown. The caller gets neither
                                    // onSuccess nor onFailed.
                                    if (TextUtils.equals(bean.getCode(), "10005")) {
                                        ToastUtil.showToast(App.applicationContext, "该评论已被删除，无法回复评论！");
                                    } else {
                                        callBack.onFailed();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 删除评论的回复
     *
     * @param replyId
     */
    public static void delCommenteply(int replyId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/reply/del")
                    .addParams("replyId", String.valueOf(replyId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int idd) {
                            try {
                                BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    // On code 10005 only a toast is shown. The caller gets neither
                                    // onSuccess nor onFailed.
                                    if (TextUtils.equals(bean.getCode(), "10005")) {
                                        ToastUtil.showToast(App.applicationContext, "该评论已被删除，无法删除评论！");
                                    } else {
                                        callBack.onFailed();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Static helpers, each sending one request and reporting to the given callback: onSuccess with the
     * parsed bean when the server reports success, onFailed when it reports failure, onError when the
     * request itself fails. An exception inside a response handler is logged and posted to
     * CrashReport, and then none of the three callbacks runs.
     */

    @SuppressLint("HardwareIds")
    public static void splash(final MyStringCallBack callBack) {
        try {
            LogUtil.logi(SharedPrefUtil.getString(App.applicationContext, "key_imei", ""));
            LogUtil.logi(SharedPrefUtil.getString(App.applicationContext, "key_imei", ""));
            // The imei sent is whatever is stored under "key_imei", or an empty string when
            // nothing has been stored yet.
            OkHttpTools.post().url("https://www.api-host.example/api/v2/init")
                    .addParams("imei", SharedPrefUtil.getString(App.applicationContext, "key_imei", ""))
                    .addParams("secret", AES.encode())
                    .build().execute(new StringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        SplashBean splashBean = new Gson().fromJson(response, SplashBean.class);
                        // The null checks make callBack optional for success, failure and error.
                        if (splashBean.isSuccess()) {
                            if (callBack != null)
                                callBack.onSuccess(splashBean);
                        } else if (callBack != null)
                            callBack.onFailed();
                    } catch (Exception e) {
                        // Reached when parsing or the callback throws. The caller receives none of
                        // onSuccess, onFailed or onError.
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (callBack != null)
                        callBack.onError();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the request is built or started. No callback runs in
            // that case either.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 搜索用户 */
    public static void searchUser(String keyword, int page, final MyStringCallBack callback) {
        try {
            OkHttpTools.post().url("https://www.api-host.example/api/v2/user/search")
                    .addParams("keyword", keyword)
                    .addParams("currentPage", "" + page)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onError();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        SearchUserBean searchUserBean = new Gson().fromJson(response, SearchUserBean.class);
                        if (searchUserBean.isSuccess())
                            callback.onSuccess(searchUserBean);
                        else
                            callback.onFailed();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 搜索群组 */
    public static void searchGroup(String keyword, int page, final MyStringCallBack callback) {
        // Mirrors searchUser with the group search endpoint. Response parsing and callback routing
        // are identical.
        try {
            OkHttpTools.post().url("https://www.api-host.example/api/v2/chatgroup/search")
                    .addParams("keyword", keyword)
                    .addParams("currentPage", "" + page)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onError();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        SearchGroupBean searchGroupBean = new Gson().fromJson(response, SearchGroupBean.class);
                        if (searchGroupBean.isSuccess())
                            callback.onSuccess(searchGroupBean);
                        else
                            callback.onFailed();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 群信息 */
    public static void getGroupDetails(final String groupId, final MyStringCallBack callBack) {
        try {
            // The group id is passed through unchanged together with the secret.
            OkHttpTools.post().url("https://www.api-host.example/api/v2/chatgroup/info")
                    .addParams("id", groupId)
                    .addParams("secret", AES.encode())
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        GroupDetailBean groupDetailBean = new Gson().fromJson(response, GroupDetailBean.class);
                        if (groupDetailBean.isSuccess()) {
                            callBack.onSuccess(groupDetailBean);
                        } else {
                            // The server's message is shown before onFailed runs, so the toast
                            // appears whatever the caller does next.
                            ToastUtil.showToastLong(App.applicationContext, groupDetailBean.getMessage());
                            callBack.onFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 保存签到 */
    public static void userSaveSignIn(long signInTimeStamp, final MyStringCallBack callBack) {
        try {
            OkHttpTools.post().url("https://www.api-host.example/api/v4.1/user/savesignin")
                    .addParams("signInTimeStamp", String.valueOf(signInTimeStamp))
                    .addParams("secret", AES.encode())
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        UserSaveSignInBean userSaveSignInBean = new Gson().fromJson(response, UserSaveSignInBean.class);
                        if (userSaveSignInBean.isSuccess()) {
                            callBack.onSuccess(userSaveSignInBean);
                        } else {
                            callBack.onFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 获取签到信息 */
    public static void getSaveSignIn(final String dateMonth, final MyStringCallBack callBack) {
        try {
            // dateMonth is sent exactly as given. No formatting or validation happens here.
            OkHttpTools.post().url("https://www.api-host.example/api/v4.1/user/getsignin")
                    .addParams("dateMonth", dateMonth)
                    .addParams("secret", AES.encode())
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        UserSaveSignInBean userSaveSignInBean = new Gson().fromJson(response, UserSaveSignInBean.class);
                        if (userSaveSignInBean.isSuccess()) {
                            callBack.onSuccess(userSaveSignInBean);
                        } else {
                            // As in getGroupDetails, the server message is toasted before
                            // onFailed.
                            ToastUtil.showToastLong(App.applicationContext, userSaveSignInBean.getMessage());
                            callBack.onFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 评论添加
     *
     * @param commentId    父评id */
    public static void addReply(String commentId, String content,
                                String biz,
                                String replyId,
                                String uuid,
                                boolean isOrgin,
                                final MyStringCallBack<CommentBackBean> callback) {
        OkHttpTools.post().url("https://www.api-host.example/api/v2/activity/reply/add")
                .addParams("commentId", commentId)//父评id
                .addParams("content", content)//评论内容
                .addParams("fileAllPath", ""+isOrgin)//是否原始路径
                .addParams("type", biz)
                .addParams("replyId", replyId)
                .addParams("secret", AES.encode())
                .addParams("fileName", uuid).build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    CommentBackBean commentBackBean = new Gson().fromJson(response, CommentBackBean.class);
                    if (commentBackBean.isSuccess()) {
                        callback.onSuccess(commentBackBean);
                    } else {
                        // Here onFailed runs before the toast, the reverse order of
                        // getGroupDetails.
                        callback.onFailed();
                        ToastUtil.showToast(App.applicationContext, commentBackBean.getMessage());
                    }
                } catch (Exception e) {
                    // Failures here are only printed, not posted to CrashReport, and no callback
                    // follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The toast is shown in addition to onError, so callers of this method get a
                // user-facing message without showing their own.
                callback.onError();
                ToastUtil.showToast(App.applicationContext, "评论失败请重试");
            }
        });
    }

    /** 主评论添加 ***/
    public static void addComment(String targetId, String content,
                                  String biz,
                                  String type,
                                  String uuid,
                                  boolean isOrgin,
                                  final MyStringCallBack<CommentBackBean> callback) {
        OkHttpTools.post().url("https://www.api-host.example/api/v2/activity/comment/add")
                .addParams("targetId", targetId)
                .addParams("content", content)
                .addParams("fileAllPath", ""+isOrgin)//是否原始路径
                .addParams("biz", biz)//评论的类型
                .addParams("type", type)//评论的模块
                .addParams("secret", AES.encode()).addParams("fileName", uuid).build().execute(new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // This handler has no try. An exception from parsing or from the callback leaves
                // onResponse rather than being posted to CrashReport.
                CommentBackBean commentBackBean = new Gson().fromJson(response, CommentBackBean.class);
                if (commentBackBean.isSuccess()) {
                    callback.onSuccess(commentBackBean);
                } else {
                    callback.onFailed();
                    ToastUtil.showToast(App.applicationContext, commentBackBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
                // The toast is shown in addition to onError, matching addReply.
                ToastUtil.showToast(App.applicationContext, "评论失败请重试");
            }
        });
    }

    /** 添加话题观点 */
    public static void topicTalkAdd(String id, final MyStringCallBack callback) {
        // This request differs from topicClubTalkAdd only in its endpoint path, so changes to the
        // parameters or handling apply to both.
        OkHttpTools.post().url("https://www.api-host.example/api/v2/topic/talkAdd")
                .addParams("id", id)
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AddTopicTalkBean addTopicTalkBean = new Gson().fromJson(response, AddTopicTalkBean.class);
                    if (addTopicTalkBean.isSuccess()) {
                        callback.onSuccess(addTopicTalkBean);
                    } else {
                        ToastUtil.showToast(App.applicationContext, addTopicTalkBean.getMessage());
                        callback.onFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });

    }

    /** vivo添加话题观点 */
    public static void topicClubTalkAdd(String id, final MyStringCallBack callback) {
        // Same parameters and handling as topicTalkAdd, sent to a different endpoint.
        OkHttpTools.post().url("https://www.api-host.example/api/v2/topic4vivo/talkAdd")
                .addParams("id", id)
                .addParams("secret", AES.encode())
                .build().execute(new SimpleStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    AddTopicTalkBean addTopicTalkBean = new Gson().fromJson(response, AddTopicTalkBean.class);
                    if (addTopicTalkBean.isSuccess()) {
                        callback.onSuccess(addTopicTalkBean);
                    } else {
                        ToastUtil.showToast(App.applicationContext, addTopicTalkBean.getMessage());
                        callback.onFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /** 更新个性签名 */
    public static void updateSign(String sign, final MyStringCallBack callback) {
        OkHttpTools.post().url("https://www.api-host.example/api/v2/user/signatureUpdate")
                .addParams("signature", sign)
                .addParams("secret", AES.encode()).build().execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // This handler has no try. An exception from parsing or from the callback
                        // leaves onResponse rather than being posted to CrashReport.
                        EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                        // A response with success false is reported through onError, not onFailed,
                        // so the caller sees it exactly like a network failure.
                        if (bean.success) callback.onSuccess(bean);
                        else callback.onError();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError();
                    }
                });
    }

    /**
     * 精彩专题
     */
    public static void getSomethingBanner(final MyStringCallBack callBack) {
        try {
            // No parameters are sent, not even the secret added by most other requests here.
            OkHttpTools.post()
                    .url("https://www.api-host.example/api/v4/views/hot")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // callBack may be null for errors, but a parsed response calls it
                            // without a check.
                            if (callBack != null)
                                callBack.onError();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                HomeBannerBean homeBannerBean = new Gson().fromJson(response, HomeBannerBean.class);
                                if (homeBannerBean.isSuccess()) {
                                    // The raw JSON is stored only after it parsed and reported
                                    // success. So the saved banner is always a response that
                                    // passed this check.
                                    SharedPrefUtil.saveBanner(response);
                                    callBack.onSuccess(homeBannerBean);
                                } else {
                                    callBack.onFailed();
                                    ToastUtil.showToast(App.applicationContext, homeBannerBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    //拍卖
    /** 拍卖首页数据 */
    public static void getAuctionIndex(int offset, final MyStringCallBack<AuctionIndexBean> callBack) {
        try {
            // A GET request, so offset travels in the query string as decimal text. For example,
            // offset 20 becomes "20".
            OkHttpTools.get().url("https://www.api-host.example/api/v4/auctionfirm/index")
                    .addParams("offset", String.valueOf(offset))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AuctionIndexBean bean = GsonUtils.parseJSON(response, AuctionIndexBean.class);
                                // Auction list responses count as successful on an integer code of
                                // 0 alone. No success flag is read here, unlike the string code
                                // "0" checked for BaseEntityBean.
                                if (bean.getCode() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only the error path tolerates a null callBack. A parsed response
                            // calls it directly.
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /** 主态上架拍卖 */
    public static void putAwayAuction(String picture, String introduce, int shieldSameSex, int shieldSameSchool, final CancelCallBack<BaseEntityBean> callBack) {
        try {
            // The two shield flags are sent as decimal text of the ints. For example, 1 becomes
            // "1".
            OkHttpTools.post()
                    .url("https://www.api-host.example/api/v4.1/auctionfirm/add")
                    .addParams("introduce", introduce)
                    .addParams("picture", picture)
                    .addParams("shieldSameSex", String.valueOf(shieldSameSex))
                    .addParams("shieldSameSchool", String.valueOf(shieldSameSchool))
                    .tag("PUT_AWAY_AUCTION")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                // Success needs both isSuccess() and a code equal to the string
                                // "0". If either check fails, the server message is shown and
                                // onFailed runs.
                                if (bean.isSuccess() && bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // An error with a null callBack is ignored here.
                            if (callBack != null) {
                                if (e.getMessage() != null) {
                                    // A cancelled OkHttp call reaches onError with the message
                                    // "Canceled". Matching that exact text is the only route to
                                    // onCancel. Any other non-null message goes to onError, and an
                                    // error whose message is null gets no callback at all.
                                    if (e.getMessage().equals("Canceled")) {
                                        callBack.onCancel();
                                    } else {
                                        callBack.onError();
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 客态加入拍卖 */
    public static void joinAuction(String firmId, String picture, String introduce, final CancelCallBack<BaseEntityBean> callBack) {
        try {
            OkHttpTools.post()
                    .url("https://www.api-host.example/api/v4/auctionbidder/add")
                    .addParams("introduce", introduce)
                    .addParams("picture", picture)
                    .addParams("firmId", firmId)
                    .tag("JOIN_AUCTION")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                if (bean.isSuccess() && bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                if (e.getMessage() != null) {
                                    // Same cancellation routing as in putAwayAuction: the exact
                                    // text "Canceled" goes to onCancel, any other non-null message
                                    // to onError, and a null message to nothing.
                                    if (e.getMessage().equals("Canceled")) {
                                        callBack.onCancel();
                                    } else {
                                        callBack.onError();
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 等你来拍 */
    public static void getWaitAuction(int offset, final MyStringCallBack<AuctionIndexBean> callBack) {
        try {
            // Same success rule as getAuctionIndex: an integer code of 0.
            OkHttpTools.get().url("https://www.api-host.example/api/v4/auctionfirm/query")
                    .addParams("offset", String.valueOf(offset))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AuctionIndexBean bean = GsonUtils.parseJSON(response, AuctionIndexBean.class);
                                if (bean.getCode() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 我的拍卖 */
    public static void getMineJoinAuction(int offset, final MyStringCallBack<AuctionIndexBean> callBack) {
        try {
            // Same success rule as getAuctionIndex: an integer code of 0.
            OkHttpTools.get().url("https://www.api-host.example/api/v4/auctionbidder/index")
                    .addParams("offset", String.valueOf(offset))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AuctionIndexBean bean = GsonUtils.parseJSON(response, AuctionIndexBean.class);
                                if (bean.getCode() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 主态接单列表 */
    public static void getReceiveAuction(int firmId, int offset, final MyStringCallBack<ReceiveAuctionBean> callBack) {
        try {
            // offset and firmId are both sent as decimal text in the query string. For example,
            // firmId 7 and offset 0 become "7" and "0".
            OkHttpTools.get().url("https://www.api-host.example/api/v4/auctionbidder/query")
                    .addParams("offset", String.valueOf(offset))
                    .addParams("firmId", String.valueOf(firmId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                ReceiveAuctionBean bean = GsonUtils.parseJSON(response, ReceiveAuctionBean.class);
                                // Success is an integer code of 0, as for the other auction lists.
                                // The bean type here is ReceiveAuctionBean.
                                if (bean.getCode() == 0) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /** 撤单 */
    public static void cancelAuction(int firmId, final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            // This request has no tag, so it cannot be cancelled by tag. Every error, including a
            // cancellation, goes to onError.
            OkHttpTools.post().url("https://www.api-host.example/api/v4/auctionbidder/cancel")
                    .addParams("firmId", String.valueOf(firmId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                // Same rule as the other BaseEntityBean responses: isSuccess()
                                // plus the string code "0". Anything else shows the server message
                                // and calls onFailed.
                                if (bean.isSuccess() && bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Description:网络请求封装工具类
     */


    // 取消我的拍卖
    public static void cancelMineAuction(int firmId, final MyStringCallBack<BaseEntityBean> callBack) {
        // Every request here has the same shape: build the form or query request, then parse the
        // reply string in onResponse. This outer catch only sees exceptions thrown while the
        // request is built and handed off. Exceptions raised while the reply is handled are caught
        // inside the callback, if at all.
        try {
            post()
                    .url("https://www.app.example/api/v4/auctionfirm/cancel")
                    .addParams("firmId", String.valueOf(firmId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                // Success needs both the success flag and code "0". If either
                                // check fails, the server message is shown and then onFailed is
                                // called. A null code throws here and lands in the catch below, so
                                // the caller gets neither onSuccess nor onFailed.
                                if (bean.isSuccess() && bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                // A parse or callback exception is logged and reported to Bugly,
                                // but the caller is not notified.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport errors reach the caller only through this method, and only
                            // when a callback was supplied.
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 选中竞价者
    public static void chooseAuction(int firmId, int bidderId, final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            // Same flow as cancelMineAuction. Both ids are sent as decimal strings, e.g. firmId 12
            // becomes "12".
            post()
                    .url("https://www.app.example/api/v4/auctionfirm/pitchon")
                    .addParams("firmId", String.valueOf(firmId))
                    .addParams("bidderId", String.valueOf(bidderId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                if (bean.isSuccess() && bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 拍卖相关未处理消息数量
    public static void unReadAuction(final MyStringCallBack<UnReadAuctionBean> callBack) {
        try {
            get()
                    .url("https://www.app.example/api/v4/auctionfirm/unreadcount")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                UnReadAuctionBean bean = GsonUtils.parseJSON(response, UnReadAuctionBean.class);
                                // Here the code is compared as a number, not as the string "0"
                                // used by most other replies. Any other code ends silently,
                                // because this request has no failure callback.
                                if (bean.getCode() == 0) {
                                    callBack.onSuccess(bean);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        // Left empty, so a network error produces no callback at all. Callers must
                        // not wait on one.
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 条同成员列表
    public static void getMemberList(int teamId, final MyStringCallBack<List<MemberListBean.EntityBean.ListBean>> callBack) {
        try {
            get()
                    .url("https://www.app.example/api/v2/activity/team/memberList")
                    .addParams("teamId", String.valueOf(teamId))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                MemberListBean bean = GsonUtils.parseJSON(response, MemberListBean.class);
                                // Only the member list inside the entity is passed on, not the
                                // whole bean. A non-zero code is dropped without a callback, and a
                                // missing entity throws into the catch below.
                                if (bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean.getEntity().getList());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        // Empty, as in unReadAuction: a failed request leaves the caller without
                        // any callback.
                        @Override
                        public void onError(Call call, Exception e, int id) {


                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 获取用户是否通过认证的接口
    public static void getAuthenticationInfo(final MyStringCallBack<AuthenticationBean> callBack) {
        try {
            get()
                    .tag("GET_AUTHENTICATION_INFO")
                    .url("https://www.app.example/api/v4/user/getUserAuthenticatrion")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AuthenticationBean bean = GsonUtils.parseJSON(response, AuthenticationBean.class);
                                // Only the code decides success here; the success flag is not
                                // read. No toast is shown on failure, so any message is up to the
                                // caller.
                                if (bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 认证接口
    public static void addAuthenticationInfo(String student_code, String student_photo, final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v4/user/addUserAuthenticatrion")
                    .addParams("studentCode", student_code)
                    .addParams("studentPhoto", student_photo)
                    .tag("ADD_AUTHENTICATION_INFO")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = GsonUtils.parseJSON(response, BaseEntityBean.class);
                                // Same two checks as the auction calls, in the other order. The
                                // success toast is shown before onSuccess, so the caller does not
                                // need its own.
                                if (bean.getCode().equals("0") && bean.isSuccess()) {
                                    ToastUtil.showToast(App.applicationContext, "提交成功");
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    // 邀请好友活动
    public static void getCodeInfo(final MyStringCallBack<GetCodeInfoBean> callBack) {
        try {
            get()
                    .url("https://www.app.example/api/v4.1/inviter/rewardinfo")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GetCodeInfoBean bean = GsonUtils.parseJSON(response, GetCodeInfoBean.class);
                                // Only the code decides success. A refusal calls onFailed without
                                // any message.
                                if (bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    // 添加邀请码
    public static void addCodeInfo(String recommend_code, final MyStringCallBack<AddCodeInfoBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v4.1/inviter/add")
                    .addParams("recommendCode", recommend_code)
                    .build()
                    .execute(new SimpleStringCallback() {

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                AddCodeInfoBean bean = GsonUtils.parseJSON(response, AddCodeInfoBean.class);
                                // A rejected invite code only shows the server message. onFailed
                                // is never called, so a caller waiting for a result hears nothing
                                // on refusal.
                                if (bean.getCode().equals("0")) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 查询我的粉丝列表
    public static void getFansList(String cursor, final MyStringCallBack<FansAndFollowsBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v2/relation/queryMyFanPage")
                    .addParams("cursor", cursor)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // From here on, replies are parsed with a fresh Gson and only the
                                // success flag is read; the code is not checked.
                                FansAndFollowsBean bean = new Gson().fromJson(response, FansAndFollowsBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (JsonSyntaxException e) {
                                // Only JSON syntax errors are caught here. Any other runtime
                                // exception from the bean or the callback leaves onResponse
                                // uncaught.
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The base handling runs first, then onFailed. A network error and a
                            // server refusal therefore reach the caller the same way.
                            super.onError(call, e, id);
                            callBack.onFailed();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 查询我的关注列表
    public static void getFollowList(String cursor, final MyStringCallBack<FansAndFollowsBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v2/relation/queryMyFollowPage")
                    .addParams("cursor", cursor)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                FansAndFollowsBean bean = new Gson().fromJson(response, FansAndFollowsBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                // Unlike getFansList, this catch takes every exception but only
                                // prints it; nothing is reported to Bugly.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            callBack.onFailed();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 我的好友
    public static void getFollowAndFansList(int currentpage, final LoadMoreCallBack<List<FansAndFollowBean.FriendListBean>> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v4/relation/queryMyFriend")
                    .addParams("currentPage", String.valueOf(currentpage))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                FansAndFollowBean bean = new Gson().fromJson(response, FansAndFollowBean.class);
                                if (bean.isSuccess()) {
                                    // The second argument is true while the page is non-empty, so
                                    // a page with 0 friends tells the caller to stop loading. A
                                    // null list throws into the catch.
                                    callBack.onSuccess(bean.getFriendList(), bean.getFriendList().size() != 0);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 活动置顶申请
    public static void getSelfTopApply(int activeId, int applyStatus, final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/active/top/apply")
                    .addParams("activeId", String.valueOf(activeId))
                    .addParams("applyStatus", String.valueOf(applyStatus))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                                if (bean.isSuccess()) {
                                    // A refusal only shows the server message. Neither onFailed
                                    // nor onError is ever called by this method.
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 观点多选投票
    public static void voteTopic(int id, String choiced, final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v3/views/multiVote")
                    .addParams("viewsId", String.valueOf(id))
                    .addParams("choiced", choiced)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Inside this callback, id is the request id, which shadows the method's
                        // views id. The views id was already added as a parameter above.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 话题报名
    public static void topicEnroll(final MyStringCallBack<BaseEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v2/topic4vivo/enroll")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // There is no try here. A malformed reply throws out of onResponse,
                            // unlike the other methods, which catch it.
                            BaseEntityBean bean = new Gson().fromJson(response, BaseEntityBean.class);
                            if (bean.isSuccess()) {
                                callBack.onSuccess(bean);
                            } else {
                                callBack.onFailed();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 邀请成功的展示列表
    public static void getInviteList(final MyStringCallBack<LoginInviteListBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v4/inviter/getSuccessInviterShowList")
                    .build()
                    .execute(new SimpleStringCallback() {
                                 @Override
                                 public void onResponse(String response, int id) {
                                     try {
                                         LoginInviteListBean bean = new Gson().fromJson(response, LoginInviteListBean.class);
                                         if (bean.isSuccess()) {
                                             callBack.onSuccess(bean);
                                         } else {
                                             ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                         }
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }

                                 }
                             }
                    );
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 给邀请人发送短信
    public static void sendSms(String phoneNums, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // The device id is read from shared preferences on every call, so a value stored later
            // is picked up by the next send.
            post()
                    .url("https://www.app.example/api/v4/inviter/inviterSendSmsVerifyCode")
                    .addParams("mobileList", phoneNums)
                    .addParams("imei", SharedPrefUtil.getString(App.applicationContext, "key_imei", ""))
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The reply carries no payload; only the success flag is read. A
                                // refusal shows the server message and does not call the callback.
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 群聊发言数量统计
    public static void groupChatCount(String visibleType, List<ChatGroupCountBean> groupCountBeans) {
        try {
            // The whole list is sent as one JSON string in the "params" field, e.g. two entries
            // become "[{...},{...}]". The reply is ignored and nothing is reported back, so
            // callers cannot tell if the report arrived.
            String countStr = new Gson().toJson(groupCountBeans);
            post()
                    .url("https://www.app.example/api/v4/activity/team/hotReport")
                    .addParams("params", countStr)
                    .addParams("visibleType", visibleType)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 获取随机头像列表
    public static void getRandomAvatar(final MyStringCallBack<List<String>> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v3/meet/randomUserAvatar/list")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                RandomAvatarBean bean = new Gson().fromJson(response, RandomAvatarBean.class);
                                if (bean.isSuccess()) {
                                    // Only the entity list of strings is handed over, not the
                                    // bean. A refusal only shows the server message.
                                    callBack.onSuccess(bean.getEntity());
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 条同分类，默认选中第一个
    public static void getTeamType(final MyStringCallBack<List<SomethingTeamTypeBean.ListBean>> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v5/get/teamTags")
                    .build()
                    .execute(new SimpleStringCallback() {
                                 @Override
                                 public void onResponse(String response, int id) {
                                     try {
                                         SomethingTeamTypeBean bean = new Gson().fromJson(response, SomethingTeamTypeBean.class);
                                         if (bean.isSuccess()) {
                                             List<SomethingTeamTypeBean.ListBean> list = bean.getList();
                                             // The first tag is preselected before the list is
                                             // handed over, so callers can show it as chosen
                                             // without extra work. An empty list is passed on
                                             // unchanged.
                                             if (list.size() > 0) {
                                                 list.get(0).setChoose(true);
                                             }
                                             callBack.onSuccess(list);
                                         } else {
                                             callBack.onFailed();
                                         }
                                     } catch (Exception e) {
                                         e.printStackTrace();
                                     }
                                 }

                                 @Override
                                 public void onError(Call call, Exception e, int id) {
                                     super.onError(call, e, id);
                                     if (callBack != null) {
                                         callBack.onError();
                                     }
                                 }
                             }

                    );
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 推荐视频列表
    public static void getVideoList(String offset, String ids, String id, final MyStringCallBack<LookVideoBean> callBack) {
        try {
            post()
                    .url("https://www.app.example/api/v1/recommendVideo/list")
                    .addParams("ids", ids)
                    .addParams("id", id)
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // The parameter is named requestId, so id inside this callback still means
                        // the method's id argument.
                        @Override
                        public void onResponse(String response, int requestId) {
                            try {
                                LookVideoBean bean = new Gson().fromJson(response, LookVideoBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(bean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 上报已看过的视频
    public static void getVideoSeen(String id) {
        try {
            post()
                    .url("https://www.app.example/api/v1/activityVideo/seenIds")
                    .addParams("ids", id)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // The reply is ignored. Inside this callback id is the request id, which
                        // shadows the string of video ids.
                        @Override
                        public void onResponse(String response, int id) {

                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 设置被动相遇数量上限
    public static void setPassiveMeetNum(String meetNum, final MyStringCallBack<Boolean> stringCallBack) {
        try {
            post()
                    .url("https://www.app.example/api/v7/meet/passiveMeetNumLimit/update")
                    .addParams("passiveMeetNum", meetNum)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                // The caller gets a reply's outcome as a boolean and never
                                // onFailed; a network error reaches onError. It runs before the
                                // toast, so an exception thrown by the callback skips the toast
                                // and lands in the catch below.
                                stringCallBack.onSuccess(bean.isSuccess());
                                if (bean.isSuccess()) {
                                    ToastUtil.showToast(App.applicationContext, "设置成功");
                                } else {
                                    ToastUtil.showToast(App.applicationContext, bean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            stringCallBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * Description: OkHttp工具类
     */

    //获取被动见面数量上限数据
    public static void getPassiveMeetNum(final MyStringCallBack<MeetNumLimitBean> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v7/meet/passiveMeetNumLimit/query")
                    .build()
                    .execute(new SimpleStringCallback(){
                        // This callback adds no onError override. On a transport error this method
                        // never calls callBack, so callers see only onSuccess or onFailed.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                MeetNumLimitBean meetNumLimitBean = new Gson().fromJson(response, MeetNumLimitBean.class);
                                if (meetNumLimitBean.isSuccess()){
                                    callBack.onSuccess(meetNumLimitBean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                // A response that fails to parse, or whose use throws, lands here
                                // and is only printed. callBack gets no call, and unlike the outer
                                // catch nothing goes to CrashReport.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // This catches exceptions thrown while building or sending the request. Exceptions
            // inside onResponse are handled by the callback's own catch and never reach here.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取收藏表情包表情列表
     * @param callBack
     */
    public static void getCollectEmoticon(final MyStringCallBack<List<EmoticaonBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/get/chatEmotion/collection/list")
                    .build()
                    .execute(new SimpleStringCallback(){
                        // Like getPassiveMeetNum, there is no onError override, so transport
                        // errors never reach callBack from this method.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                CollectEmoticonBean emoticonBean = new Gson().fromJson(response, CollectEmoticonBean.class);
                                if (emoticonBean.isSuccess()) {
                                    List<EmoticaonBean> emList = new ArrayList<>();
                                    List<String> strList = emoticonBean.getStrList();
                                    // A null string list throws here and ends in the catch below
                                    // with no callback. An empty list still reaches onSuccess with
                                    // an empty result. Example: two URLs give two EmoticaonBean
                                    // items in the same order.
                                    for (int i = 0; i < strList.size(); i++) {
                                        emList.add(new EmoticaonBean(strList.get(i)));
                                    }
                                    callBack.onSuccess(emList);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 删除收藏表情包中的表情项
     * @param url
     * @param callBack
     */
    public static void deleteCollectEmoticon(String url, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/delete/chatEmotion/collection/picture")
                    .addParams("url", url)
                    .build()
                    .execute(new SimpleStringCallback(){
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The reply carries no payload beyond its status; the bean itself
                                // is handed to onSuccess.
                                EmptyEntityBean emoticonBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (emoticonBean.isSuccess()) {
                                    callBack.onSuccess(emoticonBean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Fetches another user's meet info by id. A server failure goes to onFailed and a transport
     * error to onError; a parse error produces no callback at all.
     */
    public static void otherMeetInfo(int userId, final MyStringCallBack<OtherMeetInfoBean> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v7/meet/query/otherPersonal/info")
                    .addParams("userId", userId+"")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                OtherMeetInfoBean otherMeetInfoBean = new Gson().fromJson(response, OtherMeetInfoBean.class);
                                if (otherMeetInfoBean.isSuccess()) {
                                    callBack.onSuccess(otherMeetInfoBean);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Mixed search: users, then a "more" entry, then activities, all as SearchBaseBean items for
     * one list.
     */
    public static void searchSynthesize(String offset, String content, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/searchMultiple")
                    .addParams("offset", offset)
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SearchSynthesizeBean synthesizeBean = new Gson().fromJson(response, SearchSynthesizeBean.class);
                                if (synthesizeBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    List<SearchSynthesizeBean.UserBean> user = synthesizeBean.getUser();
                                    // The "more" entry is appended only when at least one user
                                    // came back. It is added to the bean's own user list before
                                    // that list is copied, so it lands after the last user and
                                    // ahead of every activity. Example: 3 users and 2 activities
                                    // give 6 items: the 3 users, the entry with id "-1", then the
                                    // 2 activities.
                                    if (user != null && user.size() > 0) {
                                        // 末尾追加一项"更多"入口
                                        user.add(new SearchSynthesizeBean.UserBean(R.mipmap.icon_user_more, "更多", "-1"));
                                        list.addAll(user);
                                    }
                                    // Activities always follow users in the combined list. A null
                                    // or empty activity list adds nothing, so when both lists are
                                    // empty, onSuccess still runs with an empty list.
                                    if (synthesizeBean.getActivity() != null && synthesizeBean.getActivity().size() > 0) {
                                        list.addAll(synthesizeBean.getActivity());
                                    }
                                    // The offset returned by the server, not the one sent, is
                                    // handed back for fetching the next page.
                                    callBack.onSuccess(list, synthesizeBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Content search returns only activities. No "more" entry is added here, unlike
     * searchSynthesize.
     */
    public static  void searchContent(String offset, String content, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/activity")
                    .addParams("offset", offset)
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SearchContentBean searchContentBean = new Gson().fromJson(response, SearchContentBean.class);
                                if (searchContentBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    if (searchContentBean.getActivity() != null && searchContentBean.getActivity().size() > 0) {
                                        list.addAll(searchContentBean.getActivity());
                                    }
                                    callBack.onSuccess(list, searchContentBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Searches users by content. The result holds only users, and a null or empty user list still
     * reports success with an empty list.
     */
    public static void tabSearchUser(String offset, String content, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/searchUser")
                    .addParams("offset", offset)
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TabSearchUserBean tabSearchUserBean = new Gson().fromJson(response, TabSearchUserBean.class);
                                if (tabSearchUserBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    List<TabSearchUserBean.UserBean> user = tabSearchUserBean.getUser();
                                    if (user != null && user.size() > 0) {
                                        list.addAll(user);
                                    }
                                    callBack.onSuccess(list, tabSearchUserBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * This overload takes no content. It queries searchUserByCache with only the offset, yet fills
     * the same user list shape as the content search.
     */
    public static void tabSearchUser(String offset, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/searchUserByCache")
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TabSearchUserBean tabSearchUserBean = new Gson().fromJson(response, TabSearchUserBean.class);
                                if (tabSearchUserBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    List<TabSearchUserBean.UserBean> user = tabSearchUserBean.getUser();
                                    if (user != null && user.size() > 0) {
                                        list.addAll(user);
                                    }
                                    callBack.onSuccess(list, tabSearchUserBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * This follows the same pattern as the user search, but against sameSchoolUser, with items
     * from TabSearchSchoolBean.UserBean.
     */
    public static void tabSearchSchool(String offset, String content, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/sameSchoolUser")
                    .addParams("offset", offset)
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TabSearchSchoolBean schoolSearchBean = new Gson().fromJson(response, TabSearchSchoolBean.class);
                                if (schoolSearchBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    List<TabSearchSchoolBean.UserBean> user = schoolSearchBean.getUser();
                                    if (user != null && user.size() > 0) {
                                        list.addAll(user);
                                    }
                                    callBack.onSuccess(list, schoolSearchBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Group search: results are the bean's chatGroup entries, passed back as SearchBaseBean items
     * together with the server's next offset.
     */
    public static void tabSearchGroup(String offset, String content, final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/search/chatGroup")
                    .addParams("offset", offset)
                    .addParams("content", content)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                TabSearchGroupBean tabSearchGroupBean = new Gson().fromJson(response, TabSearchGroupBean.class);
                                if (tabSearchGroupBean.isSuccess()) {
                                    List<SearchBaseBean> list = new ArrayList<>();
                                    List<TabSearchGroupBean.ChatGroupBean> chatGroup = tabSearchGroupBean.getChatGroup();
                                    if (chatGroup != null && chatGroup.size() > 0) {
                                        list.addAll(chatGroup);
                                    }
                                    callBack.onSuccess(list, tabSearchGroupBean.getOffset());
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 免密登录
     * @param accessToken
     * @param callBack
     */
    public static void oneKeyLogin(String accessToken, final MyStringCallBack callBack) {
        try {
            // os is fixed to "android" for this login; the bind call sends only the token.
            post()
                    .url("https://www.campus-app.example/api/v1/mobileAutoLogin")
                    .addParams("accessToken", accessToken)
                    .addParams("os", "android")
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // The raw response string is passed on unparsed, and callers parse and
                        // check it themselves. Only an exception thrown by the caller's onSuccess
                        // reaches this catch.
                        callBack.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Transport errors reach the caller as onError, kept apart from onFailed,
                    // which the other methods use when the server answered with a failure status.
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 免密登陆 - 一键绑定
     *
     * @param accessToken
     * @param callBack
     */
    public static void oneKeyBind(String accessToken, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/binding/access")
                    .addParams("accessToken", accessToken)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // As in oneKeyLogin, the caller receives the raw response and must parse
                        // it.
                        callBack.onSuccess(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 聊天室列表
     */
    public static void chatRoomList(final long offset, long ownOffset, long hourOffset, final MyStringCallBack<ChatRoomListBean> callBack) {
        try {
            // Each offset is sent as decimal text from String.valueOf. None of them is read again
            // inside the callback.
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoomList")
                    .addParams("offset", String.valueOf(offset))
                    .addParams("ownOffset", String.valueOf(ownOffset))
                    .addParams("hourOffset", String.valueOf(hourOffset))
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // There is no isSuccess check here. The parsed bean goes to onSuccess
                        // whatever the server status, so callers must check it themselves.
                        ChatRoomListBean chatRoomListBean = GsonUtils.parseJSON(response, ChatRoomListBean.class);
                        callBack.onSuccess(chatRoomListBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的聊天室列表
     */
    public static void mineChatRoomList(long offset, final MyStringCallBack<ChatRoomListBean> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoomListByOneself")
                    .addParams("offset", String.valueOf(offset))
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        // As in chatRoomList, the bean is passed on without an isSuccess check.
                        ChatRoomListBean chatRoomListBean = GsonUtils.parseJSON(response, ChatRoomListBean.class);
                        callBack.onSuccess(chatRoomListBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 加入指定的聊天室
     */
    public static void joinChatRoom(final int roomId, final MyStringCallBack<String> callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoomUser/add")
                    .addParams("roomId", String.valueOf(roomId))
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        EmptyEntityBean emptyEntityBean = GsonUtils.parseJSON(response, EmptyEntityBean.class);
                        if (emptyEntityBean.isSuccess()) {
                            // The caller gets back the room id it passed in, as text, not the
                            // response body. roomId is final so this anonymous class can capture
                            // it.
                            callBack.onSuccess(roomId + "");
                        } else {
                            callBack.onFailed();
                            // onFailed runs first, then the server's message is shown. In
                            // meetVisible the order is the other way round.
                            ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 创建一个聊天室
     */
    public static void createChatRoom(String name, String picture, String background, String describe, String grade, String showRange,
                                      String schoolIds, String manUpper, String womanUpper, final MyStringCallBack<CreateChatRoomBean> callBack) {
        try {
            // Every field travels as a string, including manUpper and womanUpper, so callers
            // convert numbers before calling.
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoom/add")
                    .addParams("name", name)
                    .addParams("picture", picture)
                    .addParams("background", background)
                    .addParams("describe", describe)
                    .addParams("grade", grade)
                    .addParams("showRange", showRange)
                    .addParams("schoolIds", schoolIds)
                    .addParams("manUpper", manUpper)
                    .addParams("womanUpper", womanUpper)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        CreateChatRoomBean createChatRoomBean = GsonUtils.parseJSON(response, CreateChatRoomBean.class);
                        if (createChatRoomBean.isSuccess()) {
                            callBack.onSuccess(createChatRoomBean);
                        } else {
                            callBack.onFailed();
                            // The server's message is shown only after the caller has handled
                            // onFailed.
                            ToastUtil.showToast(App.applicationContext, createChatRoomBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 修改一个聊天室
     */
    public static void updateChatRoom(String roomId, String name, String picture, String background, String describe, String grade, String showRange,
                                      String schoolIds, String manUpper, String womanUpper, final MyStringCallBack<CreateChatRoomBean> callBack) {
        try {
            // This sends the same fields as createChatRoom plus roomId, and expects the same
            // CreateChatRoomBean reply.
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoom/update")
                    .addParams("roomId", roomId)
                    .addParams("name", name)
                    .addParams("picture", picture)
                    .addParams("background", background)
                    .addParams("describe", describe)
                    .addParams("grade", grade)
                    .addParams("showRange", showRange)
                    .addParams("schoolIds", schoolIds)
                    .addParams("manUpper", manUpper)
                    .addParams("womanUpper", womanUpper)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        CreateChatRoomBean createChatRoomBean = GsonUtils.parseJSON(response, CreateChatRoomBean.class);
                        if (createChatRoomBean.isSuccess()) {
                            callBack.onSuccess(createChatRoomBean);
                        } else {
                            callBack.onFailed();
                            // As in createChatRoom, onFailed runs before the message is shown.
                            ToastUtil.showToast(App.applicationContext, createChatRoomBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 查询聊天室详情
     */
    public static void chatRoomDetails(String chatRoomId, final MyStringCallBack<GroupDetailBean> callBack) {
        try {
            // The room id is sent under the key "id", not "roomId" as in joinChatRoom and
            // updateChatRoom.
            post()
                    .url("https://www.campus-app.example/api/v1/chatRoom/info")
                    .addParams("id", chatRoomId)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        GroupDetailBean groupDetailBean = GsonUtils.parseJSON(response, GroupDetailBean.class);
                        if (groupDetailBean.isSuccess()) {
                            callBack.onSuccess(groupDetailBean);
                        } else if (groupDetailBean.getCode().equals("50002")){
                            callBack.onFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 修改用户的被动见面可见性
     */
    public static void meetVisible(String isVisible, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // isVisible is sent exactly as given; this method does not check its value.
            post()
                    .url("https://www.campus-app.example/api/v4/meet/updateMateIsVisible")
                    .addParams("isVisible", isVisible)
                    .build().execute(new SimpleStringCallback() {
                @Override
                public void onResponse(String response, int id) {
                    try {
                        EmptyEntityBean emptyEntityBean = GsonUtils.parseJSON(response, EmptyEntityBean.class);
                        if (emptyEntityBean.isSuccess()) {
                            callBack.onSuccess(emptyEntityBean);
                        } else {
                            // Here the toast comes before onFailed, so the message is already
                            // posted when the caller reacts.
                            ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            callBack.onFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    callBack.onError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Static wrappers, one per server endpoint. Each posts a form request and parses the JSON answer
     * into a bean, and isSuccess on that bean decides which callback runs. Toasts use the application
     * context, so they need no activity. Most onResponse bodies call callBack without a null check, so
     * a callback is required unless the method takes none.
     */

    public static void cancelMeet(final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // The outer catch covers only building and dispatching the request. The response is
            // handled inside the callback, which relies on its own catch.
            post()
                    .url("https://www.app-server.example/api/v7/meet/expand/cancelMeetExpand")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // Parsed with GsonUtils here, while the other methods create a new
                                // Gson for every response.
                                EmptyEntityBean verifyBean = GsonUtils.parseJSON(response, EmptyEntityBean.class);
                                if (verifyBean.isSuccess() == true) {
                                    callBack.onSuccess(verifyBean);
                                } else {
                                    // The server's message is shown before onFailed, so callers
                                    // need not show their own.
                                    ToastUtil.showToast(App.applicationContext, verifyBean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a parse failure the exception goes to Bugly and callBack gets
                                // neither onSuccess nor onFailed.
                                CrashReport.postCatchedException(e);
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    public static void searchHot(final NewSomethingCallBack<List<SearchBaseBean>> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/search/searchHot")
                    .build()
                    .execute(new SimpleStringCallback() {
                        // There is no onError override, so a transport failure never reaches
                        // callBack.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                SearchSynthesizeBean searchSynthesizeBean = new Gson().fromJson(response, SearchSynthesizeBean.class);
                                if (searchSynthesizeBean.isSuccess()) {
                                    List<SearchBaseBean> mDatas=new ArrayList<>();
                                    // Only the activity list is copied from the response; if it is
                                    // missing or empty, onSuccess still receives an empty list.
                                    if(searchSynthesizeBean.getActivity()!=null && searchSynthesizeBean.getActivity().size()>0){
                                        mDatas.addAll(searchSynthesizeBean.getActivity());
                                    }
                                    // The second argument is always the literal "empty".
                                    callBack.onSuccess(mDatas,"empty");
                                }else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                // Parse errors are only printed, not sent to CrashReport, and
                                // callBack is not told.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 退出讨论组
     */
    public static void exitTeam(int teamId) {
        // No outer try and no callback here: the caller learns nothing about the result, success
        // or failure.
        post()
                .url("https://www.app-server.example/api/v2/activity/team/exit")
                .addParams("teamId", teamId+"")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ExitGroupBean groupBean = new Gson().fromJson(response, ExitGroupBean.class);
                            // On a failed response nothing happens at all: no toast, no refresh
                            // event, no removal.
                            if(groupBean.isSuccess()){
                                ToastUtil.showToast(App.applicationContext,"已成功退出");
                                //刷新界面
                                EventBus.getDefault().post(new SomethingNewRefreshEvent());
                                //成功退群
                                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupBean.getEntity()+"", new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }

                    }
                });
    }


    /**
     * 绑定手机号
     */
    public static void bindPhone(String mobile, String checkCode, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/binding/mobile")
                    .addParams("mobile", mobile)
                    .addParams("checkCode", checkCode)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // No onError override: a network failure reaches neither onFailed nor
                        // onError.
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean baseBean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (baseBean.isSuccess()) {
                                    callBack.onSuccess(baseBean);
                                } else {
                                    ToastUtil.showToast(App.applicationContext, baseBean.getMessage());
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                // A parse error is only printed; callBack is not called.
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * 观看其它视频ids
     */
    public static void lookVideoIds(String recommends) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/recommendVideo/viewCount")
                    .addParams("recommends", recommends)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Fire-and-forget counter call; the response body is ignored and errors
                        // fall to the default callback handling.
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * 推荐视频分享数量
     */
    public static void videoShare(String activityId) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/recommendVideo/shareCount")
                    .addParams("activityId", activityId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Fire-and-forget like lookVideoIds; the caller gets no result.
                        @Override
                        public void onResponse(String response, int id) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的关注
     * @param callBack
     */
    public static void getFollowList(final MyStringCallBack<List<GroupMembersListBean.MemberDataBean>> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/queryMyFollowSort")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GroupMembersListBean membersListBean = new Gson().fromJson(response, GroupMembersListBean.class);
                                List<GroupMembersListBean.MemberDataBean> membersListBeanList = new ArrayList<>();
                                // Flattens the keyed map into one list of header rows and members,
                                // e.g. {"A":[m1,m2],"B":[m3]} becomes [A, m1, m2, B, m3]. This
                                // runs before isSuccess is checked, so if the entity is null it
                                // throws here, the catch below only prints the exception, and
                                // callBack gets no call at all.
                                for (Map.Entry<String, List<GroupMembersListBean.MemberDataBean>> entry : membersListBean.getEntity().entrySet()) {
                                    // Keys whose value ObjectUtils.isNotNull rejects get neither a
                                    // header nor any members in the list.
                                    if (ObjectUtils.isNotNull(entry.getValue())) {
                                        // MemberDataBean is an inner class, so a throwaway
                                        // GroupMembersListBean is created just to own the header
                                        // row. The header is built with true and the map key, and
                                        // sits directly before that key's members.
                                        membersListBeanList.add(new GroupMembersListBean().new MemberDataBean(true, entry.getKey()));
                                        membersListBeanList.addAll(entry.getValue());
                                    }
                                }
                                if (membersListBean.isSuccess()) {
                                    callBack.onSuccess(membersListBeanList);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            // Transport errors are reported through onFailed, not onError, so
                            // callers of this method see a single failure path.
                            callBack.onFailed();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的粉丝
     * @param callBack
     */
    public static void getFansList(final MyStringCallBack<List<GroupMembersListBean.MemberDataBean>> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/queryMyFansSort")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                GroupMembersListBean membersListBean = new Gson().fromJson(response, GroupMembersListBean.class);
                                List<GroupMembersListBean.MemberDataBean> membersListBeanList = new ArrayList<>();
                                // Same flattening as getFollowList: one header row per key, then
                                // that key's members, in the map's iteration order. A null entity
                                // throws here before isSuccess is checked, and callBack is then
                                // never called.
                                for (Map.Entry<String, List<GroupMembersListBean.MemberDataBean>> entry : membersListBean.getEntity().entrySet()) {
                                    if (ObjectUtils.isNotNull(entry.getValue())) {
                                        membersListBeanList.add(new GroupMembersListBean().new MemberDataBean(true, entry.getKey()));
                                        membersListBeanList.addAll(entry.getValue());
                                    }
                                }
                                if (membersListBean.isSuccess()) {
                                    callBack.onSuccess(membersListBeanList);
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            callBack.onFailed();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * 获取配置
     */
    public static void config(final MyStringCallBack<ConfigBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/config")
                    .build()
                    .execute(new SimpleStringCallback() {
                        // Transport errors are dropped silently and a failed response is never
                        // reported, so callBack only ever hears about success.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {
                            // This parse has no local catch, so a malformed body throws out of the
                            // callback.
                            ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                            if(configBean.isSuccess()){
                                callBack.onSuccess(configBean);
                            }
                        }
                    });
    } catch (Exception e) {
        e.printStackTrace();
            CrashReport.postCatchedException(e);
    }

}
    /**
     * 获取快闪信息
     */
    public static void fastChat(final ParamsCallBack<FastChatBean> callBack) {
        try {
            post()
                .url("https://www.app-server.example/api/v1/meet/fastChat/list")
                .build()
                .execute(new SimpleStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only this path tolerates a null callBack; onResponse calls it without a
                        // check, so callers must pass one.
                        if(callBack!=null){
                            callBack.onError();
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        FastChatBean fastChatBean = new Gson().fromJson(response, FastChatBean.class);
                        if (fastChatBean.isSuccess()) {
                            // A successful response with no entity is handled like a failure: the
                            // server message is shown and onFailed receives the fastTop value as a
                            // string.
                            if(fastChatBean.getEntity()!=null){
                                callBack.onSuccess(fastChatBean);
                            }else {
                                ToastUtil.showToast(App.applicationContext,fastChatBean.getMessage());
                                // String concatenation turns the fastTop value into text, e.g. 3
                                // becomes "3".
                                callBack.onFailed(fastChatBean.getFastTop()+"");
                            }
                        }else {
                            ToastUtil.showToast(App.applicationContext,fastChatBean.getMessage());
                            callBack.onFailed(fastChatBean.getFastTop()+"");
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 权限相关
     * @param id
     * @param visibleType
     */
    public static void somethingPermission(String id, int visibleType,String useId,
                                           final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/activity/auth")
                    .addParams("id", id)
                    .addParams("visibleType", String.valueOf(visibleType))
                    .addParams("visibleUserId",useId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // callBack must be non-null here; only onError checks for null.
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if(emptyEntityBean.isSuccess()){
                                callBack.onSuccess(emptyEntityBean);
                            }else {
                                ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 申请开启
     */
    public static void openApply(String toUserId, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/sendCard")
                    .addParams("id", toUserId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if(emptyEntityBean.isSuccess()){
                                callBack.onSuccess(emptyEntityBean);
                            }else {
                                ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 假装情侣
     */
    public static void pretendLovers(final MyStringCallBack<PretendLoversBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/getLover")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            PretendLoversBean pretendLoversBean = new Gson().fromJson(response, PretendLoversBean.class);
                            if(pretendLoversBean.isSuccess()){
                                callBack.onSuccess(pretendLoversBean);
                            }else {
                                ToastUtil.showToast(App.applicationContext,pretendLoversBean.getMessage());
                                // A failed response still goes to onSuccess after the toast, so
                                // the caller has to check isSuccess on the bean itself.
                                callBack.onSuccess(pretendLoversBean);
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 同意开启
     */
    public static void agreeOpen(String toUserId, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/sendGrey")
                    .addParams("id", toUserId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if(emptyEntityBean.isSuccess()){
                                callBack.onSuccess(emptyEntityBean);
                            }else {
                                // Code 50011 is shown as a toast but passed on to onSuccess; every
                                // other failure code goes to onFailed. Callers reached through
                                // onSuccess must therefore check isSuccess on the bean.
                                if(emptyEntityBean.getCode() == 50011){
                                    ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                    callBack.onSuccess(emptyEntityBean);
                                }else {
                                    ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                    callBack.onFailed();
                                }

                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 拒绝开启
     */
    public static void refuseOpen(String toUserId, final MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/refuseOpen")
                    .addParams("id", toUserId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if(emptyEntityBean.isSuccess()){
                                callBack.onSuccess(emptyEntityBean);
                            }else {
                                // Same split as agreeOpen: 50011 ends in onSuccess with a toast,
                                // any other failure in onFailed.
                                if(emptyEntityBean.getCode() == 50011){
                                    ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                    callBack.onSuccess(emptyEntityBean);
                                }else {
                                    ToastUtil.showToast(App.applicationContext,emptyEntityBean.getMessage());
                                    callBack.onFailed();
                                }
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 假装情侣或快闪的状态
     */
    public static void pretendLoversStatus(final MyStringCallBack<PretendLoversStatusBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/fastAndLover/top")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            PretendLoversStatusBean statusBean = new Gson().fromJson(response, PretendLoversStatusBean.class);
                            if(statusBean.isSuccess()){
                                callBack.onSuccess(statusBean);
                            }else {
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    //签到时数据上传
    public static void buriedPoint(String type) {
        // buriedPoint and loginSuccess post to the same statistics endpoint; this one sends a type
        // field, loginSuccess sends successType "1". Both ignore the result.
        try {
            post()
                    .url("https://www.app-server.example/api/v1/statistics/sign")
                    .addParams("type", type)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
    /**
     * 登陆成功
     */
    public static void loginSuccess() {
        try {
            // Logged at error level on every call, before the request is built.
            Log.e("loginSuccess","loginSuccess");
            post()
                    .url("https://www.app-server.example/api/v1/statistics/sign")
                    .addParams("successType", "1")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                        @Override
                        public void onResponse(String response, int id) {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     *订单创建
     */
    public static void createOrder(String orderType, final MyStringCallBack<AliPayBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v2/trxorder/save")
                    .addParams("orderType", orderType)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            AliPayBean aliPayBean = new Gson().fromJson(response, AliPayBean.class);
                            if(aliPayBean.isSuccess()){
                                callBack.onSuccess(aliPayBean);
                            }else {
                                // No toast on failure here, unlike most methods, so the caller has
                                // to show any message.
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }



    /**
     * 获取单个用户的头像评分
     */
    public static void giveAvatarScore(String userId, final MyStringCallBack<AvatarScoreBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/score/getAvatarScorePhotoByOne")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            AvatarScoreBean avatarScoreBean = new Gson().fromJson(response, AvatarScoreBean.class);
                            if (avatarScoreBean.isSuccess()) {
                                callBack.onSuccess(avatarScoreBean);
                            } else {
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取相遇头像
     */
    public static void meetAvatar(final MyStringCallBack<AvatarMeetBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v7/meet/expand/getMeetPhoto")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            AvatarMeetBean avatarScoreBean = new Gson().fromJson(response, AvatarMeetBean.class);
                            if (avatarScoreBean.isSuccess()) {
                                callBack.onSuccess(avatarScoreBean);
                            } else {
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 在线用户
     */
    public static void onlineUser(String offset, String cityOffset, String proOffset, final MyStringCallBack<OnlineUserBean> callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v2/query/userOnLine")
                    .addParams("offset", offset)
                    .addParams("cityOffset", cityOffset)
                    .addParams("proOffset", proOffset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            OnlineUserBean onlineUserBean = new Gson().fromJson(response, OnlineUserBean.class);
                            if (onlineUserBean.isSuccess()) {
                                callBack.onSuccess(onlineUserBean);
                            } else {
                                callBack.onFailed();
                            }
                        }
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if(callBack!=null){
                                callBack.onError();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each static method here wraps one POST endpoint in the same way. It sends form parameters,
     * parses the reply text with Gson into that endpoint's bean, and hands the bean to onSuccess only
     * when isSuccess() is true. Network failures go to onError. A reply the server marks as failed is
     * handled per method: either silently, or with a toast of the server's message.
     */

    /**
     * 上传相片
     */
    public static void addAlbum(String type, String files, MyStringCallBack<EmptyEntityBean> callBack) {
        // The outer try covers only the work done while this method runs, which is building and
        // dispatching the request. Anything thrown there is printed and reported to Bugly instead
        // of reaching the caller, and in that case neither callback fires.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/addPhoto")
                    .addParams("type", type)
                    .addParams("files", files)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            // If the reply text is not valid JSON for EmptyEntityBean, Gson throws
                            // here, inside the response callback rather than inside the outer try.
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            // A reply marked as failed shows nothing and invokes no callback, so
                            // the caller gets no signal at all for that outcome. deleteAlbum,
                            // album, addCp, getCp and removeCp behave the same way.
                            if (emptyEntityBean.isSuccess()) {
                                // onSuccess is called without the null check that onError has, so
                                // a caller must pass a non-null callback whenever a successful
                                // reply can arrive.
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A null callBack is tolerated on this path; such a caller just gets
                            // no error notice.
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is reported to Bugly as a handled one, so it appears in crash reports
            // while the app keeps running.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 删除相片
     */
    public static void deleteAlbum(String id, MyStringCallBack<EmptyEntityBean> callBack) {
        // Inside the callback methods below, the int id parameter shadows this String id, so the
        // photo id cannot be reached under that name there.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/delPhoto")
                    .addParams("id", id)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取相册
     */
    public static void album(String userId, String offset, MyStringCallBack<AlbumBean> callBack) {
        // userId and offset are sent exactly as the caller formats them; nothing here converts or
        // checks them.
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/photoList")
                    .addParams("userId", userId)
                    .addParams("offset", offset)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            AlbumBean albumBean = new Gson().fromJson(response, AlbumBean.class);
                            if (albumBean.isSuccess()) {
                                callBack.onSuccess(albumBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发布cp
     */
    public static void addCp(String requirement, String condition, String photo, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // requirement, condition and photo are sent as given, each under its own key.
            post()
                    .url("https://api.campus-app.example/api/v1/user/pair")
                    .addParams("requirement", requirement)
                    .addParams("condition", condition)
                    .addParams("photo", photo)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取cp
     */
    public static void getCp(MyStringCallBack<CpBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/getPair")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            CpBean cpBean = new Gson().fromJson(response, CpBean.class);
                            if (cpBean.isSuccess()) {
                                callBack.onSuccess(cpBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 拆散cp
     */
    public static void removeCp(String userId, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // removeCp names the other user by userId and posts to removePair. stopCp sends no
            // parameters and posts to delPair. They reach different endpoints and are not
            // interchangeable.
            post()
                    .url("https://api.campus-app.example/api/v1/user/removePair")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 终止自己的CP
     */
    public static void stopCp(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/user/delPair")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            // From this method on, a reply marked as failed shows the server's
                            // message as a toast, and the callback is still skipped.
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);
                            } else {

                                // The application context is used, so the toast does not depend on
                                // an Activity still being alive when the reply arrives.
                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

//------------------------------------------------不在CP，进入单身--------------------------------------------------------------

    /**
     * 获取排好序的城市列表
     */
    public static void getCityList(MyStringCallBack<CityListBean> callBack) {
        try {
            // The list comes back already ordered; the ordering is not touched here.
            post()
                    .url("https://api.campus-app.example/api/v1/region/getRegionBySort")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            CityListBean cityListBean = new Gson().fromJson(response, CityListBean.class);
                            if (cityListBean.isSuccess()) {
                                callBack.onSuccess(cityListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, cityListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 通过城市id获取学校列表
     */
    public static void getSchoolList(String regionId, String natureType, MyStringCallBack<NotSingleSchoolListBean> callBack) {
        try {
            // Both values are written to the error log before the request is sent.
            LogUtils.e(regionId, natureType);
            // regionId and natureType are sent as given.
            post()
                    .url("https://api.campus-app.example/api/v1/schools/search/region")
                    .addParams("regionId", regionId)
                    .addParams("natureType", natureType)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleSchoolListBean schoolListBean = new Gson().fromJson(response, NotSingleSchoolListBean.class);
                            if (schoolListBean.isSuccess()) {
                                callBack.onSuccess(schoolListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, schoolListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp的标签列表
     */
    public static void getNotSingleLabelList(MyStringCallBack<NotSingleLabelBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/lable")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleLabelBean labelBean = new Gson().fromJson(response, NotSingleLabelBean.class);
                            if (labelBean.isSuccess()) {
                                callBack.onSuccess(labelBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, labelBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 发布不在cp页面
     */
    public static void addNotSingleList(NotSingleInfoBean.EntityBean entityBean, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // entityBean is dereferenced here before anything is sent. A null bean therefore ends
            // in the outer catch, and no request is made.
            LogUtil.logi(entityBean.toString());
            // Three numeric fields (reqHeight, height, num) are turned into text with + "", so a
            // height of 170 is sent as "170". The other fields are sent as their getters return
            // them. updateNotSingleList sends the same eleven keys, so a field added here must be
            // added there too.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/add")
                    .addParams("schoolId", entityBean.getSchoolId())
                    .addParams("gradeRange", entityBean.getGradeRange())
                    .addParams("reqHeight", entityBean.getReqHeight() + "")
                    .addParams("othersLabel", entityBean.getOthersLabel())
                    .addParams("photo", entityBean.getPhoto())
                    .addParams("myLabel", entityBean.getMyLabel())
                    .addParams("height", entityBean.getHeight() + "")
                    .addParams("expect", entityBean.getExpect())
                    .addParams("unusual", entityBean.getUnusual())
                    .addParams("contact", entityBean.getContact())
                    .addParams("num", entityBean.getNum() + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean notSingleListBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 编辑不在cp页面
     */
    public static void updateNotSingleList(NotSingleInfoBean.EntityBean entityBean, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // The bean is logged and dereferenced before sending, just as in addNotSingleList. A
            // null bean lands in the outer catch.
            LogUtil.logi(entityBean.toString());
            // The key set matches addNotSingleList exactly; only the endpoint differs.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/update")
                    .addParams("schoolId", entityBean.getSchoolId())
                    .addParams("gradeRange", entityBean.getGradeRange())
                    .addParams("reqHeight", entityBean.getReqHeight() + "")
                    .addParams("othersLabel", entityBean.getOthersLabel())
                    .addParams("photo", entityBean.getPhoto())
                    .addParams("myLabel", entityBean.getMyLabel())
                    .addParams("height", entityBean.getHeight() + "")
                    .addParams("expect", entityBean.getExpect())
                    .addParams("unusual", entityBean.getUnusual())
                    .addParams("contact", entityBean.getContact())
                    .addParams("num", entityBean.getNum() + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean notSingleListBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp列表
     */
    public static void notSingleList(String offset, String proOffset, int pageNum, MyStringCallBack<NotSingleListBean> callBack) {
        try {
            // pageNum is an int converted to text, so 2 is sent as "2". offset and proOffset are
            // strings and pass through unchanged.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/list")
                    .addParams("offset", offset)
                    .addParams("proOffset", proOffset)
                    .addParams("pageNum", pageNum + "")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleListBean notSingleListBean = new Gson().fromJson(response, NotSingleListBean.class);
                            if (notSingleListBean.isSuccess()) {
                                callBack.onSuccess(notSingleListBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleListBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取我的关注、粉丝和访客数量
     */
    public static void followFansVisitorNum(MyStringCallBack<FollowFansVisitBean> callBack) {
        try {
            post()
                    .url("https://api.campus-app.example/api/v1/follow/count")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            FollowFansVisitBean followFansBean = null;
                            // Unlike the other methods, this inner try catches both parse failures
                            // and exceptions thrown from the callback's onSuccess. Those are only
                            // printed: they are not sent to Bugly, and onError is not called.
                            try {
                                followFansBean = new Gson().fromJson(response, FollowFansVisitBean.class);

                                if (followFansBean.isSuccess()) {
                                    callBack.onSuccess(followFansBean);
                                } else {

                                    ToastUtil.showToast(App.applicationContext, followFansBean.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取自己在不在cp中的状态
     */
    public static void notSingleStatus(MyStringCallBack<NotSingleStatusBean> callBack) {
        try {
            // No parameters are sent; the state returned is that of the current session's user.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/status")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleStatusBean notSingleStatusBean = new Gson().fromJson(response, NotSingleStatusBean.class);
                            if (notSingleStatusBean.isSuccess()) {
                                callBack.onSuccess(notSingleStatusBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleStatusBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 获取不在cp的个人信息
     */
    public static void getNotSingleInfo(MyStringCallBack<NotSingleInfoBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/get")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            NotSingleInfoBean notSingleInfoBean = new Gson().fromJson(response, NotSingleInfoBean.class);
                            if (notSingleInfoBean.isSuccess()) {
                                callBack.onSuccess(notSingleInfoBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, notSingleInfoBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    /**
     * 修改脱单状态为成功
     */
    public static void notSingleMeet(String userId, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // userId is sent as given under the "userId" key.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/success")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 判断是否已关注
     */
    public static void isFollow(String userId, MyStringCallBack<FollowStatusBean> callBack) {
        try {
            // The follow state is read from the returned FollowStatusBean; a reply marked as
            // failed shows a toast and yields no callback.
            post()
                    .url("https://api.campus-app.example/api/v1/query/follow/flag")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            FollowStatusBean followStatusBean = new Gson().fromJson(response, FollowStatusBean.class);
                            if (followStatusBean.isSuccess()) {
                                callBack.onSuccess(followStatusBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, followStatusBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置在线状态是否对别人可见
     */
    public static void onlineVisible(String visible, MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // visible is sent as the caller's string, unchanged.
            post()
                    .url("https://api.campus-app.example/api/v1/userOnLine/visible")
                    .addParams("visible", visible)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 查看对方微信和qq
     */
    public static void lookWxQq(String userId, ParamsCallBack<LookWxQqBean> callBack) {
        try {
            // This method takes a ParamsCallBack rather than a MyStringCallBack, because it also
            // needs onFailed for replies the server marks as failed.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/look")
                    .addParams("userId", userId)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            LookWxQqBean lookWxQqBean = new Gson().fromJson(response, LookWxQqBean.class);
                            if (lookWxQqBean.isSuccess()) {
                                callBack.onSuccess(lookWxQqBean);

                            } else {
                                // 把返回码交给调用方处理
                                callBack.onFailed(lookWxQqBean.getCode());
                                // The toast is requested after onFailed returns, so the caller's
                                // handling of the code runs first.
                                ToastUtil.showToast(App.applicationContext, lookWxQqBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 退出单身
     */
    public static void exitSingle(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // No parameters are sent with this request.
            post()
                    .url("https://api.campus-app.example/api/v1/user/single/delete")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 注销账号
     */
    public static void cancelAccount(MyStringCallBack<EmptyEntityBean> callBack) {
        try {
            // This method only sends the request and reports the outcome. It clears no local state
            // on success.
            post()
                    .url("https://api.campus-app.example/api/v1/user/cancelUser")
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            EmptyEntityBean emptyEntityBean = new Gson().fromJson(response, EmptyEntityBean.class);
                            if (emptyEntityBean.isSuccess()) {
                                callBack.onSuccess(emptyEntityBean);

                            } else {

                                ToastUtil.showToast(App.applicationContext, emptyEntityBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // Endpoints that callers use and no earlier piece declared

    /**
     * Parses the answer into type and hands it to onSuccess when it reports success; otherwise
     * onFailed. A failed request goes to onError; a parse error is only reported.
     */
    private static SimpleStringCallback beanCallback(final Class<?> type, final MyStringCallBack callBack) {
        return new SimpleStringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    if (new Gson().fromJson(response, BaseEntityBean.class).isSuccess()) {
                        callBack.onSuccess(new Gson().fromJson(response, type));
                    } else {
                        callBack.onFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                callBack.onError();
            }
        };
    }

    public static void getWatchMovieList(int currentPage, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/list")
                    .addParams("currentPage", String.valueOf(currentPage))
                    .build()
                    .execute(beanCallback(WatchMovieListBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void gotoRandom(final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/random")
                    .build()
                    .execute(beanCallback(RandomMatchingBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void getWatchMovieDetails(int roomId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/details")
                    .addParams("roomId", String.valueOf(roomId))
                    .build()
                    .execute(beanCallback(WatchMovieRoomBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void createCharRomm(int roomId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/createChatRoom")
                    .addParams("roomId", String.valueOf(roomId))
                    .build()
                    .execute(beanCallback(WatchMovieCreateChatRoomBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void destroyWatchMovie(String chrmId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/destroy")
                    .addParams("chrmId", chrmId)
                    .build()
                    .execute(beanCallback(BaseEntityBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void removeWatchMovie(String chrmId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/remove")
                    .addParams("chrmId", chrmId)
                    .build()
                    .execute(beanCallback(BaseEntityBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void getWatchMovieMineList(int currentPage, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/mineList")
                    .addParams("currentPage", String.valueOf(currentPage))
                    .build()
                    .execute(beanCallback(WatchMovieMineUploadingBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void watchMovieUploading(String name, String url, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/upload")
                    .addParams("name", name)
                    .addParams("url", url)
                    .build()
                    .execute(beanCallback(BaseEntityBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void deleteupload(int id, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.campus-app.example/api/v1/watchMovie/deleteUpload")
                    .addParams("id", String.valueOf(id))
                    .build()
                    .execute(beanCallback(BaseEntityBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void activityDetail(int id, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.sample-host.example/api/v1/activity/detail")
                    .addParams("id", String.valueOf(id))
                    .build()
                    .execute(beanCallback(HomeBean.ListBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void getTopicTodayDetail(int viewsId, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://api.service.example/api/v3/views/" + viewsId)
                    .build()
                    .execute(beanCallback(TopicTodayBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void topicSetting(String param, int type, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.sample-host.example/api/v2/topic/setting")
                    .addParams("param", param)
                    .addParams("type", String.valueOf(type))
                    .build()
                    .execute(beanCallback(BaseEntityBean.class, callBack));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static void updateMeetTime(String type, final MyStringCallBack callBack) {
        try {
            post()
                    .url("https://www.app-server.example/api/v1/meet/updateMeetTime")
                    .addParams("type", type)
                    .build()
                    .execute(new SimpleStringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                EmptyEntityBean bean = new Gson().fromJson(response, EmptyEntityBean.class);
                                if (bean.isSuccess()) {
                                    callBack.onSuccess(Long.parseLong(bean.getEntity()));
                                } else {
                                    callBack.onFailed();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            callBack.onError();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
