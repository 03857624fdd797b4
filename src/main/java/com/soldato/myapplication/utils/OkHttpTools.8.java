package com.soldato.myapplication.utils;
import android.util.Log;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.eventbus_bean.SomethingNewRefreshEvent;
import com.soldato.myapplication.beans.network_callback_beans.AliPayBean;
import com.soldato.myapplication.beans.network_callback_beans.ConfigBean;
import com.soldato.myapplication.beans.network_callback_beans.ExitGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversBean;
import com.soldato.myapplication.beans.network_callback_beans.PretendLoversStatusBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupMembersListBean;
import com.soldato.myapplication.beans.network_callback_beans.column.FastChatBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.AvatarScoreBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OnlineUserBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.MyInterface.ParamsCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers, one per server endpoint. Each posts a form request and parses the JSON answer
 * into a bean, and isSuccess on that bean decides which callback runs. Toasts use the application
 * context, so they need no activity. Most onResponse bodies call callBack without a null check, so
 * a callback is required unless the method takes none.
 */
public class OkHttpTools {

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
}
