/*
 * Collects the addresses the app's network calls use, as string constants. A dozen base prefixes
 * come first: a host root, or a host plus an api folder and a version segment. Most endpoints
 * below are one of those prefixes joined to a resource path, so the server version a call reaches
 * is fixed by which base it names. Exceptions: GAME is a format template, PRETEND_LOVERS_GIRL and
 * PRETEND_LOVERS_BOY point at a separate file host, and SEARCH_MUSIC and DETAIL_MUSIC are absolute
 * addresses on outside hosts that no base reaches. Nothing here changes at run time.
 */
package com.soldato.myapplication.global;

/**
 * Every field in an interface is implicitly public static final. All fields are compile-time
 * constants, so the compiler copies their text into each class that reads them. A
 * changed base only takes effect in callers that are recompiled.
 */
public interface UrlConstants {

    /**
     * Holds the same text as IP, but the two are separate constants, and no constant in this
     * interface builds on BASE_WITHOUT_VERSION.
     */
    String BASE_WITHOUT_VERSION = "https://www.app-server.example/";
    String BASE = "https://www.app-server.example/api/v2/";
    String BASE_1 = "https://www.app-server.example/api/";
    String BASE1 = "https://www.app-server.example/api/v1/";
    String BASE3 = "https://www.app-server.example/api/v3/";
    String BASE4 = "https://www.app-server.example/api/v4/";
    /**
     * The version segment is v4.1, with a dot, so it is a separate path from BASE4. GET_CODE_INFO,
     * ADD_CODE, PUT_AWAY_AUCTION, USER_SAVE_SIGN_IN, USER_SAVE_SIGN_GET and GETUSERLEAGUER_INVITER
     * use it.
     */
    String BASE41 = "https://www.app-server.example/api/v4.1/";
    /**
     * Uses an underscore, v2_1, unlike BASE21NEW below, which uses a dot. The two reach different
     * server paths. ACTIVITY_DETAIL and SHARE_FAVOUR use this one.
     */
    String BASE21 = "https://www.app-server.example/api/v2_1/";
    /**
     * MEET_GIRL_DELETE_BOY and RESET_GIRL_MEET build on this dotted v2.1 prefix. Swapping it for
     * BASE21 would change the path the server sees.
     */
    String BASE21NEW = "https://www.app-server.example/api/v2.1/";
    String BASE5 = "https://www.app-server.example/api/v5/";
    /**
     * The v7 prefix carries the meet/expand and meet personal-info endpoints.
     */
    String BASE7 = "https://www.app-server.example/api/v7/";

    String IP = "https://www.app-server.example/";
    /**
     * A different host from the API. Only the two PRETEND_LOVERS image files build on it.
     */
    String IMG_IP = "https://files.app-server.example/";
    /**
     * GAME takes the imei and the user id through String.format when the game is opened, so the
     * URL names whoever is signed in then. With nothing stored, the URL ends in "imei=&userId=0".
     * Both values are filled in without URL encoding.
     */
    String GAME = "https://www.app-server.example/mh/game?imei=%s&userId=%d";
    /**
     * Each endpoint is declared after the base it reads. An interface field initializer that names
     * a later field by its simple name does not compile, so any new base belongs above this point.
     */
    String SENDCODE = BASE + "register/sendCode";
    String THIRDPARTYLOGIN = BASE + "thirdparty/login";
    String LOGIN = BASE + "login";
    String EXIT = BASE + "exit";
    String FINISH_USER_INFO = BASE + "user/dataupdate";
    String USERSINFO = BASE + "user/getAvatar";
    /**
     * Built on IP with no api folder or version, so the path sits straight under the host root.
     */
    String TERM = IP + "websiteabout/term";
    String DELETE_ALBUM = BASE1 + "user/delPhoto";
    String ALBUM = BASE1 + "user/photoList";

    //后台配置
    String CONFIG = BASE1 + "config";
    String PrivacyPolicy = IP + "client/privacy";

    // PUSH_DELETE 解绑
    String PUSH_DELETE = BASE + "msg/del";
    String PUSH_ID_UPDATE = BASE + "user/clientid/update";

    // 用户个人主页
    String USER_CENTER = BASE4 + "activity/ucenter";
    // 用户个人主页加载更多
    String SELF_CENTER_LOAD_MORE = BASE4 + "activity/ucenter";

