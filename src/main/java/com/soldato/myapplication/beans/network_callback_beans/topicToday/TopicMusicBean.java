/*
 * Carries one music block as a row: the constructor passes CONTENT_VOICE to the superclass and
 * stores the four strings unchanged, and each setter replaces one string without touching the
 * others. The field names match ContentBean's content, artistName, songName and videoImgUrl.
 */
package com.soldato.myapplication.beans.network_callback_beans.topicToday;

/**
 * Music block (type CONTENT_VOICE): content is the audio url, videoImgUrl the cover.
 */
public class TopicMusicBean extends BaseTopicTodayBean {
    private String content;
    private String artistName;
    private String songName;
    private String videoImgUrl;

    /**
     * All four parameters are Strings, so swapping artistName and songName compiles without any
     * warning.
     */
    public TopicMusicBean(String content, String artistName, String songName, String videoImgUrl) {
        super(BaseTopicTodayBean.CONTENT_VOICE);
        this.content = content;
        this.artistName = artistName;
        this.songName = songName;
        this.videoImgUrl = videoImgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }
}
