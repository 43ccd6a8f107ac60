/*
 * Parcelable category with an id, name, order, images, a channel list and several flags.
 * writeToParcel and the Parcel constructor must keep the same field order, and booleans travel as
 * single bytes. The lists are returned and stored as given, with no copy or null replacement.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.guide.CategoryChannel;

import java.util.List;

public class Category implements Parcelable {

    /**
     * Static creator Android uses to rebuild categories from a parcel via the Parcel constructor.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    private long id;
    private List<Picture> images;
    private String name;
    private int order;
    private boolean fallbackList;
    private boolean defaultList;
    private boolean includesAll;
    private List<CategoryChannel> channels;
    private boolean subscribedChannelsOnly;

    public Category() {
    }

    /**
     * Reads in the write order: id, images, name, order, three flag bytes, channels, then the
     * subscribed-only flag byte. A list written as null is read back as null.
     */
    public Category(Parcel in) {
        id = in.readLong();
        images = in.createTypedArrayList(Picture.CREATOR);
        name = in.readString();
        order = in.readInt();
        fallbackList = in.readByte() != 0;
        defaultList = in.readByte() != 0;
        includesAll = in.readByte() != 0;
        channels = in.createTypedArrayList(CategoryChannel.CREATOR);
        subscribedChannelsOnly = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CategoryChannel> getChannels() {
        // May return null when no list was set or parceled.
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

    public boolean isSubscribedChannelsOnly() {
        return subscribedChannelsOnly;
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

    public void setSubscribedChannelsOnly(boolean subscribedChannelsOnly) {
        this.subscribedChannelsOnly = subscribedChannelsOnly;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly, otherwise later fields are read from
        // the wrong offsets.
        dest.writeLong(id);
        dest.writeTypedList(images);
        dest.writeString(name);
        dest.writeInt(order);
        dest.writeByte((byte) (fallbackList ? 1 : 0));
        dest.writeByte((byte) (defaultList ? 1 : 0));
        dest.writeByte((byte) (includesAll ? 1 : 0));
        dest.writeTypedList(channels);
        dest.writeByte((byte) (subscribedChannelsOnly ? 1 : 0));
    }

    /**
     * Each constant's toString returns text identical to its own constant name, for example EVENT
     * prints "EVENT".
     */
    public enum CategoryType {
        TV("TV"),
        RADIO("RADIO"),
        EVENT("EVENT"),
        VOD("VOD");

        private final String name;

        CategoryType(String s) {
            name = s;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
