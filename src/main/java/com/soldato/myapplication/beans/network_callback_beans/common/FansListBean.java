/*
 * Paged fan list: EntityBean holds the rows together with hasNextPage and nextPage. For display,
 * rows sit under expandable ListHeadBean titles, so the adapter sees type 0 for a title and 1 for
 * each fan, and expanding a title shows the ListBean children that it holds. Selection is kept on
 * each row in checked.
 */
package com.soldato.myapplication.beans.network_callback_beans.common;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FansListBean {
    /**
     * This reply has no success flag or message, so a failed call can show only as a null entity
     * or a null list.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private List<ListBean> list;
        private boolean hasNextPage;
        /**
         * An absent nextPage reads 0; hasNextPage is what says a further page exists.
         */
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * A fan row (item type 1) under a ListHeadBean. checked is local selection state.
         */
        public static class ListBean implements MultiItemEntity {
            private String fromUserId;
            private String nickname;
            private String avatar;
            /**
             * Neither constructor sets checked, so every new row, whether read from a reply or
             * built locally, starts unselected.
             */
            private boolean checked;

            public ListBean() {
            }

            /**
             * The parameter order avatar, nickname, fromUserId differs from the field order, and
             * all three are Strings, so swapped arguments still compile and put the wrong value in
             * each field.
             */
            public ListBean(String avatar, String nickname, String fromUserId) {
                this.avatar = avatar;
                this.nickname = nickname;
                this.fromUserId = fromUserId;
            }

            public String getFromUserId() {
                return fromUserId;
            }

            public void setFromUserId(String fromUserId) {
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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            @Override
            public int getItemType() {
                // Constant 1 for every fan row, the child type paired with ListHeadBean's 0.
                return 1;
            }
        }

        /**
         * Expandable section title (item type 0) holding fan rows.
         */
        public static class ListHeadBean extends AbstractExpandableItem<ListBean> implements MultiItemEntity {
            public String title;

            /**
             * The title is the only state this class adds; the child rows and the expanded flag
             * come from the library's AbstractExpandableItem.
             */
            public ListHeadBean(String title) {
                this.title = title;
            }

            @Override
            public int getItemType() {
                // Constant 0 for every title, so a title row never shares a layout with a fan row.
                return 0;
            }
        }
    }
}
