package com.soldato.myapplication.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.AddCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.BaseEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.ChatGroupCountBean;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowBean;
import com.soldato.myapplication.beans.network_callback_beans.FansAndFollowsBean;
import com.soldato.myapplication.beans.network_callback_beans.GetCodeInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.MemberListBean;
import com.soldato.myapplication.beans.network_callback_beans.RandomAvatarBean;
import com.soldato.myapplication.beans.network_callback_beans.SomethingTeamTypeBean;
import com.soldato.myapplication.beans.network_callback_beans.auction.UnReadAuctionBean;
import com.soldato.myapplication.beans.network_callback_beans.authenticatrion.AuthenticationBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.LookVideoBean;
import com.soldato.myapplication.beans.network_callback_beans.login.LoginInviteListBean;
import com.soldato.myapplication.utils.MyInterface.LoadMoreCallBack;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import java.util.List;

import okhttp3.Call;

/**
 * Description:网络请求封装工具类
 */

public class OkHttpTools {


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
                                    // null list throws into the catch. There is no onError
                                    // override, so a failed request never reaches the callback.
                                    callBack.onSuccess(bean.getFriendList(), bean.getFriendList().size() != 0);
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
                                // The caller always gets the outcome as a boolean and never
                                // onFailed. It runs before the toast, so an exception thrown by
                                // the callback skips the toast and lands in the catch below.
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

                    });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
