/*
 * Carries one page of groups: a success flag, then an EntityBean with the rows, whether a further
 * page exists and which page number to ask for. Each ListBean row implements the adapter library's
 * MultiItemEntity, so one list can hold server rows next to locally built title and load-more
 * rows, and a multi-type adapter tells them apart by getItemType. Nothing here checks or converts
 * values; every accessor stores or returns its field as is.
 */
package com.soldato.myapplication.beans.network_callback_beans.chat;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotAndNewGroupBean {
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
        /**
         * An absent nextPage reads 0, so hasNextPage, not nextPage, is what says another page
         * exists.
         */
        private boolean hasNextPage;
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        /**
         * Item type 0 is a group from the server, 1 a section title and 2 a load-more row; the
         * local rows are made with (itemType, name).
         */
        public static class ListBean implements MultiItemEntity {
            /**
             * No setter touches itemType; a row made by the no-argument constructor keeps 0 unless
             * the reply itself carries an itemType, while the two-argument constructor sets it
             * directly.
             */
            private int itemType;
            private int id;
            private String name;
            private String describe;
            private String picture;

            public ListBean() {
            }

            /**
             * Sets only itemType and name, leaving id at 0 and describe and picture null, so a
             * locally built row has nothing but its name to show.
             */
            public ListBean(int itemType, String name) {
                this.itemType = itemType;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            @Override
            public int getItemType() {
                return itemType;
            }
        }
    }
}
