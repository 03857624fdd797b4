package com.soldato.myapplication.utils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.soldato.myapplication.App;
import com.soldato.myapplication.R;
import com.soldato.myapplication.beans.network_callback_beans.ChatRoomListBean;
import com.soldato.myapplication.beans.network_callback_beans.CollectEmoticonBean;
import com.soldato.myapplication.beans.network_callback_beans.CreateChatRoomBean;
import com.soldato.myapplication.beans.network_callback_beans.EmoticaonBean;
import com.soldato.myapplication.beans.network_callback_beans.MeetNumLimitBean;
import com.soldato.myapplication.beans.network_callback_beans.chat.GroupDetailBean;
import com.soldato.myapplication.beans.network_callback_beans.common.EmptyEntityBean;
import com.soldato.myapplication.beans.network_callback_beans.meetingyou.OtherMeetInfoBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchBaseBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchContentBean;
import com.soldato.myapplication.beans.network_callback_beans.search.SearchSynthesizeBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchGroupBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchSchoolBean;
import com.soldato.myapplication.beans.network_callback_beans.search.TabSearchUserBean;
import com.soldato.myapplication.utils.MyInterface.MyStringCallBack;
import com.soldato.myapplication.utils.MyInterface.NewSomethingCallBack;
import com.soldato.myapplication.utils.okhttputilsCallback.SimpleStringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description: OkHttp工具类
 */

public class OkHttpTools {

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
     * Fetches another user's meet info by id. A server failure goes to onFailed; a parse error or
     * transport error produces no callback at all.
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
}
