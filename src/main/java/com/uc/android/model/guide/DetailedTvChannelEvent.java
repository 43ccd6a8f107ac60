/*
 * Full description of one TV event, including timing, titles, ratings, people, images and viewer
 * flags. It can be built from a BasicTvChannelEvent, which fills only part of the fields, or
 * rebuilt from a Parcel. Start and end times are stored as server-formatted strings and are parsed
 * into epoch millis only when the millis getters are called. isPastEvent relies on that parsing.
 * The parcel constructor and writeToParcel must handle the fields in exactly the same sequence for
 * an event to survive a round trip.
 */
package com.uc.android.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.api.Genre;
import com.uc.android.model.api.Person;
import com.uc.android.model.api.Picture;
import com.uc.android.model.vod.VodAssetRating;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Logger4;
import unnamed.TitleFormatter;

/**
 * Detailed TV event information, providing detailed information about TV event.
 */
public class DetailedTvChannelEvent implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an event from a parcel, and it delegates to the
     * Parcel constructor. newArray lets the framework allocate typed arrays when it unparcels
     * lists of events.
     */
    public static final Creator<DetailedTvChannelEvent> CREATOR = new Creator<DetailedTvChannelEvent>() {

        @Override
        public DetailedTvChannelEvent createFromParcel(Parcel in) {
            return new DetailedTvChannelEvent(in);
        }

        @Override
        public DetailedTvChannelEvent[] newArray(int size) {
            return new DetailedTvChannelEvent[size];
        }
    };

    /**
     * Parental rating for the event.
     */
    public String getAgeRating() {
        return ageRating;
    }

    /**
     * Asset ratings of the event.
     */
    public List<VodAssetRating> getAssetRatings() {
        return assetRatings;
    }

    /**
     * List of categories to which the event belongs to.
     */
    public List<Long> getCategories() {
        return categories;
    }

    /**
     * Identifier of a channel to which the event is assigned.
     */
    public long getChannelId() {
        return channelId;
    }

    /**
     * Channel logo.
     */
    public List<Picture> getChannelLogos() {
        return channelLogos;
    }

    /**
     * Production country.
     */
    public String getCountry() {
        return country;
    }

    /**
     * Event title followed by season/episode.
     */
    public String getDecoratedTitle() {
        // Joins the title and the season/episode text with a single space. The season/episode text
        // is whatever TitleFormatter produces from the two stored numbers.
        return title + " " + TitleFormatter.formatSeasonEpisode(seasonNumber, episodeNumber);
    }

    /**
     * Event description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Event end date and time.
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Gets end time in millis.
     *
     * @return end time in millis, or -1 if it cannot be parsed
     */
    public long getEndTimeLong() {
        // The string is parsed again on every call, and nothing is cached. A null string or a
        // string that does not match the server pattern gives -1 instead of throwing.
        final Date date = getDateFromServerFormattedString(getEndTime());
        if (date == null) {
            return -1;
        } else {
            return date.getTime();
        }
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * Forced age rating.
     */
    public ForcedAgeRating getForcedAgeRating() {
        return forcedAgeRating;
    }

    /**
     * List of genres to which the event belongs to.
     */
    public List<Genre> getGenres() {
        return genres;
    }

    /**
     * Event identifier.
     */
    public long getId() {
        return id;
    }

    /**
     * Event images.
     */
    public List<Picture> getImages() {
        return images;
    }

    /**
     * Event language.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Value used to sort events.
     */
    public long getOrder() {
        // Sort key supplied with the event data. Nothing in this class compares or orders events
        // by it.
        return order;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    /**
     * Persons involved in the event.
     */
    public List<Person> getPerson() {
        return person;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    /**
     * Event short description.
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Sports metadata of the event.
     */
    public SportsMode getSportsMode() {
        return sportsMode;
    }

    /**
     * Event start date and time.
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * Gets start time in millis.
     *
     * @return start time in millis, or -1 if it cannot be parsed
     */
    public long getStartTimeLong() {
        // Same parsing as getEndTimeLong, applied to the start string. It returns -1 when the
        // start is null or unparseable.
        final Date date = getDateFromServerFormattedString(getStartTime());
        if (date == null) {
            return -1;
        } else {
            return date.getTime();
        }
    }

    /**
     * Event title.
     */
    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public boolean isHasReminder() {
        return hasReminder;
    }

    /**
     * Indicates whether this event is saved to favorites.
     */
    public boolean isInFavorites() {
        return inFavorites;
    }

    /**
     * Indicates that the event is an ongoing one.
     */
    public boolean isLive() {
        return live;
    }

    public boolean isLiveBroadcast() {
        return liveBroadcast;
    }

    /**
     * Indicates if given tv event already took place as its <code>endTime</code> is in the past.
     *
     * @return true when the event has already passed, false otherwise.
     */
    public boolean isPastEvent() {
        // Uses the device wall clock, so the answer changes over time for the same event. The
        // comparison is inclusive: with an end of 5000 ms and a current time of 5000 ms, the event
        // counts as past. An end time that cannot be parsed yields -1, which is always at or below
        // the current time, so such an event is reported as past.
        final long currentTime = System.currentTimeMillis();
        return getEndTimeLong() <= currentTime;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setAssetRatings(List<VodAssetRating> assetRatings) {
        this.assetRatings = assetRatings;
    }

    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    public void setChannelId(final long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogos(List<Picture> channelLogos) {
        this.channelLogos = channelLogos;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEpisodeNumber(final int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setForcedAgeRating(ForcedAgeRating forcedAgeRating) {
        this.forcedAgeRating = forcedAgeRating;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setHasReminder(boolean hasReminder) {
        this.hasReminder = hasReminder;
    }

    public void setId(final long id) {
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

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLiveBroadcast(boolean liveBroadcast) {
        this.liveBroadcast = liveBroadcast;
    }

    public void setOrder(final long order) {
        this.order = order;
    }

    public void setOriginalTitle(final String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setPerson(List<Person> person) {
        this.person = person;
    }

    public void setSeasonNumber(final int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSportsMode(SportsMode sportsMode) {
        this.sportsMode = sportsMode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(final int year) {
        this.year = year;
    }

    private String ageRating;
    private List<Long> categories;
    private long channelId;
    private List<Picture> channelLogos;
    private String country;
    private String description;
    private String endTime;
    private ForcedAgeRating forcedAgeRating;
    private List<Genre> genres;
    private boolean hasReminder;
    private long id;
    private List<Picture> images;
    private boolean inFavorites;
    private String language;
    private boolean live;
    private long order;
    private List<Person> person;
    private String shortDescription;
    private SportsMode sportsMode;
    private String startTime;
    private String title;
    private List<VodAssetRating> assetRatings;
    private String originalTitle;
    private int seasonNumber;
    private int episodeNumber;
    private int year;
    private boolean liveBroadcast;

    /**
     * Copies only the fields a BasicTvChannelEvent exposes here. Country, description, forced age
     * rating, genres, language, persons, sports mode and year are never set, so they keep their
     * defaults (null or 0). List fields receive whatever the basic event's getters return, so no
     * new lists are built here.
     */
    public static DetailedTvChannelEvent createFromBasicEvent(final BasicTvChannelEvent basicEvent) {
        final DetailedTvChannelEvent detailedTvChannelEvent = new DetailedTvChannelEvent();

        detailedTvChannelEvent.setAgeRating(basicEvent.getAgeRating());
        detailedTvChannelEvent.setCategories(basicEvent.getCategories());
        detailedTvChannelEvent.setChannelId(basicEvent.getChannelId());
        detailedTvChannelEvent.setChannelLogos(basicEvent.getChannelLogos());
        detailedTvChannelEvent.setEndTime(basicEvent.getEndTime());
        detailedTvChannelEvent.setHasReminder(basicEvent.isHasReminder());
        detailedTvChannelEvent.setId(basicEvent.getId());
        detailedTvChannelEvent.setImages(basicEvent.getImages());
        detailedTvChannelEvent.setInFavorites(basicEvent.isInFavorites());
        detailedTvChannelEvent.setLive(basicEvent.isLive());
        detailedTvChannelEvent.setLiveBroadcast(basicEvent.isLiveBroadcast());
        detailedTvChannelEvent.setOrder(basicEvent.getOrder());
        detailedTvChannelEvent.setStartTime(basicEvent.getStartTime());
        detailedTvChannelEvent.setTitle(basicEvent.getTitle());
        detailedTvChannelEvent.setSeasonNumber(basicEvent.getSeasonNumber());
        detailedTvChannelEvent.setEpisodeNumber(basicEvent.getEpisodeNumber());
        detailedTvChannelEvent.setAssetRatings(basicEvent.getAssetRatings());
        detailedTvChannelEvent.setOriginalTitle(basicEvent.getOriginalTitle());
        detailedTvChannelEvent.setShortDescription(basicEvent.getShortDescription());

        return detailedTvChannelEvent;
    }

    public DetailedTvChannelEvent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side would shift every later read and corrupt the rest of the object.
     */
    public DetailedTvChannelEvent(Parcel in) {
        ageRating = in.readString();
        // readList fills an existing list rather than returning one, so an empty list is created
        // first. The Long class loader lets the parcel resolve the boxed values.
        categories = new ArrayList<Long>();
        in.readList(categories, Long.class.getClassLoader());
        channelId = in.readLong();
        channelLogos = in.createTypedArrayList(Picture.CREATOR);
        country = in.readString();
        description = in.readString();
        endTime = in.readString();
        // Nested Parcelables are read with their own class loader so the parcel can locate their
        // CREATOR when rebuilding them.
        forcedAgeRating = in.readParcelable(ForcedAgeRating.class.getClassLoader());
        genres = in.createTypedArrayList(Genre.CREATOR);
        // Booleans arrive as bytes, and any non-zero byte is treated as true.
        hasReminder = in.readByte() != 0;
        id = in.readLong();
        inFavorites = in.readByte() != 0;
        language = in.readString();
        live = in.readByte() != 0;
        order = in.readLong();
        person = in.createTypedArrayList(Person.CREATOR);
        images = in.createTypedArrayList(Picture.CREATOR);
        shortDescription = in.readString();
        sportsMode = in.readParcelable(SportsMode.class.getClassLoader());
        startTime = in.readString();
        title = in.readString();
        originalTitle = in.readString();
        seasonNumber = in.readInt();
        episodeNumber = in.readInt();
        year = in.readInt();
        liveBroadcast = in.readByte() != 0;
        assetRatings = in.createTypedArrayList(VodAssetRating.CREATOR);
    }

    /**
     * Converts a server timestamp string into a Date. It returns null when the input is null or
     * does not match the pattern, so callers must handle null.
     */
    private Date getDateFromServerFormattedString(String dateStirng) {
        // A fresh formatter is created on every call, so no SimpleDateFormat state is shared
        // between calls or threads. The pattern expects a date, a literal T, a time with
        // milliseconds, and then a numeric zone offset such as +0100.
        final DateFormat our = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

        Date d = null;
        // Returning early on null keeps parse from being called with a null argument.
        if (dateStirng == null) return null;
        try {
            d = our.parse(dateStirng);
        } catch (final ParseException ex) {
            Logger4.e(ex);
        }

        return d;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order defines the wire layout that the Parcel constructor reads. Booleans are stored
     * as a 1 or 0 byte, typed lists use each element's own writeToParcel, and nested Parcelables
     * are written with the flags passed in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ageRating);
        dest.writeList(categories);
        dest.writeLong(channelId);
        dest.writeTypedList(channelLogos);
        dest.writeString(country);
        dest.writeString(description);
        dest.writeString(endTime);
        dest.writeParcelable(forcedAgeRating, flags);
        dest.writeTypedList(genres);
        dest.writeByte((byte) (hasReminder ? 1 : 0));
        dest.writeLong(id);
        dest.writeByte((byte) (inFavorites ? 1 : 0));
        dest.writeString(language);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeLong(order);
        dest.writeTypedList(person);
        dest.writeTypedList(images);
        dest.writeString(shortDescription);
        dest.writeParcelable(sportsMode, flags);
        dest.writeString(startTime);
        dest.writeString(title);
        dest.writeString(originalTitle);
        dest.writeInt(seasonNumber);
        dest.writeInt(episodeNumber);
        dest.writeInt(year);
        // The last two fields are written at the end, after year. The reader also reads them last,
        // so the layouts still line up.
        dest.writeByte((byte) (liveBroadcast ? 1 : 0));
        dest.writeTypedList(assetRatings);
    }
}
