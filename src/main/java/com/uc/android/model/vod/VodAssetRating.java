/*
 * Holds one external rating of a VOD asset (a provider name, a numeric score and provider images)
 * and lets it travel between Android components as a Parcelable through CREATOR and the Parcel
 * constructor, or through Java serialization.
 */
package com.uc.android.model.vod;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.api.Picture;

import java.io.Serializable;
import java.util.List;

public class VodAssetRating implements Parcelable, Serializable {

    /**
     * Provider names that callers can compare with getMetadataProviderName; nothing in this class
     * reads them.
     */
    public static final String IMDB_PROVIDER = "Imdb";
    public static final String METASCORE_PROVIDER = "Metascore";

    public static final Creator<VodAssetRating> CREATOR = new Creator<VodAssetRating>() {
        @Override
        public VodAssetRating createFromParcel(Parcel in) {
            return new VodAssetRating(in);
        }

        @Override
        public VodAssetRating[] newArray(int size) {
            return new VodAssetRating[size];
        }
    };

    private String metadataProviderName;
    private double rating;
    private List<Picture> images;

    public VodAssetRating() {
    }

    /**
     * Leaves images null; only setImages or unparcelling fills them.
     */
    public VodAssetRating(String metadataProviderName, double rating) {
        this.metadataProviderName = metadataProviderName;
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Picture> getImages() {
        return images;
    }

    public String getMetadataProviderName() {
        return metadataProviderName;
    }

    public double getRating() {
        return rating;
    }

    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setMetadataProviderName(String metadataProviderName) {
        this.metadataProviderName = metadataProviderName;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.metadataProviderName);
        dest.writeDouble(this.rating);
        dest.writeTypedList(this.images);
    }

    public VodAssetRating(Parcel in) {
        this.metadataProviderName = in.readString();
        this.rating = in.readDouble();
        this.images = in.createTypedArrayList(Picture.CREATOR);
    }
}
