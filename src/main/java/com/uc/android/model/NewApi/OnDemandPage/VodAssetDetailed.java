/*
 * Holds the detailed metadata of one on-demand asset and moves it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so both must change together. Besides plain accessors, it derives values from its fields: a
 * playback profile chosen by video bitrate, an hours:minutes:seconds text from watchProgress, and
 * flags for episode, rating and catalogue membership. The catalogue check reads channelIds from
 * the ApplicationUC singleton, and the episode check compares categoryIds with the EPISODE id from
 * VodAssetUtil. The overload that takes a preferred quality sorts renderingProfiles in place,
 * which changes later iteration order.
 */
package com.uc.android.model.NewApi.OnDemandPage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.uc.android.ApplicationUC;
import com.uc.android.model.NewApi.Person;
import com.uc.android.model.NewApi.Picture;
import com.uc.android.model.NewApi.PublishingPoint;
import com.uc.android.model.NewApi.RenderProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppInitializer;
import unnamed.Logger4;
import unnamed.LogBuilder;

public class VodAssetDetailed implements Parcelable {

    public long id;
    public String title;
    public List<Picture> images;
    public int year;
    public int firstYear;
    public int lastYear;
    /**
     * Milliseconds, as VodAssetUtil.getDurationInMinutesString converts it with
     * TimeUnit.MILLISECONDS.
     */
    public int duration;
    public boolean subscribed;
    public boolean ctw;
    public boolean drmRequired;
    /**
     * Initialised empty so a default-constructed asset has a list here; VodAssetUtil looks each id
     * up in the genreNames map of ApplicationUC.
     */
    public List<Long> genreIds = new ArrayList<>();
    public long trailerId;
    /**
     * Numeric text in practice: VodAssetUtil parses it as an int, and isRated treats an empty
     * value or ZERO_AGE_RATING as unrated.
     */
    public String ageRating;
    public String mediaQuality;
    public List<Person> people;
    public String language;
    public String longDescription;
    public String shortDescription;
    /**
     * Initialised empty because isEpisode calls contains on it directly;
     * VodAssetUtil.getVodCategory uses only its first element.
     */
    public List<Long> categoryIds = new ArrayList<>();
    /**
     * Each id is matched against the channelIds list of ApplicationUC by
     * isInPinProtectedCatalogue.
     */
    public List<Long> catalogueIds = new ArrayList<>();
    public List<PublishingPoint> publishingPoint;
    public boolean inFavorites;
    /**
     * Position in milliseconds, as getWatchedProgressFormatted reads it; resetWatchProgress sets
     * it back to 0.
     */
    public int watchProgress;
    public boolean watched;
    /**
     * Carried through the Parcel, but getVodPoster(Picture.Size) builds its URL from images and
     * does not read this field.
     */
    public String vodPoster;
    public List<RenderProfile> renderingProfiles;
    public boolean airplayEnabled;
    public boolean castEnabled;
    public List<VodAssetRating> assetRatings;
    public int episodeNumber;
    public int seasonNumber;
    public String expirationDate;
    public String dateAdded;
    public long seriesId;
    public boolean temperedDeviceEnabled;

    public VodAssetDetailed() {
    }

