/*
 * Parcelable grouping of channels under a name and order, with an id, images, flags for fallback,
 * default and include-all lists, and the CategoryChannel entries it holds. writeToParcel and the
 * Category(Parcel) constructor form a pair that must write and read the same fields in the same
 * order, and CREATOR hands parcels to that constructor. The nested CategoryType enum names four
 * content kinds.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Category implements Parcelable{

    public long id;

    public List<Picture> images;

    public String name;

    public int order;

    public boolean fallbackList;

    public boolean defaultList;

    public boolean includesAll;

    /**
     * Each entry pairs a channel id with a position; the list is null unless it is set or read
     * from a parcel, since the no-arg constructor leaves it unassigned.
     */
    public List<CategoryChannel> channels;

    public Category() {

    }

    public List<CategoryChannel> getChannels() {
        return channels;
    }

    public long getId() {
        return id;
    }

    public List<Picture> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public boolean isDefaultList() {
        return defaultList;
    }

    public boolean isFallbackList() {
        return fallbackList;
    }

    public boolean isIncludesAll() {
        return includesAll;
    }

    public void setChannels(List<CategoryChannel> channels) {
        this.channels = channels;
    }

    public void setDefaultList(boolean defaultList) {
        this.defaultList = defaultList;
    }

    public void setFallbackList(boolean fallbackList) {
        this.fallbackList = fallbackList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setIncludesAll(boolean includesAll) {
        this.includesAll = includesAll;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int i) {
            return new Category[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeTypedList(images);
        parcel.writeString(name);
        parcel.writeInt(order);
        // Booleans go out as one byte each, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte(fallbackList ? (byte) 1 : (byte) 0);
        parcel.writeByte(defaultList ? (byte) 1 : (byte) 0);
        parcel.writeByte(includesAll ? (byte) 1 : (byte) 0);
        parcel.writeTypedList(channels);
    }

    public Category(Parcel parcel) {
        id = parcel.readLong();
        // Typed lists are rebuilt through each element type's CREATOR; a list written as null
        // comes back as null.
        images = parcel.createTypedArrayList(Picture.CREATOR);
        name = parcel.readString();
        order = parcel.readInt();
        fallbackList = parcel.readByte() != 0;
        defaultList = parcel.readByte() != 0;
        includesAll = parcel.readByte() != 0;
        channels = parcel.createTypedArrayList(CategoryChannel.CREATOR);
    }

    /**
     * toString returns the same text as the constant name, so RADIO gives "RADIO".
     */
    public enum CategoryType {
        TV("TV"),
        RADIO("RADIO"),
        EVENT("EVENT"),
        VOD("VOD");
        public final String name;

        private CategoryType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
