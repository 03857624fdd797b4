/*
 * Models one post, either as a feed or user-centre row or as a whole post-detail reply, and
 * decides which layout each row gets. getItemType is the core: it reads the transient self flag,
 * the post type, dataDto.filetype and the number of comma-separated entries in dataDto.files, then
 * maps them to one of two numbering schemes. The nested beans hold the post body, comments, likes,
 * video, music, link and recommended users, and all are Serializable. Because ad and self are
 * transient, Java serialization drops them, so a deserialized copy has no ad and always takes the
 * feed numbering.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of the feed or of a user centre (also the reply of the post detail request).
 * ad and self are set locally and never read from JSON.
 */
public class ListBean implements MultiItemEntity, Serializable {
    private boolean success;
    private String message;
    /**
     * Only 2, 6, 12, 13, 15 and 16 set the feed layout directly; any other value, including 3 for
     * a share, leaves the choice to dataDto.filetype.
     */
    private int type;
    /**
     * top, isTop and topStatus are three separate fields of different types, each with its own
     * accessors; nothing here keeps them in step.
     */
    private boolean top;
    private double isTop;
    private int topStatus;
    private int recommend;
    private int visibleType;
    private String chatGroupId;
    private String chatGroupName;
    private String showCreateTimeCn;
    /**
     * May be null: getItemType then treats the post as text with no images, giving 10 for a share
     * in the feed and 0 in a user centre.
     */
    private DataDtoBean dataDto;
    /**
     * Stored by reference, unlike pointList, which setPointList copies.
     */
    private List<CommentListBean> commentList;
    private List<PointList> pointList;
    private VideoBean video;
    private MusicBean music;
    private LinkBean link;
    private List<UserBean> user;
    /**
     * transient, so Java serialization skips it and a deserialized copy holds null here.
     */
    private transient TTNativeExpressAd ad;
    /**
     * Has a setter but no getter; getItemType is its only reader, and a new object starts with the
     * feed numbering.
     */
    private transient boolean self;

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

    public double getIsTop() {
        return isTop;
    }

    public void setIsTop(double isTop) {
        this.isTop = isTop;
    }

