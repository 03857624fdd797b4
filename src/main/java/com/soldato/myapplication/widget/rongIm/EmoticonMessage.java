/*
 * Carries one sticker as a Rong IM message. Its wire form is UTF-8 JSON with the key content plus
 * the optional user and mentionedInfo objects. The byte[] constructor and encode are the two
 * halves of that format. The Parcel constructor and writeToParcel are a second pair that must read
 * and write the same fields in the same order.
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
 * A sticker message. content is either the name of a raw resource of the app or an http(s) url
 * of a collected sticker.
 */
@MessageTag(value = "banwai:emoticon", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EmoticonMessage extends MessageContent {

    private String content;

    public EmoticonMessage() {
    }

    /**
     * Factory for sending; it sets only content, and user and mention info stay unset.
     */
    public static EmoticonMessage obtain(String content) {
        EmoticonMessage message = new EmoticonMessage();
        message.setContent(content);
        return message;
    }

    public EmoticonMessage(byte[] data) {
        try {
            // A JSON error stops decoding at that point. For example, a user value that is not an
            // object throws, leaving content set and mentionedInfo unset.
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // Decoding failures are only logged; the message keeps whatever fields were set before
            // the error.
            Log.e("EmoticonMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null content, put removes the key, so the receiving side leaves content null.
            jsonObject.put("content", getContent());
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Log.e("EmoticonMessage", "encode " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java runtime, so this branch is not reached in
            // practice.
            return null;
        }
    }

    public EmoticonMessage(Parcel in) {
        // The order must match writeToParcel: content, then user info, then mention info.
        setContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<EmoticonMessage> CREATOR = new Creator<EmoticonMessage>() {
        @Override
        public EmoticonMessage createFromParcel(Parcel source) {
            return new EmoticonMessage(source);
        }

        @Override
        public EmoticonMessage[] newArray(int size) {
            return new EmoticonMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
