/*
 * Header row of type TOP for one post, holding the author's head image, id, nickname, member type,
 * sex, school and follow and verification flags, plus the post content, times, category and pinned
 * flag. The constructor fills those, and passes the post id and category up as somethingId and
 * somethingType. Media, upload state, expand state and the extra nickName field are set only
 * through setters after construction.
 */
package com.soldato.myapplication.beans.network_callback_beans.something;

import com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean;

public class SomethingTopBean extends BaseSomethingBean {
    private String head;
    private int userId;
    private String nickname;
    private int leaguerType;
    private int sex;
    private String school;
    /**
     * The empty default applies only if a subclass or reflection skips the constructor, because
     * the constructor always assigns the time argument, which may be null.
     */
    private String time = "";
    private boolean isFollow;
    private boolean authentication;
    private String content;
    /**
     * Starts false and is not a constructor argument; only setExpand changes it.
     */
    private boolean isExpand = false;

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    /**
     * Set from the constructor's last argument.
     */
    private boolean isJoin;
    /**
     * Set from the same constructor argument that becomes somethingType in the base class, but
     * setType updates only this field, so the two can differ afterwards.
     */
    private int type;//圈子分类
    /**
     * Starts false, with no constructor argument; only setUpLoading changes it.
     */
    private boolean isUpLoading = false;
    private String showTime = "";
    /**
     * A single String, not a list; it is null until setImages runs.
     */
    private String images;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Not a constructor argument, so it is 0 until setFileType runs.
     */
    private int fileType;


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Separate from the nickname field that the constructor fills: getNickName returns null unless
     * setNickName runs, while getNickname returns the constructor value.
     */
    private String nickName;
    /**
     * Music and video beans are not constructor arguments; both stay null until their setters run.
     */
    private ListBean.MusicBean musicBean;
    private ListBean.VideoBean videoBean;

    public ListBean.MusicBean getMusicBean() {
        return musicBean;
    }

    public void setMusicBean(ListBean.MusicBean musicBean) {
        this.musicBean = musicBean;
    }

    public ListBean.VideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(ListBean.VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUpLoading() {
        return isUpLoading;
    }

    public void setUpLoading(boolean upLoading) {
        isUpLoading = upLoading;
    }


    //是否置顶 true 置顶 false 不置顶
    private boolean isTop;

    /**
     * Takes fifteen arguments in a fixed order, so several adjacent String and boolean parameters
     * could be swapped by mistake without a compile error (for example school and time, or
     * isFollow and authentication).
     */
    public SomethingTopBean(int somethingId, int type, int userId,
                            String content,
                            String nickname, String head,
                            int leaguerType, int sex,
                            String school, String time,
                            String showTime,
                            boolean isFollow,
                            boolean authentication,
                            boolean isTop,
                            boolean isJoin) {
        // Passes TOP (0) as the item type, the post id as somethingId and type as somethingType;
        // for example, arguments 42 and 3 give somethingId 42 and somethingType 3.
        super(BaseSomethingBean.TOP, somethingId, type);
        this.isJoin = isJoin;
        this.showTime = showTime;
        // Stores the same category value a second time, in this class's own field.
        this.type = type;
        this.content = content;
        this.userId = userId;
        this.nickname = nickname;
        this.isTop = isTop;
        this.head = head;
        this.leaguerType = leaguerType;
        this.sex = sex;
        this.school = school;
        this.time = time;
        this.isFollow = isFollow;
        this.authentication = authentication;

    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getLeaguerType() {
        return leaguerType;
    }

    public void setLeaguerType(int leaguerType) {
        this.leaguerType = leaguerType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    //时间
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    //是否已关注 true 已关注  false 未关注
    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    //是否认证 true 已认证  false 未认证
    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }
}