    String USER_AVATAR_UPDATE = BASE + "ucenter/avatarUpdate";
    String USER_BACKGROUND_UPDATE = BASE + "ucenter/backgroundupdate";
    String UPDATE_SIGN = BASE + "user/signatureUpdate";

    // 活动列表-最新发布
    String ACTIVITY_LIST3 = BASE3 + "activity/index";
    // 活动列表-时间流
    String TIME_SOMETHING_LIST = BASE5 + "activity/timeindex";
    // 活动详情
    String ACTIVITY_DETAIL = BASE21 + "activity/info";
    // 活动列表
    String ACTIVITY_LIST5 = BASE5 + "activity/index";
    // 活动删除
    String ACTIVITY_DELETE = BASE + "activity/del";

    //活动评论
    String COMMENT_ADD = BASE + "activity/comment/add";
    /**
     * Replies have their own add path, separate from COMMENT_ADD, though both sit on BASE.
     */
    String REPLY_ADD = BASE + "activity/reply/add";
    String DELETE_COMMENT_LEVEL_ONE = BASE + "activity/comment/del";
    /**
     * Replies at levels two and three are deleted through the reply path; only level-one comments
     * use comment/del.
     */
    String DELETE_COMMENT_LEVEL_TWO_AND_THREE = BASE + "activity/reply/del";

    // 个人设置
    String NO_GIVE_SCORE_PHOTO = BASE1 + "score/putScoreNoMarks";
    String MEET_SHARE_SAVE = BASE3 + "appShare/save";
    String MEET_IS_VISIBLE = BASE4 + "meet/updateMateIsVisible";
    //生日检测
    String SIGN_CHECK = BASE3 + "user/signcheck";
    /**
     * Same path as SIGN_CHECK, but SIGN_CHECK2 goes to v4 while SIGN_CHECK goes to v3, so the base
     * alone picks the server version.
     */
    String SIGN_CHECK2 = BASE4 + "user/signcheck";
    // 用户信息设置
    String USER_INFO_UPDATE = BASE3 + "user/infoUpdate";

    // 系统消息
    String USER_MESSAGELIST = BASE3 + "user/messageList";
    // 系统消息分类
    String USER_MESSAGELIST_TYPE = BASE1 + "user/messageList/type";

    // 黑名单
    String BLACK_LIST = BASE + "userblack/list";
    String BLACK_REMOVE = BASE + "userblack/remove";

    // 操作关注流程
    String USER_FOLLOW = BASE + "relation/follow";
    String USER_CANCEL_FOLLOW = BASE + "relation/followcancel";
    // 关注列表
    String MY_FOLLOW = BASE + "relation/queryMyFollowPage";
    // 粉丝列表
    String MY_FANS = BASE + "relation/queryMyFanPage";
    /**
     * Differs from MY_FANS only by lacking the Page suffix, so the two are separate server paths.
     */
    String USER_MY_FANS_LIST = BASE + "relation/queryMyFan";

    //首页活动相关
    String VIDEO_LIST = BASE1 + "recommendVideo/list";
    String VIDEO_PROGRESS = BASE1 + "recommendVideo/viewCount";
    /**
     * Shares the recommendVideo folder on v1 with VIDEO_LIST and VIDEO_PROGRESS.
     */
    String VIDEO_SHARE = BASE1 + "recommendVideo/shareCount";

    String VIDEO_LIST_SEEN = BASE1 + "activityVideo/seenIds";

    String LOOK_VIDEO_IDS = BASE1 + "activityVideo/putActivityIds";

    /**
     * Uses the singular uploadFile under v3. CHAT_UPLOADFILES and STATIC_UPLOAD_FILES_IMG use the
     * plural uploadFiles under v2.
     */
    String VIDEO_UPLOAD = BASE3 + "static/uploadFile/video";

    String VIDEO_SOMETHING_LIST = BASE1 + "activityVideo/timeFlow/list";

    //我的心动列表
    String GET_MYHEART_LIST = BASE + "ucenter/pointList";
    //增加一次心动
    String ADD_HEART = BASE + "ucenter/point";


    //获取音乐
    String SEARCH_MUSIC = "http://musicmini.baidu.com/app/search/searchList.php";
    //获取音乐详情
    String DETAIL_MUSIC = "http://music.taihe.com/data/music/links";

