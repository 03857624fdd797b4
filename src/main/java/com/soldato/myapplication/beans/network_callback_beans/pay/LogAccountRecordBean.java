/*
 * Holds one page of account records: the root carries a success flag and an EntityBean, whose list
 * of ListBean rows comes with isLastPage and nextPage for paging. Each row stores a type code, a
 * biz code, an amount string and a createTime string, and nothing here converts or checks them.
 */
package com.soldato.myapplication.beans.network_callback_beans.pay;

import java.util.List;

public class LogAccountRecordBean {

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
         * isLastPage and nextPage are stored independently; nothing here keeps them consistent,
         * and an unset nextPage reads as 0.
         */
        private boolean isLastPage;
        private int nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public static class ListBean {

            private int type;  // 0 top-up, 1 withdrawal, 2 red packet
            /**
             * Only the 0 value of biz is named; other values carry no meaning in this code.
             */
            private int biz;  // 0: money in
            /**
             * amount is a String, so sums or comparisons need parsing by the caller, and its
             * format is whatever was received.
             */
            private String amount;
            private String createTime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getBiz() {
                return biz;
            }

            public void setBiz(int biz) {
                this.biz = biz;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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
