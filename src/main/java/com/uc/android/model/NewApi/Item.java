/*
 * Model for one content item, holding id, title, images, ratings, episode and series numbers,
 * watch progress, several flags and banner texts. It is Parcelable: CREATOR hands parcels to the
 * Item(Parcel) constructor, which must read every field in exactly the order writeToParcel writes
 * them. It also implements ItemInterface so shared code can treat it like other items.
 * getDateAddedToDate turns the stored dateAdded text into a Date on demand rather than keeping a
 * parsed value.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.NewApi.OnDemandPage.VodAssetRating;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger4;

public class Item implements Parcelable, ItemInterface, Serializable{

    /**
     * Used by Android to rebuild instances and arrays from a Parcel; createFromParcel delegates to
     * the Item(Parcel) constructor.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
    public long id;
    public String title;
    public List<Picture> images;
    public int year;
    /**
     * Kept as a String, not a boolean, and passed through the parcel unchanged.
     */
    public String inFavorites;
    public long genreId;
    public long categoryId;
    /**
     * Starts as an empty list; the Parcel constructor also replaces it with a fresh list before
     * filling it.
     */
    public List<Long> categoryIds = new ArrayList<>();

    public String description;

    public String shortDescription;

    public String type;

    public long externalId;

    public String descriptionColor;

    public long templateId;

    public String bannerButtonText;

    public String detailsButtonText;

    /**
     * Plain int fields such as watchProgress and duration default to 0 when unset and are carried
     * through the parcel as ints.
     */
    public int watchProgress;

    public int duration;

    public boolean watched;

    public boolean ctw;

    public boolean airplayEnabled;

    public boolean castEnabled;

    public boolean subscribed;

    public boolean temperedDeviceEnabled;

    /**
     * Raw timestamp text; getDateAddedToDate parses it again on each call.
     */
    public String dateAdded;

    public int episodeNumber;

    public List<VodAssetRating> assetRatings;

    public int seasonNumber;

    public long seriesId;

    /**
     * Leaves images and assetRatings null and every number at 0; only categoryIds starts as an
     * empty list.
     */
    public Item() {
    }

    public List<VodAssetRating> getAssetRatings() {
        return assetRatings;
    }

    public String getBannerButtonText() {
        return bannerButtonText;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    /**
     * A new SimpleDateFormat is built per call, so no formatter instance is shared between
     * threads. The pattern expects year-month-day, a literal T, hours, minutes, seconds,
     * three-digit milliseconds and a numeric zone offset such as +0000. A null dateAdded returns
     * null before parsing; text that throws ParseException is logged via Logger4.d and also yields
     * null, so callers cannot tell a missing value from a malformed one.
     */
    public Date getDateAddedToDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (dateAdded == null) {
            return null;
        }
        try {
            return formatter.parse(dateAdded);
        } catch (ParseException e) {
            Logger4.d(e);
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDetailsButtonText() {
        return detailsButtonText;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public long getExternalId() {
        return externalId;
    }

    public long getGenreId() {
        return genreId;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public List<Picture> getImages() {
        return images;
    }

    public String getInFavorites() {
        return inFavorites;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public long getTemplateId() {
        return templateId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public int getYear() {
        return year;
    }

    public boolean isAirplayEnabled() {
        return airplayEnabled;
    }

    public boolean isCastEnabled() {
        return castEnabled;
    }

    public boolean isCtw() {
        return ctw;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isTemperedDeviceEnabled() {
        return temperedDeviceEnabled;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setAirplayEnabled(boolean airplayEnabled) {
        this.airplayEnabled = airplayEnabled;
    }

    public void setAssetRatings(List<VodAssetRating> assetRatings) {
        this.assetRatings = assetRatings;
    }

    public void setBannerButtonText(String bannerButtonText) {
        this.bannerButtonText = bannerButtonText;
    }

    public void setCastEnabled(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCtw(boolean ctw) {
        this.ctw = ctw;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDetailsButtonText(String detailsButtonText) {
        this.detailsButtonText = detailsButtonText;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setExternalId(long externalId) {
        this.externalId = externalId;
    }

    public void setGenreId(long genreId) {
        this.genreId = genreId;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setInFavorites(String inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTemperedDeviceEnabled(boolean temperedDeviceEnabled) {
        this.temperedDeviceEnabled = temperedDeviceEnabled;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWatchProgress(int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: every write must have a matching read at the same
     * position in Item(Parcel), so adding a field means adding it at the same point in both.
     * shortDescription is written before description, and the constructor follows that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeTypedList(images);
        parcel.writeInt(year);
        parcel.writeString(inFavorites);
        parcel.writeLong(genreId);
        parcel.writeLong(categoryId);
        // writeList writes each Long with a type tag, unlike the typed lists, which is why the
        // reader supplies Long's class loader.
        parcel.writeList(categoryIds);
        parcel.writeString(shortDescription);
        parcel.writeString(description);
        parcel.writeString(type);
        parcel.writeLong(externalId);
        parcel.writeString(descriptionColor);
        parcel.writeLong(templateId);
        parcel.writeString(bannerButtonText);
        parcel.writeString(detailsButtonText);
        parcel.writeInt(watchProgress);
        parcel.writeInt(duration);

        // Six booleans follow as single bytes, 1 for true and 0 for false; their order matters as
        // much as that of the other fields.
        parcel.writeByte(watched ? (byte) 1 : (byte) 0);
        parcel.writeByte(ctw ? (byte) 1 : (byte) 0);
        parcel.writeByte(airplayEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(castEnabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(subscribed ? (byte) 1 : (byte) 0);
        parcel.writeByte(temperedDeviceEnabled ? (byte) 1 : (byte) 0);

        parcel.writeInt(episodeNumber);
        parcel.writeInt(seasonNumber);
        parcel.writeLong(seriesId);

        parcel.writeString(dateAdded);

        // assetRatings goes last; a null list is written as a marker and comes back as null
        // through createTypedArrayList.
        parcel.writeTypedList(assetRatings);
    }

    /**
     * Convenience constructor that routes through the setters; the int id widens to long, so 42
     * becomes 42L. All other fields keep their defaults, so categoryIds is an empty list while
     * images is whatever was passed, null included.
     */
    public Item(int id, String title, List<Picture> images) {
        setId(id);
        setTitle(title);
        setImages(images);
    }

    /**
     * Rebuilds an item in the exact order writeToParcel wrote it; a mismatch would not fail at
     * once but would load later fields with the wrong bytes.
     */
    public Item(Parcel parcel) {
        id = parcel.readLong();
        title = parcel.readString();
        images = parcel.createTypedArrayList(Picture.CREATOR);
        year = parcel.readInt();
        inFavorites = parcel.readString();
        genreId = parcel.readLong();
        categoryId = parcel.readLong();
        // readList appends to the list it is given, so a new empty list is created first.
        categoryIds = new ArrayList<>();
        parcel.readList(categoryIds, Long.class.getClassLoader());
        shortDescription = parcel.readString();
        description = parcel.readString();
        type = parcel.readString();
        externalId = parcel.readLong();
        descriptionColor = parcel.readString();
        templateId = parcel.readLong();
        bannerButtonText = parcel.readString();
        detailsButtonText = parcel.readString();
        watchProgress = parcel.readInt();
        duration = parcel.readInt();

        // Any non-zero byte reads as true.
        watched = parcel.readByte() != 0;
        ctw = parcel.readByte() != 0;
        airplayEnabled = parcel.readByte() != 0;
        castEnabled = parcel.readByte() != 0;
        subscribed = parcel.readByte() != 0;
        temperedDeviceEnabled = parcel.readByte() != 0;

        episodeNumber = parcel.readInt();
        seasonNumber = parcel.readInt();
        seriesId = parcel.readLong();

        dateAdded = parcel.readString();

        assetRatings = parcel.createTypedArrayList(VodAssetRating.CREATOR);
    }
}
