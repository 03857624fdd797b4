/*
 * Holds a page of topics: a success flag, a message text, an offset string and a list of
 * TopicListBean1 rows. Each row carries author data, a title, a status code, two file strings and
 * a list of ImageInfosBean sizes. MyTopicListBean rows also use ImageInfosBean as the element type
 * of their imageInfos, so one class serves both beans. Nothing here computes or checks values.
 */
package com.soldato.myapplication.beans.network_callback_beans.topic;

import java.util.List;

/**
 * One page of small-talk topics; offset is the cursor for the next page.
 */
public class TopicListBean {
    private boolean success;
    private String message;
    /**
     * offset is a String carried as-is, unlike the int nextPage of MyTopicListBean, so the two
     * topic lists page in different ways.
     */
    private String offset;
    /**
     * topicList stays null until set, so readers must handle an absent list as well as an empty
     * page.
     */
    private List<TopicListBean1> topicList;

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

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<TopicListBean1> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean1> topicList) {
        this.topicList = topicList;
    }

    /**
     * status 0 is visible. files is the thumbnail, sourceFiles the full image.
     */
    public static class TopicListBean1 {
        private int id;
        private int userId;
        private String nickname;
        private String avatar;
        /**
         * authentication defaults to false when never set.
         */
        private boolean authentication;
        /**
         * type and leaguerType are int codes with no named values and no range check; both read 0
         * when unset.
         */
        private int type;
        /**
         * sex is an int, as in MyTopicListBean rows.
         */
        private int sex;
        private int leaguerType;
        private String schoolName;
        private String createTime;
        private String title;
        /**
         * An unset status stays 0, so a row with no status reads the same as one set to 0.
         */
        private int status;
        private String files;
        /**
         * sourceFiles sits next to files as a separate raw string; neither is split or checked
         * here.
         */
        private String sourceFiles;
        /**
         * imageInfos is stored apart from files, so its length is not tied to how many names files
         * holds.
         */
        private List<ImageInfosBean> imageInfos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public String getSourceFiles() {
            return sourceFiles;
        }

        public void setSourceFiles(String sourceFiles) {
            this.sourceFiles = sourceFiles;
        }

        public List<ImageInfosBean> getImageInfos() {
            return imageInfos;
        }

        public void setImageInfos(List<ImageInfosBean> imageInfos) {
            this.imageInfos = imageInfos;
        }

        /**
         * Pixel size of an image.
         */
        public static class ImageInfosBean {
            /**
             * length and width are ints that read 0 when unset, so a reader that divides one by
             * the other, for example for an aspect ratio, must guard against 0.
             */
            private int length;
            private int width;

            public int getLength() {
                return length;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }
}
