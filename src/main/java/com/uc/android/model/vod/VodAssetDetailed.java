/*
 * Models one video-on-demand asset's full metadata (titles, images, years, people, category and
 * catalogue ids, playback flags, ratings and episode/series numbering) as a mutable bean that
 * Android can pass between components as a Parcelable. Setters fill the fields, and checks such as
 * isEpisode, isSeries, isRated and isIncompleteEpisode compute their answers from those fields.
 * The PIN-catalogue check also consults the application-wide channel id list. writeToParcel and
 * the Parcel constructor move every field in one fixed order, CREATOR hands that constructor to
 * the framework, and getVodPoster builds a poster URL on demand from the picture list.
 */
package com.uc.android.model.vod;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.uc.android.model.Marker;
import com.uc.android.model.api.Person;
import com.uc.android.model.api.Picture;
import com.uc.android.model.api.PublishingPoint;
import com.uc.android.model.api.RenderProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ImageUrls;
import unnamed.UcApplication;
import unnamed.VodInfoFormatter;

public class VodAssetDetailed implements Parcelable {

    /**
     * Age rating that isRated treats as unrated, in addition to a null or empty rating.
     */
    private static final String ZERO_AGE_RATING = "0";
    /**
     * The Parcelable contract needs this public static creator; it delegates each record to the
     * Parcel constructor and allocates typed arrays for the framework.
     */
    public static final Creator<VodAssetDetailed> CREATOR = new Creator<VodAssetDetailed>() {
        @Override
        public VodAssetDetailed createFromParcel(Parcel in) {
            return new VodAssetDetailed(in);
        }

        @Override
        public VodAssetDetailed[] newArray(int size) {
            return new VodAssetDetailed[size];
        }
    };
    private long id;
    private String title;
    private String originalTitle;
    private List<Picture> images;
    private int year;
    private int firstYear;
    private int lastYear;
    private int duration;
    private boolean drmRequired;
    /**
     * The three id lists start empty rather than null. isEpisode and isSeries call contains on
     * categoryIds with no null check, so categoryIds must stay non-null when replaced through
     * setCategoryIds.
     */
    private List<Long> genreIds = new ArrayList<>();
    private long trailerId;
    private String ageRating;
    private String mediaQuality;
    private List<Person> people;
    private String language;
    private String longDescription;
    private String shortDescription;
    private List<Long> categoryIds = new ArrayList<>();
    private List<Long> catalogueIds = new ArrayList<>();
    private List<PublishingPoint> publishingPoint;
    private boolean inFavorites;
    /**
     * Milliseconds of playback, as getWatchedProgressFormatted converts it with
     * TimeUnit.MILLISECONDS.
     */
    private int watchProgress;
    private boolean watched;
    private boolean ctw;
    private String vodPoster;
    private List<RenderProfile> renderingProfiles;
    private boolean airplayEnabled;
    private boolean castEnabled;
    private boolean subscribed;
    private List<VodAssetRating> assetRatings;
    private int episodeNumber;
    private int seasonNumber;
    private String expirationDate;
    private String dateAdded;
    /**
     * Zero means the asset has no series; getSeriesOrAssetId and isIncompleteEpisode both branch
     * on that value.
     */
    private long seriesId;
    private boolean temperedDeviceEnabled;
    private List<Marker> markers;
    private String country;
    private String seriesTitle;

    /**
     * Leaves every scalar at its default and the three id lists empty; the remaining fields stay
     * null until set.
     */
    public VodAssetDetailed() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgeRating() {
        return ageRating;
    }

    public List<VodAssetRating> getAssetRatings() {
        return assetRatings;
    }

