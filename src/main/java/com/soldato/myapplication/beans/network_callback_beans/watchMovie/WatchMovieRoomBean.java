/*
 * Mirrors the server reply for a room's detail page. It carries status fields, the room's viewer
 * count and avatars, the program now playing, and the room's full program list. Both this class
 * and the nested PlayProgramBean implement Serializable, so one instance, including its nested
 * programs, can be written and rebuilt through Java serialization.
 */
package com.soldato.myapplication.beans.network_callback_beans.watchMovie;

import java.io.Serializable;
import java.util.List;

//看电视 请求房间电影详情页面
public class WatchMovieRoomBean implements Serializable {

    private String code;
    private boolean success;//发送成功报文(true,false)
    private String watchAvatars;//当前方间的头像匹配
    private int watchNum;//方间当前观看者人数
    private String message;//成功了，不需要意义
    /**
     * playProgram and the entries of programList share the PlayProgramBean type. Nothing here ties
     * playProgram to a particular list entry or to the entry whose isPlay is true.
     */
    private PlayProgramBean playProgram;//播放电影的实体类
    /**
     * For the whole reply to serialize, the concrete list passed to setProgramList must itself be
     * Serializable, such as an ArrayList, because the List interface does not guarantee it.
     */
    private List<PlayProgramBean> programList;//方间节目列表。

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public PlayProgramBean getPlayProgram() {
        return playProgram;
    }

    public void setPlayProgram(PlayProgramBean playProgram) {
        this.playProgram = playProgram;
    }

    public List<PlayProgramBean> getProgramList() {
        return programList;
    }

    public void setProgramList(List<PlayProgramBean> programList) {
        this.programList = programList;
    }

    public static class PlayProgramBean implements Serializable {

        /**
         * Nothing here keeps playDuration between 0 and duration. For example, a progress value
         * computed as 30 of 120 gives 25%, but the caller must handle a duration of 0 or a
         * playDuration larger than duration.
         */
        private int duration;//时长
        private int playDuration;//播放的秒数
        private String programName;//节目的名字
        private String imgUrl;//图片
        private String videoUrl;//播放的电影的路径
        private boolean isPlay;//是否是正在播放
        private String programSummary;//节目描述

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getPlayDuration() {
            return playDuration;
        }

        public void setPlayDuration(int playDuration) {
            this.playDuration = playDuration;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getProgramSummary() {
            return programSummary;
        }

        public void setProgramSummary(String programSummary) {
            this.programSummary = programSummary;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Following boolean bean naming, the getter is isPlay() and the setter is setPlay. Tools
         * that go through these accessors therefore see a property named play, not isPlay.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
