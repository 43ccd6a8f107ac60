/*
 * Parcelable pair of a channel id and its position, written and read as two longs in that order.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryChannel implements Parcelable{

    /**
     * Both fields are public, so callers may set them directly as well as through the setters.
     */
    public long id;
    public long position;

    public long getId() {
        return id;
    }

    public long getPosition() {
        return position;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public static final Creator<CategoryChannel> CREATOR = new Creator<CategoryChannel>() {
        @Override
        public CategoryChannel createFromParcel(Parcel parcel) {
            return new CategoryChannel(parcel);
        }

        @Override
        public CategoryChannel[] newArray(int i) {
            return new CategoryChannel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeLong(position);
    }

    /**
     * This is the only constructor declared; id must be read before position to mirror
     * writeToParcel.
     */
    public CategoryChannel(Parcel parcel) {
        id = parcel.readLong();
        position = parcel.readLong();
    }
}
