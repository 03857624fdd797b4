package com.soldato.myapplication.utils;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.CheckBean;
import com.soldato.myapplication.beans.network_callback_beans.GetMyPhotoListBean;
import com.soldato.myapplication.beans.network_callback_beans.common.CustomerBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.SelfBean;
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
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Static wrappers for the app's POST endpoints. Each one sends form parameters, parses the JSON
 * reply with Gson into a bean, and passes the result to the caller's callback. Any exception
 * thrown while parsing or inside the caller's callback is printed and reported to the crash
 * reporter, and the caller then gets no further callback.
 */
public class OkHttpTools {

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
                                        ((ListBean) bean.getList().get(i)).setSelf(true);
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

}
