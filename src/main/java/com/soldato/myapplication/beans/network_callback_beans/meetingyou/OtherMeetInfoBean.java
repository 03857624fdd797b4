/*
 * Holds a meeting profile: url wrappers, labels with a chosen flag, question-and-content pairs and
 * a success flag. Its nested classes share names with those in NewMeetBean but are separate types
 * that do not implement Serializable. MyLabelsBean here has no labelId, so entries cannot move
 * between the two beans without copying fields.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.util.List;

public class OtherMeetInfoBean {
    /**
     * Starts false, so a bean whose success was never set reads as a failure.
     */
    private boolean success;
    private List<AvatarListBean> avatarList;
    private List<MyLabelsBean> myLabels;
    private List<QuestionListBean> questionList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<AvatarListBean> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<AvatarListBean> avatarList) {
        this.avatarList = avatarList;
    }

    public List<MyLabelsBean> getMyLabels() {
        return myLabels;
    }

    public void setMyLabels(List<MyLabelsBean> myLabels) {
        this.myLabels = myLabels;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public static class AvatarListBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class MyLabelsBean {
        private String labelName;
        /**
         * Starts false on each new entry and is read through isIsChoose.
         */
        private boolean isChoose;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean isIsChoose() {
            return isChoose;
        }

        public void setIsChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }
    }

    /**
     * Same fields as NewMeetBean.QuestionListBeanX, but a separate class.
     */
    public static class QuestionListBean {
        private String questionName;
        private String content;

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
