// Stand-in for PictureSelector's LocalMedia (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One picked or listed media file. pictureType is its MIME type ("image/jpeg", "video/mp4").
 * Two entries are equal when they name the same file.
 */
public class LocalMedia implements Parcelable, Serializable {
    private String path;
    private String compressPath;
    private String pictureType;
    private int width;
    private int height;
    private long duration;
    private boolean checked;
    private boolean compressed;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType, int width, int height, long duration) {
        this.path = path;
        this.pictureType = pictureType;
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        compressPath = in.readString();
        pictureType = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        checked = in.readByte() != 0;
        compressed = in.readByte() != 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these eight fields cross a Parcel in this stub, while PictureSelector's LocalMedia
        // also writes its crop path, position, number and further fields.
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (compressed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        // A missing type comes back as an empty string here, whereas PictureSelector's LocalMedia
        // falls back to image/jpeg.
        return pictureType == null ? "" : pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMedia)) {
            return false;
        }
        return TextUtils.equals(path, ((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
