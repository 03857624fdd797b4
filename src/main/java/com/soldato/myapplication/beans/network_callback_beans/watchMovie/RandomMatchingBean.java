/*
 * Mirrors a server reply to a random room-matching request. It has top-level code, success and
 * message fields, channel-wide viewer data, and one nested TvRoomInfoBean describing the matched
 * room. Both classes have only default constructors and setters, so they are filled field by
 * field. Any field left unset stays null, 0 or false, and tvRoomInfo in particular is null until
 * set.
 */
package com.soldato.myapplication.beans.network_callback_beans.watchMovie;

//随机匹配
public class RandomMatchingBean {

    private int allWatchNum;//观看当前频道总人数
    /**
     * code is a String here, while WatchMovieListBean declares it as an int, so a code check
     * written for one reply cannot be reused unchanged on the other.
     */
    private String code;
    /**
     * The avatars arrive as a single String, not a list, and nothing in this class splits it.
     */
    private String allWatchAvatars;

    private boolean success;//发送成功报文(true,false)
    private TvRoomInfoBean tvRoomInfo;
    private String message;//成功了，不需要意义

    public int getAllWatchNum() {
        return allWatchNum;
    }

    public void setAllWatchNum(int allWatchNum) {
        this.allWatchNum = allWatchNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAllWatchAvatars() {
        return allWatchAvatars;
    }

    public void setAllWatchAvatars(String allWatchAvatars) {
        this.allWatchAvatars = allWatchAvatars;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TvRoomInfoBean getTvRoomInfo() {
        return tvRoomInfo;
    }

    public void setTvRoomInfo(TvRoomInfoBean tvRoomInfo) {
        this.tvRoomInfo = tvRoomInfo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class TvRoomInfoBean {

        private String imgUrl;//方间封面图片
        private int roomId;//方间的id
        private String title;//方间的名字
        /**
         * watchAvatars and watchNum describe only the matched room, whereas allWatchAvatars and
         * allWatchNum on the outer bean cover the whole channel.
         */
        private String watchAvatars;
        private int watchNum;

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

        public int getWatchNum() {
            return watchNum;
        }

        public void setWatchNum(int watchNum) {
            this.watchNum = watchNum;
        }
    }
}
