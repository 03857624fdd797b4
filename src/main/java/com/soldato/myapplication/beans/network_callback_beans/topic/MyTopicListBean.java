/*
 * Holds one page of the caller's topics: the root has a success flag and an EntityBean, which
 * carries the ListBean rows plus hasNextPage and nextPage for paging. Each row repeats most fields
 * of TopicListBean.TopicListBean1 and reuses its ImageInfosBean for image sizes, so the two
 * classes share that type and change together. There is no logic here; every field is stored as
 * given.
 */
package com.soldato.myapplication.beans.network_callback_beans.topic;

import java.util.List;

/**
 * One page of my small-talk topics; nextPage is the next page number.
 */
public class MyTopicListBean {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        /**
         * hasNextPage and nextPage are stored independently, nothing keeps them consistent, and an
         * unset nextPage reads as 0. This has the opposite sense of isLastPage in
         * LogAccountRecordBean, so a shared paging helper must negate one of them.
         */
        private boolean hasNextPage;
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * status 0 is visible. files is the thumbnail, sourceFiles the full image.
         */
        public static class ListBean {
            /**
             * id and userId are ints and read 0 when never set.
             */
            private int id;
            private int userId;
            private String nickname;
            private String avatar;
            /**
             * sex is an int here, while the search user beans keep sex as a String.
             */
            private int sex;
            private String schoolName;
            private String createTime;
            private String title;
            /**
             * An unset status reads as 0, the same as a status set to 0, so the two cannot be told
             * apart.
             */
            private int status;
            /**
             * files and sourceFiles are separate raw strings; nothing ties their counts to each
             * other or to imageInfos.
             */
            private String files;
            private String sourceFiles;
            /**
             * Uses the nested type of TopicListBean, so any change to
             * TopicListBean1.ImageInfosBean changes this list too. This row lacks the
             * authentication, type and leaguerType fields of TopicListBean1.
             */
            private List<TopicListBean.TopicListBean1.ImageInfosBean> imageInfos;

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

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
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

            public List<TopicListBean.TopicListBean1.ImageInfosBean> getImageInfos() {
                return imageInfos;
            }

            public void setImageInfos(List<TopicListBean.TopicListBean1.ImageInfosBean> imageInfos) {
                this.imageInfos = imageInfos;
            }
        }
    }
}
