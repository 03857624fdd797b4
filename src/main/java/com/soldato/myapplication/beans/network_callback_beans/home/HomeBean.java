/*
 * One page of the home feed: a success flag, a message, the offset cursor and the rows. The nested
 * ListBean bundles a post's core data in DataDtoBean with its comments, its likes and an optional
 * music or video object, and implements MultiItemEntity so that its type also picks its adapter
 * layout. All classes are plain holders: their accessors store and return fields without checks,
 * and a reference field that the reply leaves out stays null.
 */
package com.soldato.myapplication.beans.network_callback_beans.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the feed; offset is the cursor for the next page. The rows are left_menu.ListBean.
 * HomeBean.ListBean is the older row shape still used by HomeAdapter and its comment views.
 */
public class HomeBean {
    private boolean success;
    private String message;
    /**
     * offset is kept as a String, so it can be handed back for the next page without number
     * conversion; it is null when the reply omits it.
     */
    private String offset;
    /**
     * Written with the full package name because, inside HomeBean, the short name ListBean
     * resolves to the nested class below; shortening it would silently switch the element type to
     * the older row.
     */
    private List<com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean> list;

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

    public List<com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean> getList() {
        return list;
    }

    public void setList(List<com.soldato.myapplication.beans.network_callback_beans.left_menu.ListBean> list) {
        this.list = list;
    }

    /**
     * Feed row of the older shape. type (also the item type): 1 ask, 2 team, 3 share, 4 group,
     * 5 watch-movie room, 6 topic of the day.
     */
    public static class ListBean implements MultiItemEntity {
        /**
         * type feeds both getType and getItemType, so changing it also changes which layout the
         * adapter picks for the row.
         */
        private int type;
        private boolean top;
        private DataDtoBean dataDto;
        /**
         * commentList and pointList are null, not empty, when the reply omits them, and iterating
         * a null list throws NullPointerException.
         */
        private List<CommentListBean> commentList;
        private List<PointList> pointList;
        /**
         * music and video are separate optional objects; which one a post uses follows the
         * filetype values described on DataDtoBean, and each stays null unless set.
         */
        private MusicBean music;
        private VideoBean video;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public DataDtoBean getDataDto() {
            return dataDto;
        }

