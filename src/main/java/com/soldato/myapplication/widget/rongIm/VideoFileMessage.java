/*
 * Describes a video sent as a file. Name, local path and media url live in the MediaMessageContent
 * base; the byte size lives in its own field. obtain fills these from a local file before sending.
 * encode and the byte[] constructor map them to the JSON keys name, size, localPath and fileUrl,
 * plus user and mentionedInfo, and the Parcel pair moves them in one fixed order. The uris travel
 * as strings in JSON and are parsed back with Uri.parse.
 */
package com.soldato.myapplication.widget.rongIm;

import android.net.Uri;
import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A video sent as a file: its local path on the sender's side, the url it is served from once
 * sent, its name and size.
 */
@MessageTag(value = "banwai:videoFile", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VideoFileMessage extends MediaMessageContent {

    /**
     * Length in bytes; it stays 0 when unknown.
     */
    private long size;

    public VideoFileMessage() {
    }

    /** localUri is a file:// uri; the name and size are read from the file. */
    public static VideoFileMessage obtain(Uri localUri) {
        VideoFileMessage message = new VideoFileMessage();
        // A null uri is stored as is and leaves the name unset and the size 0.
        message.setLocalPath(localUri);
        if (localUri != null && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            message.setName(file.getName());
            // File.length() returns 0 for a file that does not exist, so a bad path gives size 0
            // rather than an error.
            message.size = file.length();
        }
        return message;
    }

    public VideoFileMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }
            // optLong returns 0 when size is missing or cannot be read as a number.
            size = jsonObject.optLong("size");
            if (jsonObject.has("localPath")) {
                setLocalPath(Uri.parse(jsonObject.optString("localPath")));
            }
            if (jsonObject.has("fileUrl")) {
                // The media url travels under the key fileUrl, not mediaUrl.
                setMediaUrl(Uri.parse(jsonObject.optString("fileUrl")));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            Log.e("VideoFileMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // putOpt leaves the key out when the name is null.
            jsonObject.putOpt("name", getName());
            jsonObject.put("size", size);
            if (getLocalPath() != null) {
                jsonObject.put("localPath", getLocalPath().toString());
            }
            if (getMediaUrl() != null) {
                jsonObject.put("fileUrl", getMediaUrl().toString());
            }
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Log.e("VideoFileMessage", "encode " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public VideoFileMessage(Parcel in) {
        setName(ParcelUtils.readFromParcel(in));
        // Read with readLong directly, second after the name, which is where writeToParcel wrote
        // it with writeLong.
        size = in.readLong();
        setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        setMediaUrl(ParcelUtils.readFromParcel(in, Uri.class));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getName());
        // Position matters: the Parcel constructor reads name, size, local path, media url, user
        // info and mention info in exactly this order.
        dest.writeLong(size);
        ParcelUtils.writeToParcel(dest, getLocalPath());
        ParcelUtils.writeToParcel(dest, getMediaUrl());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public static final Creator<VideoFileMessage> CREATOR = new Creator<VideoFileMessage>() {
        @Override
        public VideoFileMessage createFromParcel(Parcel source) {
            return new VideoFileMessage(source);
        }

        @Override
        public VideoFileMessage[] newArray(int size) {
            return new VideoFileMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
