/*
 * Carries one rating of an on-demand asset (a provider name, a numeric score and images) and
 * passes it as a Parcelable nested in VodAssetDetailed.assetRatings. The Parcel constructor reads
 * the three fields in the order writeToParcel writes them, so both must change together.
 */
package com.uc.android.model.NewApi.OnDemandPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.NewApi.Picture;

import java.util.List;

public class VodAssetRating implements Parcelable {

    public String metadataProviderName;
    /**
     * Stored as given; nothing here limits its range or scale.
     */
    public double rating;
    public List<Picture> images;

    public VodAssetRating() {

    }

    public VodAssetRating(Parcel in) {
        metadataProviderName = in.readString();
        rating = in.readDouble();
        images = in.createTypedArrayList(Picture.CREATOR);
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

    public void setImages(final List<Picture> images) {
        this.images = images;
    }

    public void setMetadataProviderName(final String metadataProviderName) {
        this.metadataProviderName = metadataProviderName;
    }

    public void setRating(final double rating) {
        this.rating = rating;
    }

    /**
     * Constant provider names; nothing in this class compares metadataProviderName with them.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(metadataProviderName);
        dest.writeDouble(rating);
        dest.writeTypedList(images);
    }
}
