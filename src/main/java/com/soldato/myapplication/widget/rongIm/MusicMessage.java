/*
 * Wraps a shared song's url as a Rong IM message. encode writes UTF-8 JSON holding musicUrl and,
 * when set, the user object and mention info. The byte[] constructor reads the same keys back and
 * skips any that are absent. writeToParcel and the Parcel constructor keep a fixed order of
 * musicUrl, user info and mention info, so a field added to one must be added to the other at the
 * same place.
 */
package com.soldato.myapplication.widget.rongIm;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared song: the url of its page, opened in ChatMusicActivity when tapped.
 */
@MessageTag(value = "banwai:music", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MusicMessage extends MessageContent {

    private String musicUrl;

    public MusicMessage() {
    }

    /**
     * Used when sending; only musicUrl is filled in.
     */
    public static MusicMessage obtain(String musicUrl) {
        MusicMessage message = new MusicMessage();
        message.setMusicUrl(musicUrl);
        return message;
    }

    public MusicMessage(byte[] data) {
        try {
            // Bytes that do not form a JSON object throw here, before any field is set, and leave
            // an empty message.
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            if (jsonObject.has("musicUrl")) {
                setMusicUrl(jsonObject.optString("musicUrl"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // The exception is swallowed after logging, so callers may get a message whose
            // musicUrl is null.
            Log.e("MusicMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null musicUrl is left out of the JSON, since put with a null value removes the
            // key.
            jsonObject.put("musicUrl", getMusicUrl());
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Log.e("MusicMessage", "encode " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Reads in the same order writeToParcel wrote.
     */
    public MusicMessage(Parcel in) {
        setMusicUrl(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMusicUrl());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<MusicMessage> CREATOR = new Creator<MusicMessage>() {
        @Override
        public MusicMessage createFromParcel(Parcel source) {
            return new MusicMessage(source);
        }

        @Override
        public MusicMessage[] newArray(int size) {
            return new MusicMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
