/*
 * Mirrors the server reply to creating a chat room in the watch-movie feature. It has the usual
 * code, success and message fields plus a nested TvRoomThatVoBean holding an identifier, a user
 * name and two follow flags. tvRoomThatVo stays null until its setter is called, so callers must
 * check it before reading the nested fields.
 */
package com.soldato.myapplication.beans.network_callback_beans.watchMovie;

public class WatchMovieCreateChatRoomBean {

    private String code;
    private boolean success;//发送成功报文(true,false)
    private TvRoomThatVoBean tvRoomThatVo;
    private String message;//成功了，不需要意义

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TvRoomThatVoBean getTvRoomThatVo() {
        return tvRoomThatVo;
    }

    public void setTvRoomThatVo(TvRoomThatVoBean tvRoomThatVo) {
        this.tvRoomThatVo = tvRoomThatVo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class TvRoomThatVoBean {

        /**
         * chrmId is kept as an opaque String, and nothing here checks its format.
         */
        private String chrmId;
        /**
         * The getters for these flags are named isIsFollowHim and isIsFollowMy, so callers must
         * use those exact names.
         */
        private boolean isFollowHim;
        private boolean isFollowMy;
        private String userName;//用户的id

        public String getChrmId() {
            return chrmId;
        }

        public void setChrmId(String chrmId) {
            this.chrmId = chrmId;
        }

        public boolean isIsFollowHim() {
            return isFollowHim;
        }

        public void setIsFollowHim(boolean isFollowHim) {
            this.isFollowHim = isFollowHim;
        }

        public boolean isIsFollowMy() {
            return isFollowMy;
        }

        public void setIsFollowMy(boolean isFollowMy) {
            this.isFollowMy = isFollowMy;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