    // 您好 语音
    String CHAT_UPLOADFILES = BASE + "static/uploadFiles/chat";
    /**
     * Plural uploadFiles on BASE. IMG_UPLOAD further down uses the singular uploadFile on the same
     * base, so the two image uploads are distinct paths.
     */
    String STATIC_UPLOAD_FILES_IMG = BASE + "static/uploadFiles/img";

    // 首页相关
    String IS_FOLLOW = BASE1 + "query/follow/flag";


    // 上传图片
    String IMG_UPLOAD = BASE + "static/uploadFile/img";

    // 筛选页
    String SEARCH_SCHOOL = BASE + "schools/search";

    // 筛选页
    String SEARCH_USER = BASE + "user/search";

    // 绑定手机
    String BIND_PHONE = BASE1 + "binding/mobile";

    // 匹配码
    String GET_MATCHING_CODE_INFO = BASE + "matecode/info";

    // 充匹配码
    String CLEAR_MATCHING_CODE = BASE + "matecode/clear";

    // 删匹配码
    String RESET_MATCHING_CODE = BASE + "matecode/del";

    // 存匹配码
    String SAVE_MATCHING_CODE = BASE + "matecode/save";

    /**
     * Pairs with ALBUM and DELETE_ALBUM; all three sit under user on v1.
     */
    String ADD_ALBUM = BASE1 + "user/addPhoto";

    // 获取在线用户
    String ONLINE_USER = BASE + "query/userOnLine";

    // 发现关注
    String FOLLOW_FANS = BASE4 + "relation/queryMyFriend";
    /**
     * Sits on v1 while FOLLOW_FANS above it uses v4.
     */
    String FOLLOW_FANS_VISITOR_NUM = BASE1 + "follow/count";

    // 用户访客
    String GET_VISITOR_LIST = BASE + "ucenter/visitList";

    // 保存虹膜
    String SAVE_MEET_PHOTO = BASE + "meet/userAvatarScore/save";

    // 虹膜评分列表（男）
    String RANDOM_AVATAR = BASE3 + "meet/randomUserAvatar/list";

    // 获取匹配头像
    String MEET_AVATAR = BASE7 + "meet/expand/getMeetPhoto";

    // 活动发布
    String PUBLISH_SHARE = BASE4 + "activity/share/add";
    /**
     * Shares the v4 activity folder with PUBLISH_SHARE; only the last segment, team versus share,
     * differs.
     */
    String PUBLISH_TEAM = BASE4 + "activity/team/add";

    // 举报
    String REPORT = BASE4 + "report/save";

    // 举报
    String REPORT_ADD = BASE3 + "report/save";

    // 开启匹配情人
    String PRETEND_LOVERS_GIRL = IMG_IP + "rand-avatar/lover_girl.png";
    /**
     * An image file on the file host rather than an API endpoint, so the result is a full address
     * of a png.
     */
    String PRETEND_LOVERS_BOY = IMG_IP + "rand-avatar/lover_boy.png";

    String PRETEND_LOVERS_STATUS = BASE1 + "meet/loverStatus";
    /**
     * Same v1 meet folder as PRETEND_LOVERS_STATUS; status and getLover are separate calls.
     */
    String PRETEND_LOVERS = BASE1 + "meet/getLover";

    String TEAM_MEMBER_LIST = BASE + "activity/team/memberList";

    /**
     * On v3, like REPORT_ADD, while REPORT uses v4 for the same report/save path.
     */
    String EDIT_REMARK = BASE3 + "userRemark/save";

    //app 分享
    String MEET_SHARE_BOY_SAVE = BASE3 + "meet/boyShare/save";

