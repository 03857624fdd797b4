/*
 * Models a combined search reply: a user list of UserBean and an activity list of ListBean. Both
 * extend SearchBaseBean, so one mixed list can hold user rows and post rows, each tagged through
 * the SearchBaseBean constructor with USER or CONTENT. UserBean has a second constructor for
 * entries built in code, whose avatar is an int rather than a String. ListBean nests DataDtoBean
 * for text and file data, plus a VideoBean and a MusicBean that each carry one image string.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

/**
 * Search over everything: matching users and posts (activity), one page; offset is the cursor for
 * the next page.
 */
public class SearchSynthesizeBean {
    private boolean success;
    private String offset;
    private List<UserBean> user;
    private List<ListBean> activity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public List<ListBean> getActivity() {
        return activity;
    }

    public void setActivity(List<ListBean> activity) {
        this.activity = activity;
    }

    /**
     * A user hit. avatar is a url, or a drawable id for the local "more" entry.
     */
    public static class UserBean extends SearchBaseBean {
        private int userId;
        private String nickname;
        /**
         * avatar is an Object so it can hold either a String or the Integer from the second
         * constructor; readers must check the runtime type, for example with instanceof, before
         * using it.
         */
        private Object avatar;
        private String sex;

        /**
         * Tags the row with USER through SearchBaseBean and leaves every field at its default, so
         * sex stays null.
         */
        public UserBean() {
            super(USER);
        }

        /**
         * Builds a user row in code. The int avatar is boxed to an Integer. userId goes through
         * Integer.parseInt, so "42" becomes 42, while null, "" or "abc" throws
         * NumberFormatException out of the constructor. sex is set to "", so unlike with the other
         * constructor it is never null.
         */
        public UserBean(int avatar, String nickname, String userId) {
            super(USER);
            this.avatar = avatar;
            this.nickname = nickname;
            this.userId = Integer.parseInt(userId);
            this.sex = "";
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

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }

    /**
     * A post hit.
     */
    public static class ListBean extends SearchBaseBean {
        /**
         * dataDto, video and music are independent fields; nothing ties which one is set to
         * dataDto.filetype, so any of them may be null.
         */
        private DataDtoBean dataDto;
        private VideoBean video;
        private MusicBean music;

        /**
         * Tags the row with CONTENT through SearchBaseBean, so a mixed list can tell post rows
         * from user rows.
         */
        public ListBean() {
            super(CONTENT);
        }

        public DataDtoBean getDataDto() {
            return dataDto;
        }

        public void setDataDto(DataDtoBean dataDto) {
            this.dataDto = dataDto;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        public MusicBean getMusic() {
            return music;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        /**
         * filetype: 0 or 1 text, 2 images (files is a comma list), 3 video, 4 music.
         */
        public static class DataDtoBean {
            private int id;
            private String title;
            private String nickname;
            private String schoolName;
            private String avatar;
            /**
             * filetype is an int with no range check; an unset value reads as 0.
             */
            private int filetype;
            /**
             * files is kept as one raw string; splitting it, for example "a.jpg,b.jpg" into two
             * names, is the caller's job.
             */
            private String files;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getFiletype() {
                return filetype;
            }

            public void setFiletype(int filetype) {
                this.filetype = filetype;
            }

            public String getFiles() {
                return files;
            }

            public void setFiles(String files) {
                this.files = files;
            }
        }

        public static class VideoBean {
            /**
             * Cover image of a video post; the video itself is not held here.
             */
            private String videoImg;

            public String getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }
        }

        public static class MusicBean {
            /**
             * Picture for a music post, held as a String.
             */
            private String ossPic;

            public String getOssPic() {
                return ossPic;
            }

            public void setOssPic(String ossPic) {
                this.ossPic = ossPic;
            }
        }
    }
}
