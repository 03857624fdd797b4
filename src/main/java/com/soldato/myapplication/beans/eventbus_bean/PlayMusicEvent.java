/*
 * Carries a track's id, url, song name, artist name and picture to subscribers. All five are set
 * at construction. Only url, songName and artistName have getters.
 */
package com.soldato.myapplication.beans.eventbus_bean;

//播放音乐
public class PlayMusicEvent {

    private int id;
    private String url;
    private String songName;
    private String artistName;
    private String pic;

    public PlayMusicEvent(int id, String url, String songName, String artistName, String pic) {
        this.id = id;
        this.url = url;
        this.songName = songName;
        this.artistName = artistName;
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public String getSongName() {
        return songName;
    }

    public String getArtistName() {
        return artistName;
    }
}