    // 批量添加用户为非单身
    String ADD_NOT_SINGLE = BASE1 + "user/single/add";
    // 获取用户非单身信息
    String GET_SINGLE_INFO = BASE1 + "user/single/get";
    // 更新用户非单身信息
    String UPDATE_NOT_SINGLE = BASE1 + "user/single/update";
    // 非单身列表
    String NOT_SINGLE_LIST = BASE1 + "user/single/list";
    // 非单身匹配成功
    String NOT_SINGLE_MEET = BASE1 + "user/single/success";
    // 非单身状态
    String NOT_SINGLE_STATUS = BASE1 + "user/single/status";
    // 批量添加CP
    String ADD_CP = BASE1 + "user/pair";
    // 校验本人是否已经开通单身
    String EXIT_SINGLE = BASE1 + "user/single/delete";
    // 校验查看CP
    String CP_DETAILS = BASE1 + "user/getPair";
    // 删除CP
    String STOP_CP = BASE1 + "user/delPair";
    // 解除CP
    String REMOVE_CP = BASE1 + "user/removePair";
    // 获取自己查看的微信号
    String LOOK_WX_QQ = BASE1 + "user/single/look";
    //心动标签
    String TEAM_JOIN = BASE + "activity/team/join";
    /**
     * Sits beside TEAM_JOIN in the v2 activity/team folder. TEAM_MEMBER_LIST is in the same
     * folder.
     */
    String TEAM_EXIT = BASE + "activity/team/exit";
    /**
     * The path segment is spelled lable, and the server matches it as written.
     */
    String GET_NOT_SINGLE_LABEL = BASE1 + "user/single/lable";

    // 活动组队列表
    String TEAM_INDEX = BASE5 + "team/index";

    // 活动组队类型
    String TEAM_TYPE = BASE5 + "get/teamTags";

    // 开启关注
    String ONLINE_VISIBLE = BASE1 + "userOnLine/visible";

    // 热搜
    String SEARCH_HOT = BASE1 + "search/searchHot";

    // 话题
    String GET_TOPIC_LIST = BASE + "topic/list";

    // 我的话题列表
    String GET_TOPIC_MINE_LIST = BASE + "topic/mineList";

    // 我的话题删除
    String GET_TOPIC_MY_DELETE = BASE + "topic/del";

    // 随机匿名
    String GET_ANONYMOUS = BASE + "topic/getAnonymous";

    // 发布话题
    String SAVE_TOPIC = BASE + "topic/save";

    // 聊天室
    //获取用户群
    String MINE_CHAT_ROOM_LIST = BASE1 + "chatRoomListByOneself";

    // 通识接口
    String NEW_MY_FOLLOW = BASE1 + "queryMyFollowSort";
    /**
     * Sits next to NEW_MY_FOLLOW directly under v1, with no relation folder, unlike MY_FOLLOW and
     * MY_FANS on v2.
     */
    String NEW_MY_FANS = BASE1 + "queryMyFansSort";

    // 获取聊天室
    String CHAT_ROOM_LIST = BASE1 + "chatRoomList";

    // 获取聊天室成员
    String CHAT_ROOM_USER_LIST = BASE1 + "chatRoomUser/list";

    // 加入聊天室
    String JOIN_CHAT_ROOM = BASE1 + "chatRoomUser/add";

    // 创建聊天室
    String CREATE_CHAT_ROOM = BASE1 + "chatRoom/add";

    // 解散聊天室
    String DISSOLVE_CHAT_ROOM = BASE1 + "chatRoom/del";

    // 修改聊天室
    String UPDATE_CHAT_ROOM = BASE1 + "chatRoom/update";

    // 退出聊天室
    String EXIT_CHAT_ROOM = BASE1 + "chatRoomUser/exit";

    // 聊天室详情
    String CHAT_ROOM_DETAILS = BASE1 + "chatRoom/info";

    // 剔除聊天室成员
    String EXPEL_CHAT_ROOM_USER = BASE1 + "chatRoomUserr/expel";

    // 个人置顶申请
    String TOP_APPLY = BASE_1 + "active/top/apply";

    /**
     * Built on BASE21, the underscore form v2_1.
     */
    String SHARE_FAVOUR = BASE21 + "share/point";

    // 获取用户邀请码
    String GETUSERLEAGUER_INVITERCODE = BASE4 + "getusershare/invitercode";

    /**
     * On v4, while GET_CODE_INFO and ADD_CODE use v4.1 for the same inviter folder.
     */
    String INVITE_LIST = BASE4 + "inviter/getSuccessInviterShowList";

    String CHAT_SCORE = BASE + "assess/add";

    // 查询虹膜评分
    String GICE_AVATAR_SCORE = BASE1 + "score/getAvatarScorePhotoByOne";

    // 虹膜上传列表
    String UPLOAD_FACE_SCORE_LIST = BASE1 + "score/saveAvatarScorePhoto";

