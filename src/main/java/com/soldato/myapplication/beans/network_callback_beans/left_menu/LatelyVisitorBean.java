/*
 * Holds a reply made of a success flag, a message and an entity that wraps the list of visit
 * records. Each record carries its own id, the visitor's id and profile fields, a creation time
 * string and a visible flag. All three classes are plain getter and setter holders, and nested
 * objects and lists are stored and returned by reference. Reaching a record therefore takes
 * getEntity().getList().get(i), with a null check at each step.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import java.util.List;

public class LatelyVisitorBean {
    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * Its elements are the nested EntityBean.ListBean, not the top-level ListBean of this
         * package; both have the simple name ListBean and different fields, so code that uses both
         * must qualify one of them.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A visit: fromUserId is the visitor. visible is local state.
         */
        public static class ListBean {
            /**
             * The record's own id, separate from fromUserId.
             */
            private int id;
            private int fromUserId;
            private String nickname;
            private String avatar;
            /**
             * sex and leaguerType are raw ints; this class gives their values no meaning.
             */
            private int sex;
            private int leaguerType;
            private boolean authentication;
            private String schoolName;
            private String signature;
            /**
             * Kept as the string received; nothing here parses it.
             */
            private String createTime;
            /**
             * Starts false on every new record and stays so until setVisible is called.
             */
            private boolean visible;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(int fromUserId) {
                this.fromUserId = fromUserId;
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

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isVisible() {
                return visible;
            }

            public void setVisible(boolean visible) {
                this.visible = visible;
            }
        }
    }
}
