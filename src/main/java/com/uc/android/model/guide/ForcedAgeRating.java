/*
 * Describes an age restriction that applies to an event for a span of time. It holds an integer
 * age threshold, start and end times kept as strings, and an offset in seconds.
 * DetailedTvChannelEvent carries one of these and writes it into its own parcel through
 * writeParcelable. For that reason, this class's read and write order must stay in step with
 * itself.
 */
package com.uc.android.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Forced age rating for the event.
 */
public class ForcedAgeRating implements Parcelable {

    public static final Creator<ForcedAgeRating> CREATOR = new Creator<ForcedAgeRating>() {

        @Override
        public ForcedAgeRating createFromParcel(Parcel in) {
            return new ForcedAgeRating(in);
        }

        @Override
        public ForcedAgeRating[] newArray(int size) {
            return new ForcedAgeRating[size];
        }
    };

    /**
     * Required age threshold for the rating.
     */
    public int getAgeRating() {
        return ageRating;
    }

    /**
     * Rating end time.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Offset in seconds.
     */
    public int getOffsetSec() {
        return offsetSec;
    }

    /**
     * Rating start time.
     */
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

    private int ageRating;
    private String endTime;
    private int offsetSec;
    private String startTime;

    public ForcedAgeRating() {
    }

    /**
     * Reads the integer threshold, end time, offset and start time in that order. That order
     * matches writeToParcel exactly, and the two methods must change together.
     */
    public ForcedAgeRating(Parcel in) {
        ageRating = in.readInt();
        endTime = in.readString();
        offsetSec = in.readInt();
        startTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the layout that the Parcel constructor expects: an int, a string, an int, a
        // string. Because the flags are unused here, the output depends only on the four fields.
        dest.writeInt(ageRating);
        dest.writeString(endTime);
        dest.writeInt(offsetSec);
        dest.writeString(startTime);
    }
}
