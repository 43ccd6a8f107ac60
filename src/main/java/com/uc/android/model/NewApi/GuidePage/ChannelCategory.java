/*
 * Holds one category link of a channel, an id plus whether it is the channel's primary category,
 * and carries it through an Android Parcel.
 */
package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings({"squid:S1610", "squid:S1158"})
public class ChannelCategory implements Parcelable
{
    public long id;
    public boolean primary;

    public long getId()
    {
        return id;
    }

    public boolean isPrimary()
    {
        return primary;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setPrimary(boolean primary)
    {
        this.primary = primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Writes the id, then primary as one byte; the Parcel constructor must read them in this same
    // order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
    }

    public ChannelCategory() {
    }

    // Mirrors writeToParcel: the id first, then any nonzero byte reads as primary.
    public ChannelCategory(Parcel in) {
        this.id = in.readLong();
        this.primary = in.readByte() != 0;
    }

    // Channel's Parcel constructor passes this to createTypedArrayList to rebuild its category
    // list.
    public static final Parcelable.Creator<ChannelCategory> CREATOR = new Parcelable.Creator<ChannelCategory>() {
        @Override
        public ChannelCategory createFromParcel(Parcel source) {
            return new ChannelCategory(source);
        }

        @Override
        public ChannelCategory[] newArray(int size) {
            return new ChannelCategory[size];
        }
    };
}
