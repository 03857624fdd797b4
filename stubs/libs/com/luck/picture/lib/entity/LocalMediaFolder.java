// Stand-in for PictureSelector's LocalMediaFolder (fork not served by any registry here): only the members this app calls.
package com.luck.picture.lib.entity;

import java.util.ArrayList;
import java.util.List;

/** One album: its name and its media, newest first. */
public class LocalMediaFolder {
    private String name;
    private List<LocalMedia> images = new ArrayList<>();
    private boolean checked;

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
