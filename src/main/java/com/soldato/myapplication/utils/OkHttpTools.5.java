package com.soldato.myapplication.utils;

import android.annotation.SuppressLint;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.AuctionIndexBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.ReceiveAuctionBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SplashBean;
import com.soldato.myapplication.beans.network_callback_beans.home.CommentBackBean;
import com.soldato.myapplication.beans.network_callback_beans.home.HomeBannerBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.UserSaveSignInBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchUserBean;
import com.soldato.myapplication.beans.network_callback_beans.topic.AddTopicTalkBean;
import com.soldato.myapplication.utils.MyInterface.CancelCallBack;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Static helpers, each sending one request and reporting to the given callback: onSuccess with the
 * parsed bean when the server reports success, onFailed when it reports failure, onError when the
 * request itself fails. An exception inside a response handler is logged and posted to
 * CrashReport, and then none of the three callbacks runs.
 */
public class OkHttpTools {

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
                        // The null checks make callBack optional only for failure and error. A
                        // successful response calls it directly.
                        if (splashBean.isSuccess())
                            callBack.onSuccess(splashBean);
                        else if (callBack != null)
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
}