    public int getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(int topStatus) {
        this.topStatus = topStatus;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getVisibleType() {
        return visibleType;
    }

    public void setVisibleType(int visibleType) {
        this.visibleType = visibleType;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    public void setChatGroupName(String chatGroupName) {
        this.chatGroupName = chatGroupName;
    }

    public String getShowCreateTimeCn() {
        return showCreateTimeCn;
    }

    public void setShowCreateTimeCn(String showCreateTimeCn) {
        this.showCreateTimeCn = showCreateTimeCn;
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

    public LinkBean getLink() {
        return link;
    }

    public void setLink(LinkBean link) {
        this.link = link;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    /**
     * Returns the bean's own copy, so edits made through it do change this bean.
     */
    public List<PointList> getPointList() {
        return pointList;
    }

    /**
     * Keeps a copy of the given list.
     */
    public void setPointList(List<? extends PointList> pointList) {
        // A List<? extends PointList> cannot be stored in a List<PointList> field without a copy,
        // so a list of PointListBean is copied into a new ArrayList; later changes to the caller's
        // list therefore don't reach this bean, and null stays null.
        this.pointList = pointList == null ? null : new ArrayList<PointList>(pointList);
    }

    /**
     * Marks a row of a user centre list, which SelfCenterAdapter lays out with its own item types.
     */
    public void setSelf(boolean self) {
        this.self = self;
    }

    /**
     * type: 2 team, 3 share, 6 topic of the day, 12 team recommendation, 13 user recommendation,
     * 15 ad, 16 the quick-publish row. Shares (and, in a user centre, team posts) are laid out by
     * dataDto.filetype: 1 text, 2 images (by count), 3 or 1003 video, 4 music, 5 link.
     * In the feed (SomethingNewAdapter): text 10, 1..6 images 1..6, video 7, music 8, link 14,
     * topic 9, team 11, and 12, 13, 15, 16 as their type. In a user centre (SelfCenterAdapter):
     * text 0, 1..4 images 1..4, 5 or more images 5, music 6, video 7, link 8.
     */
    @Override
    public int getItemType() {
        // Computed before any branch, so neither branch below needs its own null check on dataDto.
        int filetype = dataDto == null ? 1 : dataDto.getFiletype();
        // The count is taken even for video, music or link posts, where it has no effect on the
        // result.
        int images = imageCount();
        // self is tested before type, so in a user centre a team post (type 2) or an ad row (type
        // 15) is still laid out by filetype, never as 11 or 15.
        if (self) {
            switch (filetype) {
                // Video (3 or 1003) returns 7, music 6 and link 8 ahead of any image count, so a
                // video post with a files string still shows as video.
                case 3:
                case 1003:
                    return 7;
                case 4:
                    return 6;
                case 5:
                    return 8;
                default:
                    // Text and image posts share this branch, and so does any unknown filetype: 0
                    // files gives 0 (text), 3 files give 3, and 9 files give min(9, 5) = 5.
                    return Math.min(images, 5);
            }
        }
        // In the feed the post type wins over filetype: a type 2 team post returns 11 and a type 6
        // topic returns 9, whatever dataDto holds.
        switch (type) {
            case 2:
                return 11;
            case 6:
                return 9;
            // These types are already their own layout keys, so they pass through unchanged.
            case 12:
            case 13:
            case 15:
            case 16:
                return type;
        }
        // Types not matched above, such as 3 (share), reach this switch and are laid out by
        // content.
        switch (filetype) {
            case 2:
                // An image post with no files falls back to text: null or empty files gives 10, 4
                // urls give 4, and 7 urls give min(7, 6) = 6.
                return images == 0 ? 10 : Math.min(images, 6);
            case 3:
            case 1003:
                return 7;
            // Music and link get 8 and 14 in the feed but 6 and 8 in a user centre, so key 8 means
            // music here and link there, and the two schemes cannot be mixed in one adapter.
            case 4:
                return 8;
            case 5:
                return 14;
            default:
                // Filetype 1 and any value not listed, such as 0 when dataDto has no filetype set,
                // land on the text layout 10.
                return 10;
        }
    }

    /**
     * Number of image urls in dataDto.files, used only by getItemType.
     */
    private int imageCount() {
        // Null and empty are caught here: split on null would throw, and "".split(",") returns one
        // empty element, which would count as one image.
        if (dataDto == null || dataDto.getFiles() == null || dataDto.getFiles().isEmpty()) {
            return 0;
        }
        // Counts comma-separated parts, not checked urls: "a,b,c" gives 3; split drops trailing
        // empty parts, so "a,b," gives 2, while "a,,b" gives 3. Commas inside one url are stored
        // as "@@@", so they don't add to the count.
        return dataDto.getFiles().split(",").length;
    }

    /**
     * filetype: 1 text, 2 images (files and sourceImgs are comma lists, "@@@" standing for a comma
     * inside one url), 3 video (1003 while a local upload), 4 music, 5 link. local marks a
     * placeholder shown before the upload finishes; expand is local state.
     */
    public static class DataDtoBean implements Serializable {
        private int id;
        private int userId;
        private String nickname;
        private String avatar;
        private int sex;
        private int leaguerType;
        private boolean authentication;
        private String schoolName;
        private String createTime;
        private String title;
        private int filetype;
        /**
         * Only this string feeds imageCount; sourceImgs and imageInfos have no effect on the
         * layout chosen.
         */
        private String files;
        private String sourceImgs;
        /**
         * Nothing here checks that this list has one entry per url in files.
         */
        private List<ImageInfosBean> imageInfos;
        /**
         * isPoint and isJoin are ints while follow is a boolean; this class gives their numbers no
         * meaning.
         */
        private int isPoint;
        private int pointNum;
        private int commentNum;
        private boolean follow;
        /**
         * An int here, whereas HomeTeamListDataBean holds isJoin as a boolean, so a value can't be
         * copied between them without a conversion.
         */
        private int isJoin;
        private int currentSignup;
        private int msgswitch;
        /**
         * Entries carry only an avatar; the one-argument TeamMemberBean constructor builds one
         * from an avatar string in a single call.
         */
        private List<TeamMemberBean> memberList;
        private int tagId;
        private String imgUrl;
        private int viewsId;
        private int roomId;
        private String imgBackGroundPath;
        private String describes;
        private boolean local;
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

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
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

        public List<ImageInfosBean> getImageInfos() {
            return imageInfos;
        }

        public void setImageInfos(List<ImageInfosBean> imageInfos) {
            this.imageInfos = imageInfos;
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

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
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

        public String getImgBackGroundPath() {
            return imgBackGroundPath;
        }

        public void setImgBackGroundPath(String imgBackGroundPath) {
            this.imgBackGroundPath = imgBackGroundPath;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        /**
         * Pixel size of an image.
         */
        public static class ImageInfosBean implements Serializable {
            /**
             * Both are ints that default to 0 when not set, so dividing by either needs a zero
             * check.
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

        public static class TeamMemberBean implements Serializable {
            private String avatar;

            public TeamMemberBean() {
            }

            public TeamMemberBean(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }

    /**
     * level 1 is a comment (item type 1), deeper levels replies (item type 2). type 1 is a plain
     * reply, 3 a private one; ower marks the post's author.
     */
    public static class CommentListBean implements MultiItemEntity, Serializable {
        private int commentId;
        private int replyId;
        /**
         * Only this field sets the item type, and type plays no part in it; any value of 1 or
         * below, including the default 0, counts as a comment.
         */
        private int level;
        private int type;
        private int userId;
        private String nickname;
        private String avatar;
        private boolean ower;
        private int toType;
        private int toUserId;
        private String toNickname;
        private String content;
        private String files;
        private String sourceImgs;
        /**
         * The element type is CommentListBean.ImageInfosBean, a class separate from
         * DataDtoBean.ImageInfosBean despite having the same fields, so a list of one can't be
         * assigned to a field of the other.
         */
        private List<ImageInfosBean> imageInfos;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public boolean isOwer() {
            return ower;
        }

        public void setOwer(boolean ower) {
            this.ower = ower;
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

        public List<ImageInfosBean> getImageInfos() {
            return imageInfos;
        }

        public void setImageInfos(List<ImageInfosBean> imageInfos) {
            this.imageInfos = imageInfos;
        }

        /**
         * level 0 (unset) and 1 both give 1; levels 2, 3 and deeper all give 2, so every reply
         * depth shares one layout.
         */
        @Override
        public int getItemType() {
            return level <= 1 ? 1 : 2;
        }

        /**
         * Pixel size of an image.
         */
        public static class ImageInfosBean implements Serializable {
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

    /**
     * A user who liked the post.
     */
    public static class PointList implements Serializable {
        /**
         * id is a String here, while user ids elsewhere in this file are ints.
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
     * Element type of the empty like lists of local placeholders.
     */
    public static class PointListBean extends PointList {
    }

    /**
     * progress is the local playback position.
     */
    public static class VideoBean implements Serializable {
        private String videoImg;
        private String convertUrl;
        private String sourceUrl;
        /**
         * No unit is set in this class; a new object starts at 0.
         */
        private int progress;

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

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    public static class MusicBean implements Serializable {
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

    public static class LinkBean implements Serializable {
        private String linkName;
        private String linkPic;
        private String linkAddress;

        public String getLinkName() {
            return linkName;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public String getLinkPic() {
            return linkPic;
        }

        public void setLinkPic(String linkPic) {
            this.linkPic = linkPic;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }
    }

    /**
     * A recommended user.
     */
    public static class UserBean implements Serializable {
        private int userId;
        private String nickname;
        private String avatar;
        private String schoolName;
        /**
         * A raw int; this class gives its values no meaning.
         */
        private int recommendType;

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

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public int getRecommendType() {
            return recommendType;
        }

        public void setRecommendType(int recommendType) {
            this.recommendType = recommendType;
        }
    }
}
