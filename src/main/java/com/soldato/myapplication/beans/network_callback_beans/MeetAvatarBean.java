/*
 * Holds an image string, a type string and a choose flag. The two constructors differ only in
 * whether img is set, and both keep the preset type.
 */
package com.soldato.myapplication.beans.network_callback_beans;

public class MeetAvatarBean {

    private String img;
    private String type = "1";  // pay plan "1", "2" or "3"; the first is chosen until the user picks another
    /**
     * Starts false on every new instance.
     */
    private boolean choose;

    public MeetAvatarBean() {
    }

    public MeetAvatarBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
