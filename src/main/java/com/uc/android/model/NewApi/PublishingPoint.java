/*
 * PublishingPoint pairs a stream location string with audio and subtitle languages and a list of
 * profile ids, and it travels as a Parcelable. writeToParcel writes audio language, profile ids,
 * publishing point and subtitle language, and the Parcel constructor reads them back in that same
 * order.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishingPoint implements Parcelable {

    public String audioLanguage;

    public List<Long> profileIds;

    public String publishingPoint;

    public String subtitleLanguage;

    public PublishingPoint() {
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public List<Long> getProfileIds() {
        return profileIds;
    }

    public String getPublishingPoint() {
        return publishingPoint;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is true only when a non-empty
     * location string is set.
     */
    public boolean isPublishingPointAvailable() {
        return !TextUtils.isEmpty(publishingPoint);
    }

    public void setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
    }

    public void setProfileIds(List<Long> profileIds) {
        this.profileIds = profileIds;
    }

    public void setPublishingPoint(String publishingPoint) {
        this.publishingPoint = publishingPoint;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.audioLanguage);
        // The list is written with Parcel's generic list encoding, which tags each element with
        // its type.
        dest.writeList(this.profileIds);
        dest.writeString(this.publishingPoint);
        dest.writeString(this.subtitleLanguage);
    }

    public PublishingPoint(final Parcel in) {
        this.audioLanguage = in.readString();
        // The field is given a fresh ArrayList before readList fills it, so after unparcelling
        // profileIds is a non-null list, even when no ids were read.
        this.profileIds = new ArrayList<Long>();
        in.readList(this.profileIds, Integer.class.getClassLoader());
        // These two reads must stay after the list read, matching the write order above.
        this.publishingPoint = in.readString();
        this.subtitleLanguage = in.readString();
    }

    public static final Parcelable.Creator<PublishingPoint> CREATOR = new Parcelable.Creator<PublishingPoint>() {
        @Override
        public PublishingPoint createFromParcel(final Parcel source) {
            return new PublishingPoint(source);
        }

        @Override
        public PublishingPoint[] newArray(final int size) {
            return new PublishingPoint[size];
        }
    };
}
