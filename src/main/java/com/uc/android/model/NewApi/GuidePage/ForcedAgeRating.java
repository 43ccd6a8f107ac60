package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding an integer age rating, its own start and end time strings, and an offset in
 * seconds. It is nested inside DetailedTvChannelEvent and may be null there.
 */
public class ForcedAgeRating implements Parcelable {
    public int ageRating;
    public String endTime;
    public int offsetSec;
    public String startTime;

    public ForcedAgeRating() {
    }

    public int getAgeRating() {
        return ageRating;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOffsetSec() {
        return offsetSec;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAgeRating(int ageRating) {
        this.ageRating = ageRating;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOffsetSec(int offsetSec) {
        this.offsetSec = offsetSec;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is int, string, int, string. The constructor below must read in the same order.
        dest.writeInt(this.ageRating);
        dest.writeString(this.endTime);
        dest.writeInt(this.offsetSec);
        dest.writeString(this.startTime);
    }

    /**
     * Mirrors writeToParcel. Reordering either side swaps ageRating and offsetSec, which have the
     * same int type and so fail silently.
     */
    public ForcedAgeRating(Parcel in) {
        this.ageRating = in.readInt();
        this.endTime = in.readString();
        this.offsetSec = in.readInt();
        this.startTime = in.readString();
    }

    /**
     * Required by name for readParcelable in DetailedTvChannelEvent.
     */
    public static final Creator<ForcedAgeRating> CREATOR = new Creator<ForcedAgeRating>() {
        @Override
        public ForcedAgeRating createFromParcel(Parcel source) {
            return new ForcedAgeRating(source);
        }

        @Override
        public ForcedAgeRating[] newArray(int size) {
            return new ForcedAgeRating[size];
        }
    };
}
