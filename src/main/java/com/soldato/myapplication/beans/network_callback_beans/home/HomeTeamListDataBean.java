/*
 * Holds a team record as plain fields: the owner's id in DataBean, a list of MemberBean entries
 * and a joined flag, all read and written through getters and setters with no other logic. Only
 * MemberBean implements Parcelable, so single members or member lists can be put into an Android
 * Parcel, Bundle or Intent, while the outer bean and DataBean cannot.
 */
package com.soldato.myapplication.beans.network_callback_beans.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A team: its owner, its members and whether the user has joined.
 */
public class HomeTeamListDataBean {
    private DataBean data;
    /**
     * Stored and returned by reference, not copied; null until set.
     */
    private List<MemberBean> member;
    private boolean isJoin;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public static class DataBean {
        private int userId;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public static class MemberBean implements Parcelable {
        private int userId;
        private String avatar;

        public MemberBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes, userId then avatar; if one order
         * changes without the other, values are read into the wrong fields.
         */
        protected MemberBean(Parcel in) {
            userId = in.readInt();
            avatar = in.readString();
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Android looks up this static field by name to rebuild MemberBean objects, and arrays of
         * them, from a Parcel.
         */
        public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
            @Override
            public MemberBean createFromParcel(Parcel in) {
                return new MemberBean(in);
            }

            @Override
            public MemberBean[] newArray(int size) {
                return new MemberBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 because neither field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeString(avatar);
        }
    }
}
