/*
 * Bundles the data for one user centre screen into a single object: the top-level flags and code,
 * the nested UserBean with profile text and counters, the viewer's follow flag, a point count, the
 * page cursor, the pinned entry and the page's entries. Every member is a field with a getter and
 * setter and no logic, so the object holds exactly what was last set. The nested UserBean is a
 * separate type from the common UserBean used by LoginBean, though both share the name.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

/**
 * A user centre: the user, the viewer's follow state and one page of posts (nextPage is the next
 * page number); topActivity is the pinned post.
 */
public class SelfBean {
    private boolean success;
    private String message;
    /**
     * The code is a String, unlike the int counters here; compare it with equals.
     */
    private String code;
    private UserBean user;
    /**
     * The getter is named isIsFollow and the setter setIsFollow, following the field name as it
     * stands.
     */
    private boolean isFollow;
    /**
     * Separate from user.pointCount; nothing here keeps the two in step.
     */
    private int myPointCount;
    /**
     * An int page number: it reads 0 until set, so 0 is also what an absent value looks like.
     */
    private int nextPage;
    /**
     * A single entry, not a list; null when no pinned entry was set.
     */
    private ListBean topActivity;
    /**
     * Null until set; guard before iterating.
     */
    private List<ListBean> list;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isIsFollow() {
        return isFollow;
    }

    public void setIsFollow(boolean isFollow) {
        this.isFollow = isFollow;
    }

    public int getMyPointCount() {
        return myPointCount;
    }

    public void setMyPointCount(int myPointCount) {
        this.myPointCount = myPointCount;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public ListBean getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(ListBean topActivity) {
        this.topActivity = topActivity;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Nested profile type: counts such as visitCount and pointCount are ints, while star, label
     * and signature stay as Strings.
     */
    public static class UserBean {
        private int userId;
        private String nickname;
        private String avatar;
        private String background;
        private int sex;
        /**
         * grade, sex, emotion and leaguerType are int codes; this class stores them as given and
         * does no range check.
         */
        private int grade;
        private String schoolName;
        private String major;
        private String star;
        private int emotion;
        private String label;
        private String signature;
        private String remark;
        /**
         * authentication reads false until set, the same as an explicit false.
         */
        private boolean authentication;
        private int leaguerType;
        /**
         * visitCount and pointCount are plain ints; 0 is both the default and a real value.
         */
        private int visitCount;
        private int pointCount;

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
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

        public int getEmotion() {
            return emotion;
        }

        public void setEmotion(int emotion) {
            this.emotion = emotion;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isAuthentication() {
            return authentication;
        }

        public void setAuthentication(boolean authentication) {
            this.authentication = authentication;
        }

        public int getLeaguerType() {
            return leaguerType;
        }

        public void setLeaguerType(int leaguerType) {
            this.leaguerType = leaguerType;
        }

        public int getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(int visitCount) {
            this.visitCount = visitCount;
        }

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }
    }
}
