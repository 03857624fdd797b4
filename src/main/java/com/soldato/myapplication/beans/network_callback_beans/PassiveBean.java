/*
 * Holds a success flag and a list of user cards, each carrying profile text, presence fields and a
 * list of question entries. PassiveBean wraps the list, PassiveListBean is one card, and
 * QuestionListBean is one entry under a card, so a caller reaches a question through
 * getPassiveList().get(i).getQuestionList().get(j). Every class is a mutable holder with an
 * implicit no-argument constructor and a getter and setter per field, and nothing is validated or
 * derived.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class PassiveBean {

    /**
     * False until set; nothing ties this flag to passiveList, so a true flag does not by itself
     * make the list non-null.
     */
    private boolean success;
    /**
     * Null until setPassiveList is called; the setter stores the given list reference itself, so
     * later changes to that list show through the getter.
     */
    private List<PassiveListBean> passiveList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PassiveListBean> getPassiveList() {
        return passiveList;
    }

    public void setPassiveList(List<PassiveListBean> passiveList) {
        this.passiveList = passiveList;
    }

    public static class PassiveListBean {

        /**
         * Kept as an int here, while PretendLoversBean keeps its userId as a String.
         */
        private int userId;
        private String nickname;
        private String avatar;
        private String background;
        /**
         * Kept as one String rather than a list; nothing in this class splits it.
         */
        private String myAvatars;
        private String selectLabel;
        private int leaguerType;
        private String star;  // star sign
        private boolean isStar;  // the user has given this card a star
        /**
         * A String, not a boolean, so a presence check compares its text and must allow for null
         * before it is set.
         */
        private String isOnLine;  // "Y" when online
        private String lastLoginTime;
        private String schoolName;
        private String grade;
        private String major;
        private String labels;
        private String signature;
        /**
         * Null until set; each entry pairs a questionName with its content.
         */
        private List<QuestionListBean> questionList;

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

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getMyAvatars() {
            return myAvatars;
        }

        public void setMyAvatars(String myAvatars) {
            this.myAvatars = myAvatars;
        }

        public String getSelectLabel() {
            return selectLabel;
        }

        public void setSelectLabel(String selectLabel) {
            this.selectLabel = selectLabel;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public String getStar() {
            return star;
        }

        /**
         * Overloaded with setStar(boolean) below: a String argument sets star and a boolean
         * argument sets isStar, chosen by the argument's static type.
         */
        public void setStar(String star) {
            this.star = star;
        }

        /**
         * Boolean getter for isStar; getStar above returns the String field instead.
         */
        public boolean isStar() {
            return isStar;
        }

        public void setStar(boolean isStar) {
            this.isStar = isStar;
        }

        public String getIsOnLine() {
            return isOnLine;
        }

        public void setIsOnLine(String isOnLine) {
            this.isOnLine = isOnLine;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * One question entry whose questionName and content are both null until set.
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
}
