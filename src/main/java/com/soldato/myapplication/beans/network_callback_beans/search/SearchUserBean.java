/*
 * Holds user search hits nested one level: the root has a success flag and an EntityBean whose
 * list holds ListBean users with a userId, a nickname and an avatar. Unlike the TabSearch beans,
 * these rows do not extend SearchBaseBean, so they carry no row-kind tag of their own.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

public class SearchUserBean {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private int userId;
            private String nickname;
            /**
             * avatar is a String here, while SearchSynthesizeBean.UserBean holds an Object, so
             * values moved between them need a type check.
             */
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
