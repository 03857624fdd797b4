/*
 * Holds one page of album results: a success flag, the offset string and a list of PhotosBean
 * entries, each a plain getter and setter holder. PhotosBean implements MultiItemEntity, so a
 * multi-item list adapter asks each entry for a layout key. It is also Serializable, so entries
 * can be put whole into an Intent or Bundle.
 */
package com.soldato.myapplication.beans.network_callback_beans.left_menu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a user's album; offset is the cursor for the next page.
 */
public class AlbumBean {
    private boolean success;
    private String offset;
    private List<PhotosBean> photos;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * type (also the item type): 0 image, 1 video. name is the file url.
     */
    public static class PhotosBean implements MultiItemEntity, Serializable {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the content type itself, so the 0 and 1 used for image and video are also the
         * adapter's layout keys; renumbering either one changes both.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
