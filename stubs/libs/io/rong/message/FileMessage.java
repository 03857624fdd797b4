// Stand-in for RongCloud IM (not served by any registry here): a file message ("RC:FileMsg") with name, size and local path.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MediaMessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private long size;
    private String type;

    public FileMessage() {
    }

    /** A file:// uri; the name, size and extension are read from the file. */
    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        message.setLocalPath(localUri);
        if (localUri != null && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            message.setName(file.getName());
            message.size = file.length();
            int dot = file.getName().lastIndexOf('.');
            message.type = dot >= 0 ? file.getName().substring(dot + 1) : "";
        }
        return message;
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            setName(json.optString("name", null));
            size = json.optLong("size");
            type = json.optString("type", null);
            String local = json.optString("localPath", null);
            setLocalPath(local == null ? null : Uri.parse(local));
            String url = json.optString("fileUrl", null);
            setMediaUrl(url == null ? null : Uri.parse(url));
            readCommon(json);
        } catch (JSONException e) {
            setName(null);
        }
    }

    protected FileMessage(Parcel in) {
        setName(ParcelUtils.readFromParcel(in));
        size = in.readLong();
        type = ParcelUtils.readFromParcel(in);
        setLocalPath(ParcelUtils.readFromParcel(in, Uri.class));
        setMediaUrl(ParcelUtils.readFromParcel(in, Uri.class));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", getName());
            json.put("size", size);
            json.putOpt("type", type);
            json.putOpt("localPath", getLocalPath() == null ? null : getLocalPath().toString());
            json.putOpt("fileUrl", getMediaUrl() == null ? null : getMediaUrl().toString());
            putCommon(json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getName());
        dest.writeLong(size);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, getLocalPath());
        ParcelUtils.writeToParcel(dest, getMediaUrl());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