    // 虹膜上传
    String FACE_SCORE_LIST = BASE1 + "score/avatarScoreIndex";
    /**
     * Shares the v1 score folder with the other face-score endpoints around it.
     */
    String FACE_REPORT_ADD = BASE1 + "score/avatarScoreReport";

    String GET_MY_PICTURE = BASE1 + "score/getAvatarScorePhoto";

    String GET_CODE_INFO = BASE41 + "inviter/rewardinfo";

    /**
     * v4.1 inviter/add, next to GET_CODE_INFO on the same base.
     */
    String ADD_CODE = BASE41 + "inviter/add";

    // 排行榜
    String PASSIVE_LIST = BASE5 + "passive/meet/expand/info";

    // 获取当前余额
    String WITHDRAW = BASE + "account/out";

    // 发起人被动匹配数量
    String getPassiveMeetNumLimit = BASE7 + "meet/passiveMeetNumLimit/query";
    // 被动匹配数量设置
    String passiveMeetNumLimit = BASE7 + "meet/passiveMeetNumLimit/update";

    /**
     * 搜索页各标签
     */
    String TAB_SEARCH_SYNTHESIZE = BASE1 + "search/searchMultiple";
    /**
     * All search tabs sit under v1 search/. SEARCH_SCHOOL and SEARCH_USER above use different v2
     * paths, schools/search and user/search.
     */
    String TAB_SEARCH_SOMETHING = BASE1 + "search/activity";
    String TAB_SEARCH_SCHOOL = BASE1 + "search/sameSchoolUser";
    String TAB_SEARCH_USER = BASE1 + "search/searchUser";
    String TAB_SEARCH_ONLINE_USER = BASE1 + "search/searchUserByCache";
    /**
     * Group search here is v1 search/chatGroup, a separate path from CHAT_GROUP_SEARCH on v2.
     */
    String TAB_SEARCH_GROUP = BASE1 + "search/chatGroup";

    // 开启约单
    String OPEN_APPLY = BASE1 + "meet/sendCard";

    // 拒绝约单
    String OPEN_REFUSE = BASE1 + "meet/refuseOpen";

    // 同意约单
    String OPEN_AGREE = BASE1 + "meet/sendGrey";

    // 同校不可见
    String MEET_PHOTO_INVISIBLE = BASE1 + "score/hieldSameSchool";

    // 保存匹配
    String SAVE_MEET_INFO = BASE7 + "meet/expand/save";

    // 匹配人数
    String MEET_NUMBER = BASE1 + "meet/fastAndLover/top";

    // 保存用户匹配资料
    String MEET_SAVE_USER_MATE_DATA = BASE7 + "meet/expand/success/save";
    // 获取头像
    String MEET_MY_SCORE = BASE1 + "score/userAvatarMarkList";
    String MEET_GIVE_TA_SCORE = BASE1 + "score/avatarScoreMark";
    /**
     * Built on BASE21NEW, the dotted v2.1 prefix, while the neighbouring meet endpoints use v1 or
     * v7.
     */
    String MEET_GIRL_DELETE_BOY = BASE21NEW + "meet/expand/exclude";

    /**
     * v1 meet folder, separate from the v7 meet/expand endpoints.
     */
    String FAST_CHAT = BASE1 + "meet/fastChat/list";

    // 取消/提前关闭匹配
    String CANCEL_MEET = BASE7 + "meet/expand/cancelMeetExpand";
    // 重置状态
    String RESET_GIRL_MEET = BASE21NEW + "meet/status/reset";
    // 删除收藏表情
    String DELETE_COLLECT_EMOTICON = BASE1 + "delete/chatEmotion/collection/picture";
    // 获取收藏表情
    String GET_COLLECT_EMOTICON = BASE1 + "get/chatEmotion/collection/list";

    /**
     * 再来一次
     */
    String MEET_REMIND = BASE3 + "userSetting/meetRemind";

    // 所有匹配资料
    String GET_MEET_INFO = BASE7 + "meet/expand/info";
    // 随机三个匹配资料
    String GET_MEET_MY_SCORE = BASE1 + "score/shareGet";
    // 获取匹配资料里面的匹配图片
    String GET_MEET_PHOTO_LIST = BASE3 + "meet/userAvatar/list";