    /**
     * Reads fields with the same types and order as writeToParcel; adding, removing or reordering
     * a field on one side only makes every later value come from the wrong position. Each boolean
     * travels as one byte, and any non-zero byte reads as true.
     */
    public VodAssetDetailed(Parcel in) {
        id = in.readLong();
        title = in.readString();
        images = in.createTypedArrayList(Picture.CREATOR);
        year = in.readInt();
        firstYear = in.readInt();
        lastYear = in.readInt();
        duration = in.readInt();
        drmRequired = in.readByte() != 0;
        // readList appends into an existing list, so each id list is created first; a null list
        // written by writeList comes back here as an empty list, not null.
        genreIds = new ArrayList<>();
        in.readList(genreIds, Long.class.getClassLoader());
        trailerId = in.readLong();
        ageRating = in.readString();
        mediaQuality = in.readString();
        people = in.createTypedArrayList(Person.CREATOR);
        language = in.readString();
        longDescription = in.readString();
        shortDescription = in.readString();
        categoryIds = new ArrayList<>();
        in.readList(categoryIds, Long.class.getClassLoader());
        catalogueIds = new ArrayList<>();
        in.readList(catalogueIds, Long.class.getClassLoader());
        publishingPoint = in.createTypedArrayList(PublishingPoint.CREATOR);
        inFavorites = in.readByte() != 0;
        watchProgress = in.readInt();
        watched = in.readByte() != 0;
        ctw = in.readByte() != 0;
        vodPoster = in.readString();
        renderingProfiles = in.createTypedArrayList(RenderProfile.CREATOR);
        airplayEnabled = in.readByte() != 0;
        castEnabled = in.readByte() != 0;
        subscribed = in.readByte() != 0;
        assetRatings = in.createTypedArrayList(VodAssetRating.CREATOR);
        episodeNumber = in.readInt();
        seasonNumber = in.readInt();
        expirationDate = in.readString();
        dateAdded = in.readString();
        seriesId = in.readLong();
        temperedDeviceEnabled = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; it delegates to the Parcel constructor or allocates the
     * array.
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

    /**
     * Returns {@link RenderProfile} with max videoBitrate
     */
    public RenderProfile getMaxVideoBitrate() {
        // Collects bitrates, takes their maximum, then returns the first profile in current list
        // order that has it: with bitrates 800, 3000, 3000 the first 3000 profile wins. An empty
        // list returns null. After the preferred-quality overload has sorted the list, a tie
        // resolves to the profile that sorted first.
        List<Integer> res = new ArrayList<>();
        for (RenderProfile rP : renderingProfiles) {
            res.add(rP.getVideoBitrate());
        }

        if (res.size() != 0) {
            int maxBitrate = Collections.max(res);

            for (RenderProfile rP : renderingProfiles) {
                if (rP.getVideoBitrate() == maxBitrate) {
                    Logger4.debug("UC_LOG", LogBuilder.create(
                            "RenderProfile with max video bitrate ").append(rP.getVideoBitrate()).toString());

                    return rP;
                }
            }
        }

        return null;
    }

    public String getMediaQuality() {
        return mediaQuality;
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

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public long getTrailerId() {
        return trailerId;
    }

    public String getVodPoster(final Picture.Size size) {
        // Chooses from images by the requested size and the VOD_POSTER_21_31 picture type through
        // AppInitializer.
        return AppInitializer.getPictureUrl(getImages(), size, Picture.Type.VOD_POSTER_21_31);
    }

    public int getWatchProgress() {
        return watchProgress;
    }

    public String getWatchedProgressFormatted() {
        // Hours are not wrapped, while minutes and seconds are reduced modulo 60 below. For
        // 3,725,000 ms: hours 1, minutes 62 % 60 = 2, seconds 3725 % 60 = 5, giving 01:02:05;
        // Locale.ENGLISH keeps the digits ASCII on any device locale.
        long hours = TimeUnit.MILLISECONDS.toHours(watchProgress);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(watchProgress);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(watchProgress);

        minutes = minutes % 60;
        seconds = seconds % 60;

        return String.format(Locale.ENGLISH,
                "%02d:%02d:%02d",
                hours, minutes, seconds);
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
        // True if the EPISODE id appears anywhere in categoryIds, whereas
        // VodAssetUtil.getVodCategory reads only the first id, so for [201, 208] this is true
        // while that method gives MOVIE.
        return categoryIds.contains(VodAssetUtil.VodCategoryId.EPISODE.getId());
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isInPinProtectedCatalogue() {
        // Returns true on the first catalogue id found in the application's channelIds; an empty
        // catalogueIds or a null channelIds gives false.
        for (long id : catalogueIds) {
            List<Long> pcIds = ApplicationUC.getInstance().channelIds;
            if (pcIds != null && pcIds.contains(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isPublishingPointAvailable() {
        // False for both a null and an empty list.
        return getPublishingPoint() != null && getPublishingPoint().size() > 0;
    }

    public boolean isRated() {
        // Only the exact text "0" counts as the zero rating, so "00" is treated as rated;
        // TextUtils.isEmpty makes null unrated too.
        return !TextUtils.isEmpty(ageRating) && !ageRating.equals(ZERO_AGE_RATING);
    }

    public static final String ZERO_AGE_RATING = "0";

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
        watchProgress = 0;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setAirplayEnabled(final boolean airplayEnabled) {
        this.airplayEnabled = airplayEnabled;
    }

    public void setAssetRatings(final List<VodAssetRating> assetRatings) {
        this.assetRatings = assetRatings;
    }

    public void setCastEnabled(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    public void setCatalogueIds(final List<Long> catalogueIds) {
        this.catalogueIds = catalogueIds;
    }

    public void setCategoryIds(final List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setCtw(boolean ctw) {
        this.ctw = ctw;
    }

    public void setDateAdded(final String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDrmRequired(boolean drmRequired) {
        this.drmRequired = drmRequired;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setEpisodeNumber(final int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setExpirationDate(final String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFirstYear(final int firstYear) {
        this.firstYear = firstYear;
    }

    public void setGenreIds(final List<Long> genreIds) {
        this.genreIds = genreIds;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setImages(final List<Picture> images) {
        this.images = images;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setLastYear(final int lastYear) {
        this.lastYear = lastYear;
    }

    public void setLongDescription(final String longDescription) {
        this.longDescription = longDescription;
    }

    public void setMediaQuality(final String mediaQuality) {
        this.mediaQuality = mediaQuality;
    }

    public void setPeople(final List<Person> people) {
        this.people = people;
    }

    public void setPublishingPoint(final List<PublishingPoint> publishingPoint) {
        this.publishingPoint = publishingPoint;
    }

    public void setRenderingProfiles(final List<RenderProfile> renderingProfiles) {
        this.renderingProfiles = renderingProfiles;
    }

    public void setSeasonNumber(final int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeriesId(final long seriesId) {
        this.seriesId = seriesId;
    }

    public void setShortDescription(final String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSubscribed(final boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTemperedDeviceEnabled(final boolean temperedDeviceEnabled) {
        this.temperedDeviceEnabled = temperedDeviceEnabled;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTrailerId(final long trailerId) {
        this.trailerId = trailerId;
    }

    public void setWatchProgress(final int watchProgress) {
        this.watchProgress = watchProgress;
    }

    public void setWatched(final boolean watched) {
        this.watched = watched;
    }

    public void setYear(final int year) {
        this.year = year;
    }

    public RenderProfile getMaxVideoBitrate(final int preferredQuality) {
        // Sorts renderingProfiles ascending by video bitrate, then scans upward keeping the last
        // profile not above a cap: the highest bitrate when preferredQuality is -1, otherwise
        // preferredQuality itself. With bitrates 3000, 800, 1500 and preference 2000, the scan
        // keeps 800, then 1500, stops at 3000 and returns the 1500 profile. A null or empty list
        // returns null.
        List<Integer> res = new ArrayList<>();

        RenderProfile rP = null;
        if (renderingProfiles != null && renderingProfiles.size() > 0) {
            for (RenderProfile renderProfile : renderingProfiles) {
                res.add(renderProfile.getVideoBitrate());
            }

            // Collections.sort is stable, so equal bitrates keep their previous relative order and
            // the later of them wins the scan below.
            Collections.sort(renderingProfiles, new Comparator<RenderProfile>() {
                @Override
                public int compare(final RenderProfile render1, final RenderProfile render2) {
                    if (render1.getVideoBitrate() > render2.getVideoBitrate()) {
                        return 1;
                    } else if (render1.getVideoBitrate() == render2.getVideoBitrate()) {
                        return 0;
                    }
                    return -1;
                }
            });

            // Result when every profile exceeds the cap: with preference 500 and a lowest bitrate
            // of 800, the loop stops at once and returns this lowest profile.
            rP = renderingProfiles.get(0);

            if (res.size() != 0) {
                int maxBitrate = 0;
                // -1 means no preference; any other value is used directly as the cap, with no
                // range check.
                if (preferredQuality == -1) {
                    maxBitrate = Collections.max(res);
                } else {
                    maxBitrate = preferredQuality;
                }

                for (RenderProfile rP2 : renderingProfiles) {
                    if (rP2.getVideoBitrate() <= maxBitrate) {
                        rP = rP2;

                    } else {
                        // The logged value is the bitrate of the profile that ended the scan, one
                        // step above the profile returned.
                        Logger4.debug("UC_LOG",
                                LogBuilder.create("RenderProfile with max video bitrate ").append(rP2.getVideoBitrate()).toString());

                        return rP;
                    }
                }
            }
        }

        return rP;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeTypedList and createTypedArrayList carry a null list as null, unlike the plain id
        // lists written with writeList.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeTypedList(images);
        dest.writeInt(year);
        dest.writeInt(firstYear);
        dest.writeInt(lastYear);
        dest.writeInt(duration);
        dest.writeByte((byte) (drmRequired ? 1 : 0));
        dest.writeList(genreIds);
        dest.writeLong(trailerId);
        dest.writeString(ageRating);
        dest.writeString(mediaQuality);
        dest.writeTypedList(people);
        dest.writeString(language);
        dest.writeString(longDescription);
        dest.writeString(shortDescription);
        dest.writeList(categoryIds);
        dest.writeList(catalogueIds);
        dest.writeTypedList(publishingPoint);
        dest.writeByte((byte) (inFavorites ? 1 : 0));
        dest.writeInt(watchProgress);
        dest.writeByte((byte) (watched ? 1 : 0));
        dest.writeByte((byte) (ctw ? 1 : 0));
        dest.writeString(vodPoster);
        dest.writeTypedList(renderingProfiles);
        dest.writeByte((byte) (airplayEnabled ? 1 : 0));
        dest.writeByte((byte) (castEnabled ? 1 : 0));
        dest.writeByte((byte) (subscribed ? 1 : 0));
        dest.writeTypedList(assetRatings);
        dest.writeInt(episodeNumber);
        dest.writeInt(seasonNumber);
        dest.writeString(expirationDate);
        dest.writeString(dateAdded);
        dest.writeLong(seriesId);
        dest.writeByte((byte) (temperedDeviceEnabled ? 1 : 0));
    }
}
