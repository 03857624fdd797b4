/*
 * Collects the string keys under which user profile data, login and session state, settings flags
 * and cached content are stored and read back. It also holds fixed values such as login type
 * codes, tab indices and a default text. Fields of an interface are implicitly public, static and
 * final, so any class can read them as compile-time constants without creating an object. A key's
 * text often differs from its constant name (KEY_TOKEN is "token"), so lookups should always go
 * through the constant rather than a retyped string.
 */
package com.soldato.myapplication.global;

public interface Constants {

    String KEY_TOKEN = "token";                                          // 用户token
    String KEY_USER_ID = "user_id";                                      // 用户ID
    String KEY_AVATAR = "key_avatar";                                    // 用户头像
    String KEY_NICKNAME = "key_nickname";                                // 用户昵称
    String KEY_SEX = "key_sex";                                          // 用户性别
    String KEY_SCHOOL = "key_school";                                    // 用户学校
    String KEY_BACKGROUND = "key_background";                            // 用户大图
    String KEY_SIGNATURE = "key_signature";                              // 用户签名
    String KEY_UNREAD_MESSAGE_NUMBER = "unread_message_number";               // 未读消息数量，int

    /**
     * Follower and fan counts each have their own key, separate from the profile fields above.
     */
    String KEY_FOLLOW_COUNT = "key_follow_count";
    String KEY_FANS_COUNT = "key_fans_count";

    String KEY_AUTHENTICATION = "key_authentication";                    // 是否认证
    /**
     * Sign-in time and sign-in count are kept under two separate keys.
     */
    String KEY_SIGN_IN_TIME = "key_sign_in_time";
    String KEY_SIGN_IN_NUMBER = "key_sign_in_number";

    String KEY_RONGCLOUD_TOKEN = "rongcloud_token";                                // 融云token
    /**
     * Keys for do-not-disturb, student status, registration source, bound phone, a code, the
     * device identifier and the club menu flag.
     */
    String KEY_OPEN_DISTURB = "key_open_disturb";
    String KEY_STUDENT = "is_student";
    String KEY_REG_FROM = "reg_from";
    String KEY_BIND_PHONE = "key_bind_phone";
    String KEY_CODE = "key_code";
    String KEY_IMEI = "key_imei";
    String KEY_CLUB_BBS = "key_club_bbs"; // 社团申请菜单 0关闭 1开启
    String KEY_LEAGUER_TYPE = "key_leaguer_type"; // 'is_leaguer'==非盟员; 'pre_leaguer'==预盟员; 'leaguer'==盟员

    /**
     * The constant is spelled KEY_FIRST_RUNING while its text is "key_first_run"; refer to it by
     * the name as spelled.
     */
    String KEY_FIRST_RUNING = "key_first_run";

    String KEY_RUNTIME_MEETBEAUTY = "key_runtime_meetbeauty";
    String KEY_IN_THIS_SCHOOL_ARE_NOT_VISIBLE = "key_in_this_school_are_not_visible";
    String KEY_OUR_SCHOOL_IS_Visibility = "key_our_school_is_visibility";
    String KEY_IS_NEW_USER = "key_is_new_user";          //是否是新用户
    String KEY_IS_VISITOR = "key_is_visitor";            //是否是游客
    String KEY_MATCH_CHOOSE_COUNT = "key_match_choose_count";  //匹配次数
    String KEY_GRADE = "user_grade";
    String KEY_IN_ENROLL_TIME = "key_in_enroll_time";
    String KEY_MATCH_LIST_SAVE = "key_match_list_save";
    /**
     * These three keys use the constant's own name as their text, unlike the lowercase KEY_
     * entries.
     */
    String MESSAGE = "MESSAGE";
    String CUSTOMER_ID = "CUSTOMER_ID";
    String MEET_TIMES = "MEET_TIMES";
    String KEY_KICKED_OFFLINE_BY_OTHER_CLIENT = "key_kicked_offline_by_other_client";//账号在其他设备上登录
    String KEY_SHOW_VISITOR_DOT = "key_show_visitor_dot";
    String QUEUE_NUM = "queueNum"; //匹配队列数
    String KEY_SHOW_CLUB = "key_show_club";

    String DEFAULT_AUCTION_CONTENT = "她对你的脱单墙信息感兴趣";

