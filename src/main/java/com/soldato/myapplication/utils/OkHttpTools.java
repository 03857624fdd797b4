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

}
