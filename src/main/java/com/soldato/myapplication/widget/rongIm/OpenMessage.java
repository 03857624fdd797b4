/*
 * Represents an apply request with no payload of its own. Its JSON holds only the optional user
 * and mentionedInfo objects, so a message with neither encodes to {} and decodes back to an empty
 * message. The Parcel constructor and writeToParcel likewise move just those two values, user info
 * first.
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
 * An "apply" request in a chat: the receiver answers it with agree or refuse
 * (BanWaiOpenMessageProvider). It carries no text of its own; who asked is the conversation's
 * other side.
 */
@MessageTag(value = "banwai:open", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class OpenMessage extends MessageContent {

    /**
     * Sending needs nothing but this constructor; there is no obtain factory.
     */
    public OpenMessage() {
    }

    public OpenMessage(byte[] data) {
        try {
            // Missing keys are skipped, so {} or any object without user and mentionedInfo decodes
            // without error.
            JSONObject jsonObject = new JSONObject(new String(data, "UTF-8"));
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // A malformed payload is logged and leaves the fields set only as far as decoding got.
            Log.e("OpenMessage", "decode " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Starts empty; only the base-class fields are added below.
        JSONObject jsonObject = new JSONObject();
        try {
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            Log.e("OpenMessage", "encode " + e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public OpenMessage(Parcel in) {
        // The order must mirror writeToParcel, or the two values are read into the wrong fields.
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public static final Creator<OpenMessage> CREATOR = new Creator<OpenMessage>() {
        @Override
        public OpenMessage createFromParcel(Parcel source) {
            return new OpenMessage(source);
        }

        @Override
        public OpenMessage[] newArray(int size) {
            return new OpenMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the value is 0.
        return 0;
    }
}
