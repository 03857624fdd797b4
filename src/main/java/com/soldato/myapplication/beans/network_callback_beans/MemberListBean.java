/*
 * Holds a string code and one entity that wraps a list of members, each with an int user id, a
 * nickname and an avatar. Reaching a member takes getEntity, then getList, then an index, and the
 * entity and the list are each null until set.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class MemberListBean {

    private String code;
    private EntityBean entity;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Exists only to wrap the list; it has no other fields.
     */
    public static class EntityBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Nested inside EntityBean, so its full name is MemberListBean.EntityBean.ListBean.
         */
        public static class ListBean {

            private int userId;
            private String nickname;
            private String avatar;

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
        }
    }
}
