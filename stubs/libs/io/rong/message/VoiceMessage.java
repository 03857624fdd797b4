// Stand-in for RongCloud IM (not served by any registry here): a recorded voice clip ("RC:VcMsg") by file uri and length in seconds.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public VoiceMessage() {
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.uri = uri;
        message.duration = duration;
        return message;
    }

    public VoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String value = json.optString("uri", null);
            uri = value == null ? null : Uri.parse(value);
            duration = json.optInt("duration");
            readCommon(json);
        } catch (JSONException e) {
            uri = null;
        }
    }

    protected VoiceMessage(Parcel in) {
        uri = ParcelUtils.readFromParcel(in, Uri.class);
        duration = in.readInt();
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * This stub encodes only the clip's file uri under "uri" plus the duration, while the SDK's
     * RC:VcMsg body carries the recorded audio itself as base64 text under "content".
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("uri", uri == null ? null : uri.toString());
            json.put("duration", duration);
            putCommon(json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri);
        dest.writeInt(duration);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
