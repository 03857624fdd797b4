/*
 * Defines the card message content exchanged over RongIM under the tag "banwai:card". It carries
 * two avatar URLs, four tip strings, a follow state and an optional extra, plus the sender info
 * and mentions kept by the base class. encode turns it into UTF-8 JSON for sending, and the byte[]
 * constructor reads that JSON back. writeToParcel and the Parcel constructor copy it across
 * processes in one fixed field order. obtain builds a new card for sending, and the card provider
 * later reads and changes followType in place.
 */
package com.soldato.myapplication.widget.rongIm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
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
 * ISPERSISTED stores the message locally and ISCOUNTED counts it toward unread totals.
 */
@MessageTag(value = "banwai:card", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CardMessage extends MessageContent {

    private static final String TAG = "CardMessage";
    /**
     * 头像
     */
    private String imageLeft;
    private String imageRight;
    private String tips1;
    private String tips2;
    private String tips3;
    private String tips4;
    /**
     * Follow state as a string. The card provider treats "1" and "3" as followed, writes "3" after
     * a follow and writes "4" after an unfollow.
     */
    private String followType;
    /**
     * Sent only when non-empty; an empty extra is left out of the JSON.
     */
    protected String extra;

    /**
     * Null fields are left out, because JSONObject.put with a null value removes the key. A
     * JSONException stops filling the object, but whatever was added up to that point is still
     * encoded.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imageLeft", getImageLeft());
            jsonObject.put("imageRight", getImageRight());
            jsonObject.put("tips1", getTips1());
            jsonObject.put("tips2", getTips2());
            jsonObject.put("tips3", getTips3());
            jsonObject.put("tips4", getTips4());
            jsonObject.put("followType", getFollowType());
            if (!TextUtils.isEmpty(getExtra()))
                jsonObject.put("extra", getExtra());

            if (this.getJSONUserInfo() != null)
                jsonObject.putOpt("user", this.getJSONUserInfo());

            if (this.getJsonMentionInfo() != null)
                jsonObject.putOpt("mentionedInfo", this.getJsonMentionInfo());

        } catch (JSONException e) {
            Log.e("CardMessage", "JSONException " + e.getMessage());
        }

        try {
            // Returns null only if the UTF-8 conversion throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public CardMessage() {
    }

    /**
     * The arguments are positional: i1 to i4 go to tips1 to tips4 and i5 goes to followType.
     * Extra, user and mentions stay unset.
     */
    public static CardMessage obtain(String imageLeft, String imageRight,String i1, String i2, String i3, String i4, String i5) {
        CardMessage model = new CardMessage();
        model.setImageLeft(imageLeft);
        model.setImageRight(imageRight);
        model.setTips1(i1);
        model.setTips2(i2);
        model.setTips3(i3);
        model.setTips4(i4);
        model.setFollowType(i5);
        return model;
    }

    /**
     * Each key present in the JSON sets its field, and an absent key leaves the field null.
     * optString turns non-string values into text, so a numeric followType of 3 arrives as "3".
     */
    public CardMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Bytes that aren't a JSON object throw here; every field then stays null and the
            // error is only logged.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("imageLeft"))
                setImageLeft(jsonObject.optString("imageLeft"));
            if (jsonObject.has("imageRight"))
                setImageRight(jsonObject.optString("imageRight"));
            if (jsonObject.has("tips1"))
                setTips1(jsonObject.optString("tips1"));
            if (jsonObject.has("tips2"))
                setTips2(jsonObject.optString("tips2"));
            if (jsonObject.has("tips3"))
                setTips3(jsonObject.optString("tips3"));
            if (jsonObject.has("tips4"))
                setTips4(jsonObject.optString("tips4"));
            if (jsonObject.has("followType"))
                setFollowType(jsonObject.optString("followType"));            if (jsonObject.has("extra"))
                setExtra(jsonObject.optString("extra"));

            // getJSONObject throws if "user" isn't an object, and that skips the mentionedInfo
            // step after it.
            if (jsonObject.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }

            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }

        } catch (JSONException e) {
            Log.e("CardMessage", "JSONException " + e.getMessage());
        }

    }

    /**
     * Android uses this to rebuild a CardMessage from a Parcel through the Parcel constructor.
     */
    public static final Creator<CardMessage> CREATOR = new Creator<CardMessage>() {

        @Override
        public CardMessage createFromParcel(Parcel source) {
            return new CardMessage(source);
        }

        @Override
        public CardMessage[] newArray(int size) {
            return new CardMessage[size];
        }
    };

    /**
     * The write order, with extra first, must match the reads in the Parcel constructor exactly. A
     * new field has to be added at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.imageLeft);
        ParcelUtils.writeToParcel(dest, this.imageRight);
        ParcelUtils.writeToParcel(dest, this.tips1);
        ParcelUtils.writeToParcel(dest, this.tips2);
        ParcelUtils.writeToParcel(dest, this.tips3);
        ParcelUtils.writeToParcel(dest, this.tips4);
        ParcelUtils.writeToParcel(dest, this.followType);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    /**
     * Reads the fields back in the order that writeToParcel writes them.
     */
    public CardMessage(Parcel in) {
        setExtra(ParcelUtils.readFromParcel(in));
        setImageLeft(ParcelUtils.readFromParcel(in));
        setImageRight(ParcelUtils.readFromParcel(in));
        setTips1(ParcelUtils.readFromParcel(in));
        setTips2(ParcelUtils.readFromParcel(in));
        setTips3(ParcelUtils.readFromParcel(in));
        setTips4(ParcelUtils.readFromParcel(in));
        setFollowType(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public String getImageLeft() {
        return imageLeft;
    }

    public void setImageLeft(String imageLeft) {
        this.imageLeft = imageLeft;
    }

    public String getImageRight() {
        return imageRight;
    }

    public void setImageRight(String imageRight) {
        this.imageRight = imageRight;
    }

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public String getTips3() {
        return tips3;
    }

    public void setTips3(String tips3) {
        this.tips3 = tips3;
    }

    public String getTips4() {
        return tips4;
    }

    public void setTips4(String tips4) {
        this.tips4 = tips4;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The parcel holds no special objects such as file descriptors, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
