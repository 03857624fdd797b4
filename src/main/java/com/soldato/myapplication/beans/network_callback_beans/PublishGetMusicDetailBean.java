/*
 * Holds a song list nested two levels deep: the outer class has an int errorCode and a DataBean,
 * DataBean holds the list, and each SongListBean describes one song by id, names, a link, three
 * picture strings, a format and three int measures. A caller reaches a song through
 * getData().getSongList().get(i), and either of the first two steps returns null until set. All
 * three classes are plain mutable holders with an implicit no-argument constructor.
 */
package com.soldato.myapplication.beans.network_callback_beans;

import java.util.List;

public class PublishGetMusicDetailBean {

    /**
     * Unlike the sibling beans there is no boolean success flag here; the outcome is carried only
     * by this int, which reads 0 when never set.
     */
    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Exists only to wrap songList one level below errorCode.
     */
    public static class DataBean {

        private List<SongListBean> songList;

        public List<SongListBean> getSongList() {
            return songList;
        }

        public void setSongList(List<SongListBean> songList) {
            this.songList = songList;
        }

        public static class SongListBean {

            private int songId;
            private String songName;
            private String artistName;
            private String songLink;
            /**
             * Three separate picture strings; nothing here picks between them, so the caller
             * chooses which one to show.
             */
            private String songPicBig;
            private String songPicRadio;
            private String songPicSmall;
            private String format;
            /**
             * size, time and rate are plain ints with no unit recorded in this class; each reads 0
             * when never set.
             */
            private int size;
            private int time;
            private int rate;

            public int getSongId() {
                return songId;
            }

            public void setSongId(int songId) {
                this.songId = songId;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getArtistName() {
                return artistName;
            }

            public void setArtistName(String artistName) {
                this.artistName = artistName;
            }

            public String getSongLink() {
                return songLink;
            }

            public void setSongLink(String songLink) {
                this.songLink = songLink;
            }

            public String getSongPicBig() {
                return songPicBig;
            }

            public void setSongPicBig(String songPicBig) {
                this.songPicBig = songPicBig;
            }

            public String getSongPicRadio() {
                return songPicRadio;
            }

            public void setSongPicRadio(String songPicRadio) {
                this.songPicRadio = songPicRadio;
            }

            public String getSongPicSmall() {
                return songPicSmall;
            }

            public void setSongPicSmall(String songPicSmall) {
                this.songPicSmall = songPicSmall;
            }

            public String getFormat() {
                return format;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public int getSize() {
                return size;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public int getTime() {
                return time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }
        }
    }
}
