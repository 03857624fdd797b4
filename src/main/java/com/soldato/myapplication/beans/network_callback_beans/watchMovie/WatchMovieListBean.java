/*
 * Mirrors one page of a channel's room list. It carries status fields, channel-wide viewer totals
 * and avatars, a nextPage number for requesting the following page, and a list of MovieBean rooms.
 * Each MovieBean has its own cover, id, title, viewer count and avatars, so a single room entry
 * can be shown without looking anything up in the outer bean.
 */
package com.soldato.myapplication.beans.network_callback_beans.watchMovie;

import java.util.List;

//电视频道方间list
public class WatchMovieListBean {

    private String allWatchAvatars;//当前频道所有观看者的头像UrlStr
    /**
     * code is an int here, unlike the String code in RandomMatchingBean,
     * WatchMovieCreateChatRoomBean and WatchMovieRoomBean, so status checks written for those
     * replies cannot be reused unchanged.
     */
    private int code;
    /**
     * nextPage defaults to 0 if it is never set.
     */
    private int nextPage;//下一页的页数
    private int allWatchNum;//当前频道观看总人数
    private boolean success;//发送成功报文(true,false)
    private String message;//成功了，不需要意义
    private String watchAvatars;//观看者的头像UrlStr
    /**
     * list is null until set, and the reference is stored without copying, so code that iterates
     * it must handle null.
     */
    private List<MovieBean> list;//电影的实体类

    public String getAllWatchAvatars() {
        return allWatchAvatars;
    }

    public void setAllWatchAvatars(String allWatchAvatars) {
        this.allWatchAvatars = allWatchAvatars;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getAllWatchNum() {
        return allWatchNum;
    }

    public void setAllWatchNum(int allWatchNum) {
        this.allWatchNum = allWatchNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getWatchAvatars() {
        return watchAvatars;
    }

    public void setWatchAvatars(String watchAvatars) {
        this.watchAvatars = watchAvatars;
    }

    public List<MovieBean> getList() {
        return list;
    }

    public void setList(List<MovieBean> list) {
        this.list = list;
    }

    /**
     * MovieBean declares no constructor of its own, so every field starts at null or 0 until its
     * setter is called.
     */
    public static class MovieBean {

        private String imgUrl;//方间封面图片
        private int roomId;//方间的id
        private int watchNum;//看视频频道中当前方间人数
        private String title;//方间标题
        private String watchAvatars;//看视频频道中当前方间的观看者的头像utlStr

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public int getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(int watchNum) {
            this.watchNum = watchNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWatchAvatars() {
            return watchAvatars;
        }

        public void setWatchAvatars(String watchAvatars) {
            this.watchAvatars = watchAvatars;
        }
    }
}
