/*
 * Wraps a list of visit entries one level deep: the root holds an EntityBean, which holds a list
 * of ListBean rows, each with a nickname, a title and a createTime string. Readers must null-check
 * entity and then list, since nothing here creates them.
 */
package com.soldato.myapplication.beans.network_callback_beans.message;

import java.util.List;

public class VisitLogBean {

    private EntityBean entity;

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

            private String nickname;
            private String title;
            /**
             * createTime is stored as given; no parsing or time zone handling happens here.
             */
            private String createTime;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
