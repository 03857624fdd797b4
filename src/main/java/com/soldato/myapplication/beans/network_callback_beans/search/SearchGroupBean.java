/*
 * Holds group search hits nested one level: the root has a success flag and an EntityBean, which
 * holds a list of ListBean groups with an id, a name, a picture and a joined flag. Nothing here
 * creates the entity or the list, so readers must null-check both.
 */
package com.soldato.myapplication.beans.network_callback_beans.search;

import java.util.List;

public class SearchGroupBean {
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
            /**
             * id is a String here, while TabSearchGroupBean.ChatGroupBean holds the group id as an
             * int, so values moved between the two need converting.
             */
            private String id;
            private String name;
            private String picture;
            /**
             * isJoin defaults to false when never set.
             */
            private boolean isJoin;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public boolean isIsJoin() {
                return isJoin;
            }

            public void setIsJoin(boolean isJoin) {
                this.isJoin = isJoin;
            }
        }
    }
}
