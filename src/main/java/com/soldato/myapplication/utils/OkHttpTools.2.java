package com.soldato.myapplication.utils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.beans.network_callback_beans.AddTeamBean;
import com.soldato.myapplication.beans.network_callback_beans.PassiveBean;
import com.soldato.myapplication.beans.network_callback_beans.PublishBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.common.ImgUploadBean;
import com.soldato.myapplication.beans.network_callback_beans.common.SearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetAskBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.GetMeetInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.NewMeetBean;
import com.soldato.myapplication.beans.network_callback_beans.message.UserMessageListBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * This class holds static wrappers around the app's POST endpoints. Each one builds a form
 * request, parses the reply into a bean with Gson, and reports through the given callback.
 * onSuccess receives the parsed data. A refusal leads to onFailed, a toast of the server message,
 * or both, depending on the method. onError is for network failure where it is overridden.
 * Exceptions are never thrown to callers. They are printed and sent to CrashReport, and the
 * callback is left uncalled.
 */
public class OkHttpTools {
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

}
