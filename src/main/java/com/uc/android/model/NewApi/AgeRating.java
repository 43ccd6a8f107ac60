/*
 * Parcelable pairing of an age-rating identifier string with a Picture, so it can travel between
 * Android components; writeToParcel and the Parcel constructor must handle the two fields in the
 * same order.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

public class AgeRating implements Parcelable{

    public static final Creator<AgeRating> CREATOR = new Creator<AgeRating>() {
        @Override
        public AgeRating createFromParcel(Parcel source) {
            return new AgeRating(source);
        }

        @Override
        public AgeRating[] newArray(int size) {
            return new AgeRating[size];
        }
    };

    public String identifier;
    public Picture image;

    public AgeRating() {
    }

    public String getIdentifier() {
        return identifier;
    }

    public Picture getImage() {
        return image;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImage(Picture image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(identifier);
        // The image is written as a nested Parcelable together with its class name, which is why
        // the reader passes Picture's class loader.
        parcel.writeParcelable(image, i);
    }

    /**
     * Reads identifier first, then image, matching writeToParcel; reordering either side would
     * shift the fields.
     */
    public AgeRating(Parcel parcel) {
        identifier = parcel.readString();
        image = parcel.readParcelable(Picture.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