    /**
     * 指令编辑
     */
    String SAVE_USER_PHONE = BASE3 + "user/mobile";
    /**
     * Customer list on v3. The v7 endpoints that follow handle meet personal data.
     */
    String GET_CUSTOMER_LIST = BASE3 + "customer/list";
    String SAVE_MY_MEET_INFO = BASE7 + "meet/personalInfor/save";
    String GET_MY_MEET_ASK = BASE7 + "meet/query/expand/info";
    String GET_MY_MEET_INFO = BASE7 + "meet/query/personal/info";
    /**
     * Reads another user's personal info. GET_MY_MEET_INFO above uses the personal/info path for
     * the caller's own data.
     */
    String OTHER_MEET_INFO = BASE7 + "meet/query/otherPersonal/info";

    String CHAT_MY_GROUP = BASE + "chatgroup/querymychatgroup";
    /**
     * Adds to the blacklist. BLACK_LIST and BLACK_REMOVE share the v2 userblack folder.
     */
    String BLACK_ADD = BASE + "userblack/pullblack";

    String BUG_PLATFORM = BASE + "bbs/index";

    // 用户身份认证
    String ADD_AUTHENTICATION_INFO = BASE4 + "user/addUserAuthenticatrion";
    /**
     * Same v4 user folder as ADD_AUTHENTICATION_INFO. The path spelling must stay as the server
     * expects.
     */
    String GET_AUTHENTICATION_INFO = BASE4 + "user/getUserAuthenticatrion";

    String SPLASH = BASE + "init";

    String CREATE_ORDER = BASE + "trxorder/save";

    String LOTTERY = BASE + "lottery/index";

    String ONE_KEY_LOGIN = BASE1 + "mobileAutoLogin"; // 一健登录
    /**
     * Binding by access shares the v1 binding folder with BIND_PHONE's binding/mobile.
     */
    String ONE_KEY_BIND = BASE1 + "binding/access"; // 绑定手机号

    String BURIED_POINT = BASE1 + "statistics/sign";

    String CHAT_ANONYMITY = BASE + "chatCustom/send";

    /**
     * The club constants mirror GET_ANONYMOUS, GET_TOPIC_LIST, GET_TOPIC_MY_DELETE, SAVE_TOPIC,
     * GET_TOPIC_MINE_LIST and TOPIC_TALK_ADD path for path, only under a separate topic folder on
     * BASE. TOPIC_ENROLL has no counterpart among them.
     */
    String CLUB_ANONYMOUS = BASE + "topic4vivo/getAnonymous";
    String CLUB_TOPIC_LIST = BASE + "topic4vivo/list";
    String GET_CLUB_TOPIC_MY_DELETE = BASE + "topic4vivo/del";
    String CLUB_SAVE_TOPIC = BASE + "topic4vivo/save";
    String GET_CLUB_TOPIC_MINE_LIST = BASE + "topic4vivo/mineList";
    String TOPIC_CLUB_TALK_ADD = BASE + "topic4vivo/talkAdd";
    String TOPIC_ENROLL = BASE + "topic4vivo/enroll";

    /**
     * Account cancellation lives under v1 user.
     */
    String CANCEL_ACCOUNT = BASE1 + "user/cancelUser";


    /**
     * The views family all builds on v3. Comment and reply actions nest below views.
     */
    String TOPIC_VIEWS = BASE3 + "views";
    String TOPIC_VIEWS_AGREE = BASE3 + "views/agree";
    String TOPIC_VIEWS_COMMENT = BASE3 + "views/comment";
    String TOPIC_VIEWS_COMMENT_ADD = BASE3 + "views/comment/add";
    String TOPIC_VIEWS_COMMENT_DEL = BASE3 + "views/comment/del";
    String TOPIC_VIEWS_COMMENT_AGREE = BASE3 + "views/comment/agree";
    String TOPIC_VIEWS_REPLY_ADD = BASE3 + "views/reply/add";
    String TOPIC_VIEWS_REPLY_DEL = BASE3 + "views/reply/del";
    /**
     * The vote path is views/multiVote on v3, next to the comment and reply actions.
     */
    String TOPIC_VOTE = BASE3 + "views/multiVote";
    /**
     * Unlike the other endpoints, this ends in a slash, and it builds on IP with no api folder.
     */
    String TOPIC_TODAY_SHARE_URL = IP + "front/views/";

