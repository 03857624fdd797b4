/*
 * Gathers the user's own matching setup (school type, grade range, schools, labels, photos,
 * questions), counters and queue data, the two status-specific parts and passiveList. Every
 * accessor only reads or overwrites its field. Nothing ties status to which of status2 and status3
 * is filled, so readers branch on getStatus and null-check the part they read. The outer class and
 * each nested class implement Serializable, so the whole tree can pass through Java serialization
 * as long as the List objects put into it at runtime are serializable too.
 */
package com.soldato.myapplication.beans.network_callback_beans.meetingyou;

import java.io.Serializable;
import java.util.List;

/**
 * State of "meet new students". status picks the page (2: matching list in status2, 3: matched user
 * in status3); the rest is the user's own matching profile and wishes.
 */
public class NewMeetBean implements Serializable {
    /**
     * Starts false, so a bean whose success was never set reads as a failure; message is a
     * separate text field and is not checked against it.
     */
    private boolean success;
    private String message;
    /**
     * 0 until set, a value that matches neither 2 nor 3, so an unset bean selects neither status
     * part.
     */
    private int status;
    /**
     * An int here, not a boolean like the visible flags in the other beans; 0 until set.
     */
    private int isVisible;
    private String mobile;
    /**
     * Read through isIsRemind and written through setIsRemind, so JavaBeans-style introspection
     * reports a property named isRemind rather than remind.
     */
    private boolean isRemind;
    /**
     * An int count that starts at 0; it is not derived from meetPhotos or any other list in this
     * class.
     */
    private int meetNum;
    /**
     * Independent of the queueNum inside Status2Bean; setting one never updates the other, and
     * both are Strings.
     */
    private String queueNum;
    /**
     * Plain strings, unlike avatarList, whose entries each wrap one url field in an
     * AvatarListBean.
     */
    private List<String> meetPhotos;
    /**
     * Also plain strings, and null until set, like every list in this class.
     */
    private List<String> randAvatars;
    /**
     * schoolType, gradeBeginId and gradeEndId each default to 0 and are set one at a time; the
     * begin and end ids are two stored values, not a range derived from anything here.
     */
    private int schoolType;
    private int gradeBeginId;
    private int gradeEndId;
    /**
     * Each entry pairs a schoolId with a schoolName.
     */
    private List<SchoolListBean> schoolList;
    /**
     * SelectLabelsBean holds only an id and a name, while myLabels entries add an isChoose flag;
     * the two lists use different classes, so entries cannot move between them without copying
     * fields.
     */
    private List<SelectLabelsBean> selectLabels;
    private List<MyLabelsBean> myLabels;
    /**
     * Uses the same AvatarListBean class as MatchListBean.avatarList, so entries from either list
     * can be shared directly.
     */
    private List<AvatarListBean> avatarList;
    /**
     * Uses QuestionListBeanX, which has the same two fields as the three nested QuestionListBean
     * classes but is a distinct type, so a list of one cannot be assigned to a field that expects
     * another.
     */
    private List<QuestionListBeanX> questionList;
    /**
     * status2 and status3 are null until set and can both be set at once; this class does not
     * clear one when the other is set.
     */
    private Status2Bean status2;
    private Status3Bean status3;
    /**
     * Entries are PassiveListBean, a class separate from Status3Bean even though most of their
     * fields match.
     */
    private List<PassiveListBean> passiveList;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isIsRemind() {
        return isRemind;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public int getMeetNum() {
        return meetNum;
    }

    public void setMeetNum(int meetNum) {
        this.meetNum = meetNum;
    }

    public String getQueueNum() {
        return queueNum;
    }

    public void setQueueNum(String queueNum) {
        this.queueNum = queueNum;
    }

    public List<String> getMeetPhotos() {
        return meetPhotos;
    }

    public void setMeetPhotos(List<String> meetPhotos) {
        this.meetPhotos = meetPhotos;
    }

    public List<String> getRandAvatars() {
        return randAvatars;
    }

    public void setRandAvatars(List<String> randAvatars) {
        this.randAvatars = randAvatars;
    }

    public int getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(int schoolType) {
        this.schoolType = schoolType;
    }

    public int getGradeBeginId() {
        return gradeBeginId;
    }

    public void setGradeBeginId(int gradeBeginId) {
        this.gradeBeginId = gradeBeginId;
    }

    public int getGradeEndId() {
        return gradeEndId;
    }

    public void setGradeEndId(int gradeEndId) {
        this.gradeEndId = gradeEndId;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        this.schoolList = schoolList;
    }

    public List<SelectLabelsBean> getSelectLabels() {
        return selectLabels;
    }

    public void setSelectLabels(List<SelectLabelsBean> selectLabels) {
        this.selectLabels = selectLabels;
    }

    /**
     * Returns the stored list itself, so calling setIsChoose on an entry changes the state this
     * bean holds.
     */
    public List<MyLabelsBean> getMyLabels() {
        return myLabels;
    }

    public void setMyLabels(List<MyLabelsBean> myLabels) {
        this.myLabels = myLabels;
    }

    public List<AvatarListBean> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<AvatarListBean> avatarList) {
        this.avatarList = avatarList;
    }

