/*
 * Models the topic-of-the-day response as nested holders with plain getters and setters and no
 * logic, so every unset field keeps its Java default: false for success, 0 for ints, null for
 * strings, lists and nested objects. The topic sits in ViewsBean, whose content list holds ordered
 * ContentBean blocks, followed by agree/against counters and an optional MultiVoteDataBean; the
 * comments sit in a separate CommentListBean list. MultiVoteDataBean is the only nested class that
 * extends BaseTopicTodayBean, so it can go straight into a list of rows beside TopicTitleBean,
 * TopicTextBean and the other row types.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

import java.util.List;

/**
 * Topic of the day: the topic and its comments.
 */
public class TopicTodayBean {
    /**
     * Reads false until setSuccess is called; the other fields are not cleared or checked when it
     * is false.
     */
    private boolean success;
    /**
     * Null until set; check it before reading the topic's content or vote data.
     */
    private ViewsBean views;
    /**
     * Null, not an empty list, until set; the getter hands back this same list object, so edits
     * through it change this bean.
     */
    private List<CommentListBean> commentList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ViewsBean getViews() {
        return views;
    }

    public void setViews(ViewsBean views) {
        this.views = views;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * vote 0 means the user has not voted; isAgree is the choice then. multiVote 1 means a
     * multi-option vote follows in multiVoteDataBean.
     */
    public static class ViewsBean {
        private int viewsId;
        private String title;
        private String summary;
        private String imgUrl;
        /**
         * Blocks come back in the order the list holds them; nothing sorts them or checks that
         * each block's type matches the fields it fills.
         */
        private List<ContentBean> content;
        /**
         * Kept as an int rather than a boolean; test vote == 0 for not voted, as no other value is
         * given a meaning here.
         */
        private int vote;
        private int isAgree;
        /**
         * agreeNum and againstNum are stored separately and no share is derived here; with 30
         * agree and 10 against a caller gets 30 / (30 + 10) = 75% agree, and must guard the 0 + 0
         * case.
         */
        private int agreeNum;
        private int againstNum;
        /**
         * Set independently of multiVoteDataBean; check that object for null as well as this flag.
         */
        private int multiVote;
        private MultiVoteDataBean multiVoteDataBean;

        public int getViewsId() {
            return viewsId;
        }

        public void setViewsId(int viewsId) {
            this.viewsId = viewsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public int getVote() {
            return vote;
        }

        public void setVote(int vote) {
            this.vote = vote;
        }

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getAgreeNum() {
            return agreeNum;
        }

        public void setAgreeNum(int agreeNum) {
            this.agreeNum = agreeNum;
        }

        public int getAgainstNum() {
            return againstNum;
        }

        public void setAgainstNum(int againstNum) {
            this.againstNum = againstNum;
        }

        public int getMultiVote() {
            return multiVote;
        }

        public void setMultiVote(int multiVote) {
            this.multiVote = multiVote;
        }

        public MultiVoteDataBean getMultiVoteDataBean() {
            return multiVoteDataBean;
        }

        public void setMultiVoteDataBean(MultiVoteDataBean multiVoteDataBean) {
            this.multiVoteDataBean = multiVoteDataBean;
        }

        /**
         * type: 1 text, 2 image, 3 video, 4 music; content is the text or the url.
         */
        public static class ContentBean {
            /**
             * Defaults to 0, which matches none of the listed codes; any other int is also stored
             * without a check.
             */
            private int type;
            private String content;
            /**
             * videoImgUrl, songName and artistName share names with TopicMusicBean's fields;
             * nothing here clears them when type is 1 or 2.
             */
            private String videoImgUrl;
            private String songName;
            private String artistName;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getVideoImgUrl() {
                return videoImgUrl;
            }

            public void setVideoImgUrl(String videoImgUrl) {
                this.videoImgUrl = videoImgUrl;
            }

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
        }

        /**
         * Multi-option vote, shown as a row of type VOTE.
         */
        public static class MultiVoteDataBean extends BaseTopicTodayBean {
            private String multiVoteTitle;
            /**
             * A plain limit: nothing here counts how many MultiArrayBean entries have hasChoiced
             * set or stops more than this number from being marked.
             */
            private int allowVoteCount;
            /**
             * Stored as given, not summed from the options' count fields, so it can differ from
             * their total.
             */
            private int totalVoteCount;
            /**
             * Kept apart from each option's hasChoiced; updating one does not update the other.
             */
            private boolean userAlreadyChoiced;
            /**
             * Null until set; the options come back in list order.
             */
            private List<MultiArrayBean> multiArray;

            /**
             * The only constructor takes no arguments: it passes VOTE to the superclass and leaves
             * every field at its default until the setters run.
             */
            public MultiVoteDataBean() {
                super(BaseTopicTodayBean.VOTE);
            }

            public String getMultiVoteTitle() {
                return multiVoteTitle;
            }

            public void setMultiVoteTitle(String multiVoteTitle) {
                this.multiVoteTitle = multiVoteTitle;
            }

            public int getAllowVoteCount() {
                return allowVoteCount;
            }

            public void setAllowVoteCount(int allowVoteCount) {
                this.allowVoteCount = allowVoteCount;
            }

            public int getTotalVoteCount() {
                return totalVoteCount;
            }

            public void setTotalVoteCount(int totalVoteCount) {
                this.totalVoteCount = totalVoteCount;
            }

            public boolean isUserAlreadyChoiced() {
                return userAlreadyChoiced;
            }

            public void setUserAlreadyChoiced(boolean userAlreadyChoiced) {
                this.userAlreadyChoiced = userAlreadyChoiced;
            }

            public List<MultiArrayBean> getMultiArray() {
                return multiArray;
            }

            public void setMultiArray(List<MultiArrayBean> multiArray) {
                this.multiArray = multiArray;
            }

            /**
             * An option: its votes and the share shown after voting.
             */
            public static class MultiArrayBean {
                private String candidateName;
                private int count;
                /**
                 * A display string kept as given, not computed from count; with count 12 and
                 * totalVoteCount 48 the share would be 25%, but getPercent returns whatever text
                 * was set.
                 */
                private String percent;
                /**
                 * A per-option mark, independent of userAlreadyChoiced on the enclosing bean.
                 */
                private boolean hasChoiced;

                public String getCandidateName() {
                    return candidateName;
                }

                public void setCandidateName(String candidateName) {
                    this.candidateName = candidateName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                public boolean isHasChoiced() {
                    return hasChoiced;
                }

                public void setHasChoiced(boolean hasChoiced) {
                    this.hasChoiced = hasChoiced;
                }
            }
        }
    }

    /**
     * isAgree: the commenter's own vote on the comment.
     */
    public static class CommentListBean {
        /**
         * CommentBean in TopicTodayCommentBean has no field of this name.
         */
        private int commentId;
        private int userId;
        /**
         * Spelled nickanme in the field, getter and setter; ReplyListBean uses nickname, so the
         * two are read through different getters.
         */
        private String nickanme;
        private String avatar;
        /**
         * Kept as the string given; nothing parses or formats it here.
         */
        private String createTime;
        private String content;
        /**
         * An int stored as given; nothing ties it to the size of any reply list.
         */
        private int replyNum;
        private int isAgree;
        private int agreeNum;
        private int againstNum;

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickanme() {
            return nickanme;
        }

        public void setNickanme(String nickanme) {
            this.nickanme = nickanme;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public int getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(int isAgree) {
            this.isAgree = isAgree;
        }

        public int getAgreeNum() {
            return agreeNum;
        }

        public void setAgreeNum(int agreeNum) {
            this.agreeNum = agreeNum;
        }

        public int getAgainstNum() {
            return againstNum;
        }

        public void setAgainstNum(int againstNum) {
            this.againstNum = againstNum;
        }
    }
}
