package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrying just a match id. DetailedTvChannelEvent writes it with writeParcelable, so
 * the whole object may be null there, and a present one may still hold a null matchId.
 */
public class SportsModeDto implements Parcelable {
    public String matchId;

    public SportsModeDto() {
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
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
        // One string is the entire layout. Any added field must be written here and read in the
        // constructor in the same order.
        dest.writeString(this.matchId);
    }

    public SportsModeDto(Parcel in) {
        this.matchId = in.readString();
    }

    /**
     * Looked up by name when DetailedTvChannelEvent unparcels its sportsMode.
     */
    public static final Creator<SportsModeDto> CREATOR = new Creator<SportsModeDto>() {
        @Override
        public SportsModeDto createFromParcel(Parcel source) {
            return new SportsModeDto(source);
        }

        @Override
        public SportsModeDto[] newArray(int size) {
            return new SportsModeDto[size];
        }
    };
}