    public List<Long> getCatalogueIds() {
        return catalogueIds;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public String getCountry() {
        return country;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getFirstYear() {
        return firstYear;
    }

    public List<Long> getGenreIds() {
        return genreIds;
    }

    public long getId() {
        return id;
    }

    public List<Picture> getImages() {
        return images;
    }

    public String getLanguage() {
        return language;
    }

    public int getLastYear() {
        return lastYear;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public String getMediaQuality() {
        return mediaQuality;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public List<Person> getPeople() {
        return people;
    }

    public List<PublishingPoint> getPublishingPoint() {
        return publishingPoint;
    }

    public List<RenderProfile> getRenderingProfiles() {
        return renderingProfiles;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public long getSeriesId() {
        return seriesId;
    }

    /**
     * Returns seriesId if the asset has one, assetId otherwise
     */
    public long getSeriesOrAssetId() {
        // Example: id 42 with seriesId 0 returns 42, while the same asset with seriesId 7 returns
        // 7.
        if (seriesId == 0) {
            return id;
        } else {
            return seriesId;
        }
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public long getTrailerId() {
        return trailerId;
    }

    public String getVodPoster(Picture.Size size) {
        // Asks ImageUrls for the picture of type VOD_POSTER_21_31 at the requested size from the
        // images list; what it returns when no such picture exists is decided there.
        return ImageUrls.getImageUrl(getImages(), size, Picture.Type.VOD_POSTER_21_31);
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public String getWatchedProgressFormatted() {
        // Each unit is the total elapsed time truncated, so minutes and seconds are then reduced
        // modulo 60 while hours are not. Example: 3,725,000 ms gives hour 1, minute 62 and second
        // 3725, which become 1, 2 and 5.
        long hour = TimeUnit.MILLISECONDS.toHours(watchProgress);
        long minute = TimeUnit.MILLISECONDS.toMinutes(watchProgress);
        long second = TimeUnit.MILLISECONDS.toSeconds(watchProgress);

        minute = minute % 60;
        second = second % 60;

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale. The example above
        // prints "01:02:05", and 100 hours or more prints three hour digits.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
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

    public boolean isDrmRequired() {
        return drmRequired;
    }

    public boolean isEpisode() {
        // True when the episode content-type id is among the category ids; an asset can be both an
        // episode and a series if both ids are present.
        return categoryIds.contains(VodInfoFormatter.ContentType.EPISODE.getId());
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isInPinProtectedCatalogue() {
        // Returns true at the first catalogue id found in the application's channel id list. A
        // null channel list, or an empty catalogue list, yields false.
        for (long catalogueId : getCatalogueIds()) {
            // The list is read again for each catalogue id instead of once before the loop.
            List<Long> channelIds = UcApplication.getInstance().getChannelIds();
            if (channelIds != null && channelIds.contains(catalogueId))
                return true;
        }

        return false;
    }

    public boolean isIncompleteEpisode() {
        // An episode is incomplete when it names a series (nonzero seriesId) but carries no
        // catalogue ids, whether the list is null or empty.
        return isEpisode() && (getCatalogueIds() == null || getCatalogueIds().isEmpty()) && seriesId != 0;
    }

    public boolean isPublishingPointAvailable() {
        // Null and empty lists both count as unavailable.
        return getPublishingPoint() != null && !getPublishingPoint().isEmpty();
    }

    public boolean isRated() {
        // Null, "" and "0" are unrated; any other string, for example "12", counts as rated.
        return !TextUtils.isEmpty(ageRating) && !ageRating.equals(ZERO_AGE_RATING);
    }

    public boolean isSeries() {
        return categoryIds.contains(VodInfoFormatter.ContentType.SERIES.getId());
    }

    public boolean isSeriesOrEpisode () {
        return isSeries() || isEpisode();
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

    public void resetWatchProgress() {
        // Only the progress is cleared; the watched flag keeps its value.
        watchProgress = 0;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setAirplayEnabled(boolean airplayEnabled) {
        this.airplayEnabled = airplayEnabled;
    }

    public void setAssetRatings(List<VodAssetRating> assetRatings) {
        this.assetRatings = assetRatings;
    }

    public void setCastEnabled(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    public void setCatalogueIds(List<Long> catalogueIds) {
        this.catalogueIds = catalogueIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCtw(boolean ctw) {
        this.ctw = ctw;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDrmRequired(boolean drmRequired) {
        this.drmRequired = drmRequired;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstYear(int firstYear) {
        this.firstYear = firstYear;
    }

    public void setGenreIds(List<Long> genreIds) {
        this.genreIds = genreIds;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setMediaQuality(String mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public void setPublishingPoint(List<PublishingPoint> publishingPoint) {
        this.publishingPoint = publishingPoint;
    }

    public void setRenderingProfiles(List<RenderProfile> renderingProfiles) {
        this.renderingProfiles = renderingProfiles;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailerId(long trailerId) {
        this.trailerId = trailerId;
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.originalTitle);
        // writeTypedList carries the Parcelable lists, and writeList carries the Long id lists.
        dest.writeTypedList(this.images);
        dest.writeInt(this.year);
        dest.writeInt(this.firstYear);
        dest.writeInt(this.lastYear);
        dest.writeInt(this.duration);
        // Booleans travel as a single byte, 1 or 0, because the constructor decodes them with !=
        // 0.
        dest.writeByte(this.drmRequired ? (byte) 1 : (byte) 0);
        dest.writeList(this.genreIds);
        dest.writeLong(this.trailerId);
        dest.writeString(this.ageRating);
        dest.writeString(this.mediaQuality);
        dest.writeTypedList(this.people);
        dest.writeString(this.language);
        dest.writeString(this.longDescription);
        dest.writeString(this.shortDescription);
        dest.writeList(this.categoryIds);
        dest.writeList(this.catalogueIds);
        dest.writeTypedList(this.publishingPoint);
        dest.writeByte(this.inFavorites ? (byte) 1 : (byte) 0);
        dest.writeInt(this.watchProgress);
        dest.writeByte(this.watched ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ctw ? (byte) 1 : (byte) 0);
        dest.writeString(this.vodPoster);
        dest.writeTypedList(this.renderingProfiles);
        dest.writeByte(this.airplayEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.castEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.assetRatings);
        dest.writeInt(this.episodeNumber);
        dest.writeInt(this.seasonNumber);
        dest.writeString(this.expirationDate);
        dest.writeString(this.dateAdded);
        dest.writeLong(this.seriesId);
        dest.writeByte(this.temperedDeviceEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.markers);
        dest.writeString(this.country);
        dest.writeString(this.seriesTitle);
    }

    /**
     * Mirrors writeToParcel field for field; the order must not diverge.
     */
    public VodAssetDetailed(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.originalTitle = in.readString();
        // Each typed list is rebuilt through its element type's CREATOR.
        this.images = in.createTypedArrayList(Picture.CREATOR);
        this.year = in.readInt();
        this.firstYear = in.readInt();
        this.lastYear = in.readInt();
        this.duration = in.readInt();
        this.drmRequired = in.readByte() != 0;
        // The id lists are created fresh before readList appends into them, so they are non-null
        // after unparcelling and hold Long values loaded with Long's class loader.
        this.genreIds = new ArrayList<Long>();
        in.readList(this.genreIds, Long.class.getClassLoader());
        this.trailerId = in.readLong();
        this.ageRating = in.readString();
        this.mediaQuality = in.readString();
        this.people = in.createTypedArrayList(Person.CREATOR);
        this.language = in.readString();
        this.longDescription = in.readString();
        this.shortDescription = in.readString();
        this.categoryIds = new ArrayList<Long>();
        in.readList(this.categoryIds, Long.class.getClassLoader());
        this.catalogueIds = new ArrayList<Long>();
        in.readList(this.catalogueIds, Long.class.getClassLoader());
        this.publishingPoint = in.createTypedArrayList(PublishingPoint.CREATOR);
        this.inFavorites = in.readByte() != 0;
        this.watchProgress = in.readInt();
        this.watched = in.readByte() != 0;
        this.ctw = in.readByte() != 0;
        this.vodPoster = in.readString();
        this.renderingProfiles = in.createTypedArrayList(RenderProfile.CREATOR);
        this.airplayEnabled = in.readByte() != 0;
        this.castEnabled = in.readByte() != 0;
        this.subscribed = in.readByte() != 0;
        this.assetRatings = in.createTypedArrayList(VodAssetRating.CREATOR);
        this.episodeNumber = in.readInt();
        this.seasonNumber = in.readInt();
        this.expirationDate = in.readString();
        this.dateAdded = in.readString();
        this.seriesId = in.readLong();
        this.temperedDeviceEnabled = in.readByte() != 0;
        this.markers = in.createTypedArrayList(Marker.CREATOR);
        this.country = in.readString();
        this.seriesTitle = in.readString();
    }

}
