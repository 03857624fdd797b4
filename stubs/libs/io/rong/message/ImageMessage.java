// Stand-in for RongCloud IM (not served by any registry here): an image message ("RC:ImgMsg") with a thumbnail and the original.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private Uri thumUri;
    private boolean full;
    private String extra;

    public ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.setLocalPath(localUri);
        message.full = isFull;
        return message;
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = parse(json.optString("thumUri", null));
            setLocalPath(parse(json.optString("localUri", null)));
            setMediaUrl(parse(json.optString("imageUri", null)));
            full = json.optBoolean("isFull");
            extra = json.optString("extra", null);
            readCommon(json);
        } catch (JSONException e) {
            thumUri = null;
        }
    }

    protected ImageMessage(Parcel in) {
        thumUri = ParcelUtils.readFromParcel(in, Uri.class);
        setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        setMediaUrl(ParcelUtils.readFromParcel(in, Uri.class));
        full = in.readInt() == 1;
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    private static Uri parse(String value) {
        return value == null ? null : Uri.parse(value);
    }

    /**
     * This stub writes the thumbnail as a uri string under "thumUri", while the SDK's RC:ImgMsg
     * body carries the thumbnail image itself as base64 text under "content", next to "imageUri"
     * for the uploaded original.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
            json.putOpt("localUri", getLocalPath() == null ? null : getLocalPath().toString());
            json.putOpt("imageUri", getMediaUrl() == null ? null : getMediaUrl().toString());
            json.put("isFull", full);
            json.putOpt("extra", extra);
            putCommon(json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return getLocalPath();
    }

    public Uri getRemoteUri() {
        return getMediaUrl();
    }

    public boolean isFull() {
        return full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, thumUri);
        ParcelUtils.writeToParcel(dest, getLocalPath());
        ParcelUtils.writeToParcel(dest, getMediaUrl());
        dest.writeInt(full ? 1 : 0);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
