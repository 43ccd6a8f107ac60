/*
 * Holds one publishing point entry (its name, audio and subtitle languages, profile ids and player
 * configurations), filled by Gson through the no-argument constructor and fields, or by the full
 * constructor, and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, since a Parcel carries no field names.
 * isPublishingPointAvailable is the only derived value: it is true when the name is neither null
 * nor empty.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.uc.android.model.playerinfo.PublishingPointPlayerCfg;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PublishingPoint implements Parcelable {

    private String audioLanguage;
    private List<Long> profileIds;
    /**
     * The JSON key is "publishingPoint", so the Java field name can change freely but this
     * annotation value must match the payload.
     */
    @SerializedName("publishingPoint")
    private String publishingPointName;
    private String subtitleLanguage;
    private List<PublishingPointPlayerCfg> playerCfgs;

    /**
     * Kept for reflective creation, such as by Gson, which then fills the fields directly.
     */
    @SuppressWarnings("unused")
    public PublishingPoint() {
    }

    public PublishingPoint(String audioLanguage, List<Long> profileIds, String publishingPointName,
            String subtitleLanguage, List<PublishingPointPlayerCfg> playerCfgs) {
        this.audioLanguage = audioLanguage;
        this.profileIds = profileIds;
        this.publishingPointName = publishingPointName;
        this.subtitleLanguage = subtitleLanguage;
        this.playerCfgs = playerCfgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public List<PublishingPointPlayerCfg> getPlayerCfgs() {
        return playerCfgs;
    }

    public List<Long> getProfileIds() {
        return profileIds;
    }

    public String getPublishingPoint() {
        return publishingPointName;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * Reports false for both a null and an empty name, so callers can test this instead of
     * checking the getter themselves.
     */
    public boolean isPublishingPointAvailable() {
        return !TextUtils.isEmpty(publishingPointName);
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public void setPlayerCfgs(List<PublishingPointPlayerCfg> playerCfgs) {
        this.playerCfgs = playerCfgs;
    }

    public void setProfileIds(List<Long> profileIds) {
        this.profileIds = profileIds;
    }

    public void setPublishingPoint(String publishingPointName) {
        this.publishingPointName = publishingPointName;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /**
     * The write order is audio language, profile ids, name, subtitle language, then configs. The
     * Parcel constructor reads in the same order, so adding a field means changing both places.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(audioLanguage);
        out.writeList(profileIds);
        out.writeString(publishingPointName);
        out.writeString(subtitleLanguage);
        out.writeList(playerCfgs);
    }

    public static final Parcelable.Creator<PublishingPoint> CREATOR = new Parcelable.Creator<PublishingPoint>() {
        @Override
        public PublishingPoint createFromParcel(Parcel in) {
            return new PublishingPoint(in);
        }

        @Override
        public PublishingPoint[] newArray(int size) {
            return new PublishingPoint[size];
        }
    };

    public PublishingPoint(Parcel in) {
        audioLanguage = in.readString();
        // Both lists are created before readList fills them. A list written as null reads back
        // zero elements, so after unparcelling both lists are empty rather than null.
        profileIds = new ArrayList<Long>();
        in.readList(profileIds, Integer.class.getClassLoader());
        publishingPointName = in.readString();
        subtitleLanguage = in.readString();
        playerCfgs = new ArrayList<PublishingPointPlayerCfg>();
        in.readList(playerCfgs, PublishingPointPlayerCfg.class.getClassLoader());
    }

}