    public List<QuestionListBeanX> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBeanX> questionList) {
        this.questionList = questionList;
    }

    public Status2Bean getStatus2() {
        return status2;
    }

    /**
     * Stores the given object as is, so later changes made through that reference show up in this
     * bean.
     */
    public void setStatus2(Status2Bean status2) {
        this.status2 = status2;
    }

    public Status3Bean getStatus3() {
        return status3;
    }

    public void setStatus3(Status3Bean status3) {
        this.status3 = status3;
    }

    public List<PassiveListBean> getPassiveList() {
        return passiveList;
    }

    public void setPassiveList(List<PassiveListBean> passiveList) {
        this.passiveList = passiveList;
    }

    /**
     * Like every class in this file, declares no serialVersionUID, so Java serialization uses one
     * computed from the class shape, and adding or renaming fields makes earlier serialized forms
     * unreadable.
     */
    public static class SchoolListBean implements Serializable {
        private int schoolId;
        private String schoolName;

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }

    public static class SelectLabelsBean implements Serializable {
        private int labelId;
        private String labelName;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * Like SelectLabelsBean plus isChoose, which starts false on each new entry, so a label counts
     * as not chosen until setIsChoose(true) is called.
     */
    public static class MyLabelsBean implements Serializable {
        private int labelId;
        private String labelName;
        private boolean isChoose;

        public int getLabelId() {
            return labelId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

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
     * Wraps one url; both NewMeetBean.avatarList and MatchListBean.avatarList use this class,
     * because Status2Bean declares no AvatarListBean of its own and the simple name resolves here.
     */
    public static class AvatarListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A question name with its content, held as two Strings that are null until set.
     */
    public static class QuestionListBeanX implements Serializable {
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

    /**
     * Matching in progress: queue place, waiting time and the candidates (offset pages them).
     */
    public static class Status2Bean implements Serializable {
        /**
         * A single String, separate from the top-level avatarList and randAvatars.
         */
        private String avatar;
        private String queueNum;
        /**
         * An int, so it holds at most 2,147,483,647; read as milliseconds, that is about 24.8
         * days. It is 0 until set.
         */
        private int millis;
        /**
         * An int here, while the offsets in MyScoreListBean and OnlineUserBean are Strings, so
         * paging code cannot use one offset type for all of them.
         */
        private int offset;
        private List<MatchListBean> matchList;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getQueueNum() {
            return queueNum;
        }

        public void setQueueNum(String queueNum) {
            this.queueNum = queueNum;
        }

        public int getMillis() {
            return millis;
        }

        public void setMillis(int millis) {
            this.millis = millis;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<MatchListBean> getMatchList() {
            return matchList;
        }

        public void setMatchList(List<MatchListBean> matchList) {
            this.matchList = matchList;
        }

        /**
         * One candidate. labels and selectLabels are single Strings here, not lists of label
         * objects as at the top level.
         */
        public static class MatchListBean implements Serializable {
            private int userId;
            private String nickname;
            private String avatar;
            /**
             * isOnLine is a String, not a boolean, so code must compare its text rather than test
             * it as a flag.
             */
            private String isOnLine;
            private String lastLoginTime;
            private int leaguerType;
            private String schoolName;
            /**
             * An int here, while Status3Bean and PassiveListBean hold grade as a String, so moving
             * a value between them needs a conversion.
             */
            private int grade;
            private String major;
            private String star;
            private String labels;
            private String selectLabels;
            private String signature;
            private List<AvatarListBean> avatarList;
            /**
             * Resolves to Status2Bean.QuestionListBean, not to the outer QuestionListBeanX or to
             * the other nested QuestionListBean classes.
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

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public String getLabels() {
                return labels;
            }

            public void setLabels(String labels) {
                this.labels = labels;
            }

            public String getSelectLabels() {
                return selectLabels;
            }

            public void setSelectLabels(String selectLabels) {
                this.selectLabels = selectLabels;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public List<AvatarListBean> getAvatarList() {
                return avatarList;
            }

            public void setAvatarList(List<AvatarListBean> avatarList) {
                this.avatarList = avatarList;
            }

            public List<QuestionListBean> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<QuestionListBean> questionList) {
                this.questionList = questionList;
            }
        }

        /**
         * Same two fields as QuestionListBeanX, but a separate class scoped to Status2Bean.
         */
        public static class QuestionListBean implements Serializable {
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

    /**
     * The matched user.
     */
    public static class Status3Bean implements Serializable {
        private int userId;
        /**
         * A String here, unlike the int leaguerType beside it; null until set.
         */
        private String userType;
        private String nickname;
        private String avatar;
        private String isOnLine;
        private String lastLoginTime;
        private int leaguerType;
        private String schoolName;
        private String grade;
        private String major;
        private String star;
        /**
         * A single String here, while the top level keeps labels as lists of label objects.
         */
        private String labels;
        private String signature;
        /**
         * One String, not the list of avatar objects used elsewhere in this class.
         */
        private String myAvatars;
        /**
         * Defaults to 0, so an unset score and a score of 0 read the same.
         */
        private int judgeScore;
        /**
         * Present only here; PassiveListBean has every other field of this class but no
         * selectLabel.
         */
        private String selectLabel;
        /**
         * Resolves to Status3Bean.QuestionListBean, a type distinct from those in PassiveListBean
         * and Status2Bean.
         */
        private List<QuestionListBean> questionList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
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

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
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

        public String getMyAvatars() {
            return myAvatars;
        }

        public void setMyAvatars(String myAvatars) {
            this.myAvatars = myAvatars;
        }

        public int getJudgeScore() {
            return judgeScore;
        }

        public void setJudgeScore(int judgeScore) {
            this.judgeScore = judgeScore;
        }

        public String getSelectLabel() {
            return selectLabel;
        }

        public void setSelectLabel(String selectLabel) {
            this.selectLabel = selectLabel;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * Scoped to Status3Bean; it has the same two String fields as the other question classes.
         */
        public static class QuestionListBean implements Serializable {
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

    /**
     * A user who matched me.
     */
    public static class PassiveListBean implements Serializable {
        /**
         * userId is an int here, as in Status3Bean and MatchListBean; it is 0 until set, so an
         * unset row reads as user 0.
         */
        private int userId;
        private String userType;
        private String nickname;
        private String avatar;
        private String isOnLine;
        private String lastLoginTime;
        private int leaguerType;
        private String schoolName;
        /**
         * A String, as in Status3Bean, so these two classes agree on grade even though
         * MatchListBean uses an int.
         */
        private String grade;
        private String major;
        private String star;
        private String labels;
        private String signature;
        private String myAvatars;
        /**
         * As in Status3Bean, reads 0 both when unset and when the score is 0.
         */
        private int judgeScore;
        private List<QuestionListBean> questionList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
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

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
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

        public String getMyAvatars() {
            return myAvatars;
        }

        public void setMyAvatars(String myAvatars) {
            this.myAvatars = myAvatars;
        }

        public int getJudgeScore() {
            return judgeScore;
        }

        public void setJudgeScore(int judgeScore) {
            this.judgeScore = judgeScore;
        }

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(List<QuestionListBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * Scoped to PassiveListBean, so its lists cannot be assigned to Status3Bean.questionList
         * even though both classes hold the same fields.
         */
        public static class QuestionListBean implements Serializable {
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