    String TAB_POSITION = "TAB_POSITION";    //每一个fragmentTab页对应的标识

    /**
     * Login type codes are the strings "0" to "6", so compare them with equals, not as numbers.
     */
    String TYPE_LOGIN = "0";
    String TYPE_CODE = "1";
    String TYPE_PHONE_LOGIN = "2";
    String TYPE_PHONE_AUTO_LOGIN = "3";
    String TYPE_SINA_LOGIN = "4";
    String TYPE_QQ_LOGIN = "5";
    String TYPE_WX_LOGIN = "6";

    String AGREE_PRIVACY_POLICY = "AGREE_PRIVACY_POLICY";   //是否同意过隐私政策

    String IS_NIGHT = "IS_NIGHT"; //是否是夜间模式
    String IS_PLAY_VIDEO_4G = "SAVE_PLAY_VIDEO_TIME"; //是否能在4G情况下播放视频
    String IS_CAN_SECRET = "IS_CAN_SECRET";//是否可以私密对象
    String IS_VIDEO = "IS_VIDEO";//是否上传过视频
    String IS_SVIP = "IS_SVIP";// 是否购买SVIP

    String VIDEO_UP = "VIDEO_UP"; //上传视频的时候用
    /**
     * Holds a resource address rather than a storage key.
     */
    String VIDEO_LOAD_IMG = "http://media.example/videos-img/video-convert.png";
    String VIDEO_NEED_MUTE = "VIDEO_NEED_MUTE"; //视频静音标识
    String VIDEO_LIST_ITEM = "VIDEO_LIST_ITEM"; //视频ITEM的Bean
    String VIDEO_LIST_ITEM_ID = "VIDEO_LIST_ITEM_ID";  //视频ITEM的id
    String VIDEO_LIST_ITEM_POSITION = "VIDEO_LIST_ITEM_POSITION"; //视频ITEM的position

    String KEY_SVIP_TIME = "KEY_SVIP_TIME";//SVIP到期时间
    String CHAT_ROOM_INFO = "CHAT_ROOM_INFO";  //进入群聊聊天室上次显示的内容 当群聊聊天室首次进入的时候显示有人爱你 其他时候显示匹配 发世界

    // tab页顺序
    int INDEX_NEW_SOMETHING = 0;
    /**
     * With INDEX_NEW_SOMETHING at 0, the six tab indices run 0 to 5 without gaps, in the order
     * given above.
     */
    int INDEX_SHORT_VIDEO = 1;
    int INDEX_CHAT_ROOM = 2;
    int INDEX_FIND_STUDENT = 3;
    int INDEX_MESSAGE = 4;
    int INDEX_MINE = 5;

    /**
     * Cache keys for stored content and for unsent drafts.
     */
    String CACHE_SOMETHING = "CACHE_SOMETHING"; //缓存 Meet
    String CACHE_BANNER = "CACHE_BANNER"; //缓存 Meet
    String CACHE_PUBLISH_SOMETHING = "CACHE_PUBLISH_SOMETHING"; //缓存 草稿
    String CACHE_PUBLISH_SMALL_TALK = "CACHE_PUBLISH_SMALL_TALK"; //缓存 草稿

    String JOIN_GROUP = "JOIN_GROUP"; //微信是否加过群 空值是正常的加群样式 否为不加群样式

    String IS_NEW_MEET = "IS_NEW_MEET"; // 是否是新版本的meet

    String OPEN_AD = "OPEN_AD"; //第一次打开平台推广

    /**
     * The next two constants are web addresses, not storage keys.
     */
    String MUSIC_URL = "https://music.163.com";

    String MUSIC_URL_RIGHT = "https://music.163.com/#/playlist?id=4913520401";

    String OPERATE = "operate";  //是否是操作

    String IS_SHOW_UPLOAD_AVATAR_FACE_SCORE = "IS_SHOW_UPLOAD_AVATAR_FACE_SCORE";  //是否显示上传分数

    String CHAT_BACKGROUND = "CHAT_BACKGROUND";   //聊天背景

    String OPEN_TIMES = "OPEN_TIMES";   //打开次数

    String FACE_SCORE_ATTENTION_CACHE = "FACE_SCORE_ATTENTION_CACHE";

    String REPORT_IMG_REQUIRED = "REPORT_IMG_REQUIRED";
}