        public void setDataDto(DataDtoBean dataDto) {
            this.dataDto = dataDto;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public List<PointList> getPointList() {
            return pointList;
        }

        public void setPointList(List<PointList> pointList) {
            this.pointList = pointList;
        }

        public MusicBean getMusic() {
            return music;
        }

        public void setMusic(MusicBean music) {
            this.music = music;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        @Override
        public int getItemType() {
            return type;
        }

        /**
         * filetype: 1 text, 2 images (files and sourceImgs are comma lists), 3 video, 4 music.
         * expand is local state: whether the text is shown in full.
         */
        public static class DataDtoBean {
            /**
             * id identifies the post itself; userId, nickname, avatar, sex, leaguerType and
             * schoolName describe its author, so a row holds the author's details and needs no
             * separate lookup to draw them.
             */
            private int id;
            private int userId;
            private String nickname;
            private String avatar;
            private int sex;
            private int leaguerType;
            private String schoolName;
            /**
             * createTime is kept as unparsed text, formatted or parsed wherever it is shown.
             */
            private String createTime;
            private String title;
            private int filetype;
            /**
             * Both are raw strings that a caller splits on commas, e.g. "a.jpg,b.jpg" splits into
             * the two entries "a.jpg" and "b.jpg".
             */
            private String files;
            private String sourceImgs;
            /**
             * isPoint and pointNum are separate fields, so a local change to one does not update
             * the other; both have to be set for a state and its count to agree.
             */
            private int isPoint;
            private int pointNum;
            private int commentNum;
            private boolean follow;
            /**
             * isJoin, currentSignup and msgswitch are raw ints with no decoding here; 0 is also
             * what each reads when absent.
             */
            private int isJoin;
            private int currentSignup;
            private int msgswitch;
            /**
             * TeamMemberBean is Serializable while DataDtoBean is not, so member entries can be
             * written with Java serialization, for example as Intent extras, but the post that
             * holds them cannot.
             */
            private List<TeamMemberBean> memberList;
            /**
             * One class carries fields for every post kind, so each row also holds fields its type
             * does not use, and those keep Java defaults, null or 0, when the reply omits them.
             */
            private String imgUrl;
            private int viewsId;
            private int roomId;
            private int watchNum;
            /**
             * watchAvatars is a single string, like files, rather than a list, so the caller
             * splits it to get separate avatars.
             */
            private String watchAvatars;
            private boolean expand;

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

            public String getSourceImgs() {
                return sourceImgs;
            }

            public void setSourceImgs(String sourceImgs) {
                this.sourceImgs = sourceImgs;
            }

            public int getIsPoint() {
                return isPoint;
            }

            public void setIsPoint(int isPoint) {
                this.isPoint = isPoint;
            }

            public int getPointNum() {
                return pointNum;
            }

            public void setPointNum(int pointNum) {
                this.pointNum = pointNum;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public boolean isFollow() {
                return follow;
            }

            public void setFollow(boolean follow) {
                this.follow = follow;
            }

            public int getIsJoin() {
                return isJoin;
            }

            public void setIsJoin(int isJoin) {
                this.isJoin = isJoin;
            }

            public int getCurrentSignup() {
                return currentSignup;
            }

            public void setCurrentSignup(int currentSignup) {
                this.currentSignup = currentSignup;
            }

            public int getMsgswitch() {
                return msgswitch;
            }

            public void setMsgswitch(int msgswitch) {
                this.msgswitch = msgswitch;
            }

            public List<TeamMemberBean> getMemberList() {
                return memberList;
            }

            public void setMemberList(List<TeamMemberBean> memberList) {
                this.memberList = memberList;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getViewsId() {
                return viewsId;
            }

            public void setViewsId(int viewsId) {
                this.viewsId = viewsId;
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

            public String getWatchAvatars() {
                return watchAvatars;
            }

            public void setWatchAvatars(String watchAvatars) {
                this.watchAvatars = watchAvatars;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            /**
             * Serializable with no serialVersionUID, so the JVM derives one from the class shape,
             * and adding or renaming a field makes data written before the change unreadable.
             */
            public static class TeamMemberBean implements Serializable {
                /**
                 * userId is a String here, unlike the int DataDtoBean.userId, so matching a member
                 * against the post's author needs a conversion.
                 */
                private String userId;
                private String avatar;
                private String nickname;

                public TeamMemberBean() {
                }

                /**
                 * Builds a member locally; the arguments come in the same order as the fields,
                 * userId, avatar, nickname, and all three are Strings, so a swap still compiles.
                 */
                public TeamMemberBean(String userId, String avatar, String nickname) {
                    this.userId = userId;
                    this.avatar = avatar;
                    this.nickname = nickname;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }

        /**
         * level 1 is a comment, deeper levels replies to it; type and toType 1 mark a plain (not
         * private) reply.
         */
        public static class CommentListBean {
            private int id;
            /**
             * commentId and replyId hold ids of other entries; each reads 0 when the reply omits
             * it, which cannot be told apart from an explicit 0.
             */
            private int commentId;
            private int replyId;
            private int level;
            private int type;
            private int userId;
            private String nickname;
            /**
             * toUserId reads 0 and toNickname null when they are not sent, so text that names the
             * user being answered needs a null check first.
             */
            private int toType;
            private int toUserId;
            private String toNickname;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getReplyId() {
                return replyId;
            }

            public void setReplyId(int replyId) {
                this.replyId = replyId;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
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

            public int getToType() {
                return toType;
            }

            public void setToType(int toType) {
                this.toType = toType;
            }

            public int getToUserId() {
                return toUserId;
            }

            public void setToUserId(int toUserId) {
                this.toUserId = toUserId;
            }

            public String getToNickname() {
                return toNickname;
            }

            public void setToNickname(String toNickname) {
                this.toNickname = toNickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * A user who liked the post.
         */
        public static class PointList {
            /**
             * id is a String here, while DataDtoBean.userId and CommentListBean.userId are ints,
             * so matching a liker against those ids needs a conversion.
             */
            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Song data for a post: songName and artistName as text plus the strings ossPic and
         * ossUrl, each null when not sent.
         */
        public static class MusicBean {
            private String songName;
            private String artistName;
            private String ossPic;
            private String ossUrl;

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getArtistName() {
                return artistName;
            }

            public void setArtistName(String artistName) {
                this.artistName = artistName;
            }

            public String getOssPic() {
                return ossPic;
            }

            public void setOssPic(String ossPic) {
                this.ossPic = ossPic;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }
        }

        /**
         * ListBean.video stays null unless set, so reaching videoImg or convertUrl needs that
         * reference checked first.
         */
        public static class VideoBean {
            private String videoImg;
            private String convertUrl;

            public String getVideoImg() {
                return videoImg;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }

            public String getConvertUrl() {
                return convertUrl;
            }

            public void setConvertUrl(String convertUrl) {
                this.convertUrl = convertUrl;
            }
        }
    }
}
