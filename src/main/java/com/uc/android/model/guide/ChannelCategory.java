/*
 * Holds a channel category's numeric identifier and whether it is a primary category, and can be
 * sent between Android components as a Parcelable. The two fields are written as a long and a
 * byte, and read back in that same order.
 */
package com.uc.android.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Channel category information.
 */
public class ChannelCategory implements Parcelable {

    /**
     * Category identifier.
     */
    public long getId() {
        return id;
    }

    /**
     * Indicates whether this is a primary category.
     */
    public boolean isPrimary() {
        return primary;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setPrimary(final boolean primary) {
        this.primary = primary;
    }

    private long id;
    private boolean primary;

    public static final Parcelable.Creator<ChannelCategory> CREATOR = new Parcelable.Creator<ChannelCategory>() {

        @Override
        public ChannelCategory createFromParcel(Parcel in) {
            return new ChannelCategory(in);
        }

        @Override
        public ChannelCategory[] newArray(int size) {
            return new ChannelCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // Parcel has no boolean writer used here, so the flag travels as a byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (primary ? 1 : 0));
    }

    public ChannelCategory() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any field added later must go
     * at the same position in both methods.
     */
    public ChannelCategory(Parcel in) {
        id = in.readLong();
        primary = in.readByte() != 0;
    }
}