    /**
     * The v2 topic counterpart of TOPIC_CLUB_TALK_ADD.
     */
    String TOPIC_TALK_ADD = BASE + "topic/talkAdd";

    /**
     * Chat groups live on v2 under chatgroup and chatgroupuser. Chat rooms above use v1 chatRoom
     * and chatRoomUser.
     */
    String CHAT_GROUP_NEW = BASE + "chatgroup/new";
    String CHAT_GROUP_JOIN_GROUP = BASE + "chatgroup/joinApply";
    String CHAT_GROUP_MEMBER_LIST = BASE + "chatgroupuser/list";
    String CHAT_GROUP_DETAIL = BASE + "chatgroup/info";
    String CHAT_GROUP_MEMBER_ADD = BASE + "chatgroupuser/add";
    String CHAT_GROUP_MEMBER_EXIT = BASE + "chatgroupuser/exit";
    String CHAT_GROUP_UPDATE_DATA = BASE + "chatgroup/updatedata";
    String CHAT_GROUP_HOT = BASE + "chatgroup/hot";
    String CHAT_GROUP_SEARCH = BASE + "chatgroup/search";

    /**
     * Member removal uses chatgroupuser/expel on v2, separate from the v1 chat room member path.
     */
    String CHAT_GROUP_MEMBER_KICK = BASE + "chatgroupuser/expel";

    /**
     * Dismissal sits in the chatgroup folder next to CHAT_GROUP_UPDATE_DATA.
     */
    String CHAT_CHANGE_GROUP_DISMISS = BASE + "chatgroup/dismiss";

    /**
     * Despite sitting with the group constants, the path is the v4 activity/team/hotReport.
     */
    String GROUP_CHAT_COUNT = BASE4 + "activity/team/hotReport";
    /**
     * Auction endpoints split into a firm side (auctionfirm: index, cancel, pitchon, query,
     * unreadcount) and a bidder side (auctionbidder: add, cancel, index, query). All are on v4
     * except PUT_AWAY_AUCTION.
     */
    String CANCEL_MINE_AUCTION = BASE4 + "auctionfirm/cancel";
    String AUCTION_INDEX = BASE4 + "auctionfirm/index";
    String CANCEL_AUCTION = BASE4 + "auctionbidder/cancel";
    String MINE_JOIN_AUCTION = BASE4 + "auctionbidder/index";
    String CHOOSE_AUCTION = BASE4 + "auctionfirm/pitchon";
    String WAIT_AUCTION = BASE4 + "auctionfirm/query";

    String JOIN_AUCTION = BASE4 + "auctionbidder/add";

    /**
     * The only auction constant on v4.1. The rest of auctionfirm stays on v4.
     */
    String PUT_AWAY_AUCTION = BASE41 + "auctionfirm/add";

    String RECEIVE_AUCTION = BASE4 + "auctionbidder/query";

    String UN_READ_AUCTION = BASE4 + "auctionfirm/unreadcount";

    /**
     * SMS verification for invites sits in the v4 inviter folder.
     */
    String PUT_PHONE = BASE4 + "inviter/inviterSendSmsVerifyCode";

    String USER_SAVE_SIGN_IN = BASE41 + "user/savesignin";
    /**
     * Read counterpart of USER_SAVE_SIGN_IN, both on v4.1.
     */
    String USER_SAVE_SIGN_GET = BASE41 + "user/getsignin";
    String SOMETHING_BANNER = BASE4 + "views/hot";
    /**
     * Activity permission check on v1, separate from the v3 and v5 activity listings.
     */
    String SOMETHING_PERMISSION = BASE1 + "activity/auth";

    String GET_SCHOOL_LIST = BASE1 + "schools/search/region";
    /**
     * Region lookup on v1, beside GET_SCHOOL_LIST's schools/search/region path.
     */
    String GET_CITY_LIST = BASE1 + "region/getRegionBySort";

    /**
     * On v4.1, while GETUSERLEAGUER_INVITERCODE uses v4 under a different getusershare folder.
     */
    String GETUSERLEAGUER_INVITER = BASE41 + "getuserleaguer/inviter";
    /**
     * Music saves go to the app server's v2 music folder, unlike the outside-host music lookups
     * above.
     */
    String SAVE_MUSIC = BASE + "music/save";

}
