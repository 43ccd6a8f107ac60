/*
 * Holds one programme-guide entry of a TV channel as plain fields, filled by setters, by the
 * Parcel constructor or by copying a detailed event. Start and end are kept as server-format
 * strings, and each date and millisecond getter parses them again, so duration, live, past,
 * progress and compareTo all derive from those two strings and the current clock. The channel is
 * found through the application-wide channel map by channelId, and the catch-up check combines the
 * past-event test with that channel's own window. Equality and hashing use the id alone.
 */
package com.uc.android.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.KeyHolder;
import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.api.Picture;
import com.uc.android.model.vod.VodAssetRating;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.UcApplication;
import unnamed.TitleFormatter;
import unnamed.TextUtilsExt;
import unnamed.Logger4;

public class BasicTvChannelEvent implements ItemInterface, ChannelEventListWithDates, Parcelable, Comparable<KeyHolder> {

    private String ageRating;
    private List<Long> categories;
    private long channelId;
    private List<Picture> channelLogos;
    /**
     * Server-format text; getEndDate and every end-based getter parse it again on each call
     * instead of caching a Date.
     */
    private String endTime;
    private ForcedAgeRating forcedAgeRating;
    private boolean hasReminder;
    private long id;
    /**
     * Declared as ArrayList, so setImages casts whatever List it receives; after a Parcel round
     * trip it is the ArrayList built by createTypedArrayList.
     */
    private ArrayList<Picture> images;
    private boolean inFavorites;
    private boolean live;
    private long order;
    private String startTime;
    private String title;
    private String originalTitle;
    private int seasonNumber;
    private int episodeNumber;
    private String shortDescription;
    private SportsMode sportsMode;
    private boolean liveBroadcast;
    private List<VodAssetRating> assetRatings;

    public BasicTvChannelEvent() {
    }

    public String getAgeRating() {
        return ageRating;
    }

    public List<Long> getCategories() {
        return categories;
    }

    /**
     * Looks the channel up by channelId in the application-wide map; returns null when that map is
     * not loaded, otherwise whatever the map yields for the id, so callers must handle null.
     */
    public Channel getChannelFromEvent() {
        if (UcApplication.getInstance().getTvChannelMap() == null) {
            return null;
        }
        return UcApplication.getInstance().getTvChannelMap().get(channelId);
    }

    public long getChannelId() {
        return channelId;
    }

    public List<Picture> getChannelLogos() {
        return channelLogos;
    }

    public String getDecoratedTitle() {
        return title + " " + TitleFormatter.formatSeasonEpisode(seasonNumber, episodeNumber);
    }

    /**
     * Milliseconds from parsed start to parsed end; for example a 20:00 to 21:30 event gives
     * 5,400,000.
     */
    public long getDuration() {
        return getEndTimeLong() - getStartTimeLong();
    }

    public Date getEndDate() {
        return getDateFromServerFormattedString(getEndTime());
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public long getEndTimeLong() {
        return getEndDate().getTime();
    }

    public Timestamp getEndTimeTimestamp() {
        return new Timestamp(getEndTimeLong());
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public ForcedAgeRating getForcedAgeRating() {
        return forcedAgeRating;
    }

    /**
     * Both ends as 24-hour HH:mm in the default time zone, joined by a spaced dash, for example
     * 20:15 - 21:00.
     */
    public String getFormattedTime() {
        return getSimpleDateFormatStart() + " - " + getSimpleDateFormatEnd();
    }

    /**
     * Same shape with seconds, for example 20:15:00 - 21:00:00; a formatter built per call is
     * never shared between threads.
     */
    public String getFormattedTimeForTvPlayer() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT_HH_MM_SS, Locale.ENGLISH);
        return String.format("%s - %s", simpleDateFormat.format(getStartDate()), simpleDateFormat.format(getEndDate()));
    }

    /**
     * Puts TextUtilsExt's relative rendering of the start time before the HH:mm range, separated
     * by a comma and a space; isLong is passed through unchanged.
     */
    public String getFormattedTimeWithDate(boolean isLong) {
        return String.format("%s, %s",
                TextUtilsExt.formatRelative(getStartTimeLong(), isLong, true),
                getFormattedTime());
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ArrayList<Picture> getImages() {
        return images;
    }

    public int getIntPercentProgress() {
        return getIntPercentProgressFromTime(getStartTimeLong(), getEndTimeLong());
    }

    public long getOrder() {
        return order;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSimpleDateFormatEnd() {
        return new SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.ENGLISH).format(getEndDate());
    }

    public String getSimpleDateFormatStart() {
        return new SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.ENGLISH).format(getStartDate());
    }

    public SportsMode getSportsMode() {
        return sportsMode;
    }

    public Date getStartDate() {
        return getDateFromServerFormattedString(getStartTime());
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public long getStartTimeLong() {
        return getStartDate().getTime();
    }

    public Timestamp getStartTimeTimestamp() {
        return new Timestamp(getStartTimeLong());
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isHasReminder() {
        return hasReminder;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isLiveBroadcast() {
        return liveBroadcast;
    }

    /**
     * Strict bounds: at exactly the start or end instant this is false, whereas
     * isLiveEventForTimestamp counts both boundaries as inside.
     */
    public boolean isLiveEvent() {
        long time = System.currentTimeMillis();
        return time > getStartTimeLong() && time < getEndTimeLong();
    }

    public boolean isLiveEventForTimestamp(long timestamp) {
        return timestamp >= getStartTimeLong() && timestamp <= getEndTimeLong();
    }

    /**
     * True when the point offset ms after the start lies at most 30,000 ms before now, or after
     * now. Example: start 10:00:00 with offset 60,000 gives 10:01:00; at 10:01:20 the gap is
     * 20,000, so true, at 10:01:40 it is 40,000, so false.
     */
    public boolean isOffsetTooCloseToLive(long offset) {
        return System.currentTimeMillis() - (offset + getStartTimeLong()) <= 30000;
    }

    /**
     * False when the channel cannot be found; otherwise the event must have ended and its start
     * time must still pass Channel.isCutvAvailableForTime.
     */
    public boolean isPastAndCutvAvailable() {
        Channel channelFromEvent = getChannelFromEvent();
        return (channelFromEvent == null)
                ? false
                : isPastEvent() && channelFromEvent.isCutvAvailableForTime(getStartTimeLong());
    }

    /**
     * An end equal to the current instant already counts as past, so at that moment isLiveEvent is
     * false and this is true.
     */
    public boolean isPastEvent() {
        long time = System.currentTimeMillis();
        return getEndTimeLong() <= time;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setCategories(List<Long> categories) {
        this.categories = categories;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogos(List<Picture> channelLogos) {
        this.channelLogos = channelLogos;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForcedAgeRating(ForcedAgeRating forcedAgeRating) {
        this.forcedAgeRating = forcedAgeRating;
    }

    public void setHasReminder(boolean hasReminder) {
        this.hasReminder = hasReminder;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImages(List<Picture> images) {
        // The cast needs an ArrayList at runtime; any other List implementation throws
        // ClassCastException here, while null passes through.
        this.images = (ArrayList<Picture>) images;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setLiveBroadcast(boolean liveBroadcast) {
        this.liveBroadcast = liveBroadcast;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    public void setSportsMode(SportsMode sportsMode) {
        this.sportsMode = sportsMode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    // implements Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor read for read; each boolean goes out as
        // one byte, 1 or 0, and comes back as byte != 0.
        dest.writeString(this.ageRating);
        // Plain writeList here, read back into a new ArrayList with the Long class loader; the
        // Picture and rating lists use the typed-list calls instead.
        dest.writeList(this.categories);
        dest.writeLong(this.channelId);
        dest.writeTypedList(channelLogos);
        dest.writeString(this.endTime);
        dest.writeParcelable(this.forcedAgeRating, flags);
        dest.writeByte((byte) (this.hasReminder ? 1 : 0));
        dest.writeLong(this.id);
        dest.writeTypedList(images);
        dest.writeByte((byte) (this.inFavorites ? 1 : 0));
        dest.writeByte((byte) (this.live ? 1 : 0));
        dest.writeLong(this.order);
        dest.writeString(this.startTime);
        dest.writeString(this.title);
        dest.writeString(this.originalTitle);
        dest.writeInt(this.seasonNumber);
        dest.writeInt(this.episodeNumber);
        dest.writeString(this.shortDescription);
        dest.writeParcelable(this.sportsMode, flags);
        dest.writeByte((byte) (this.liveBroadcast ? 1 : 0));
        dest.writeTypedList(this.assetRatings);
    }

    public static final Parcelable.Creator<BasicTvChannelEvent> CREATOR = new Parcelable.Creator<BasicTvChannelEvent>() {
        @Override
        public BasicTvChannelEvent createFromParcel(Parcel source) {
            return new BasicTvChannelEvent(source);
        }

        @Override
        public BasicTvChannelEvent[] newArray(int size) {
            return new BasicTvChannelEvent[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote; adding or moving a field on one side alone
     * shifts every later value.
     */
    public BasicTvChannelEvent(Parcel in) {
        this.ageRating = in.readString();
        this.categories = new ArrayList<>();
        in.readList(this.categories, Long.class.getClassLoader());
        this.channelId = in.readLong();
        this.channelLogos = in.createTypedArrayList(Picture.CREATOR);
        this.endTime = in.readString();
        this.forcedAgeRating = in.readParcelable(ForcedAgeRating.class.getClassLoader());
        this.hasReminder = in.readByte() != 0;
        this.id = in.readLong();
        this.images = in.createTypedArrayList(Picture.CREATOR);
        this.inFavorites = in.readByte() != 0;
        this.live = in.readByte() != 0;
        this.order = in.readLong();
        this.startTime = in.readString();
        this.title = in.readString();
        this.originalTitle = in.readString();
        this.seasonNumber = in.readInt();
        this.episodeNumber = in.readInt();
        this.shortDescription = in.readString();
        this.sportsMode = in.readParcelable(SportsMode.class.getClassLoader());
        this.liveBroadcast = in.readByte() != 0;
        this.assetRatings = in.createTypedArrayList(VodAssetRating.CREATOR);
    }

    private static final String TIME_FORMAT_HH_MM = "HH:mm";
    private static final String TIME_FORMAT_HH_MM_SS = "HH:mm:ss";

    /**
     * Parses the server pattern, which needs milliseconds and a numeric zone offset for the Z
     * letter; on ParseException the error is logged and null is returned instead of throwing.
     */
    private Date getDateFromServerFormattedString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            Logger4.error(e);
        }
        return date;
    }

    /**
     * Elapsed share of the span as a whole percent, rounded to nearest. Example: start 0, end
     * 3,600,000, now 900,000 give 900,000 * 100 / 3,600,000 = 25. Not clamped: negative before the
     * start, above 100 after the end.
     */
    public static int getIntPercentProgressFromTime(long startTimeLong, long endTimeLong) {
        final long timeCurrent = System.currentTimeMillis() - startTimeLong;
        final long timeTotal = endTimeLong - startTimeLong;

        float percent = timeCurrent * 100f / timeTotal;
        return Math.round(percent);
    }

    // 0 when the key's time falls inside this event, 1 when it lies before it, -1 after it.
    @Override
    public int compareTo(KeyHolder o) {
        // Both bounds are inclusive, so an instant that ends one event and starts the next
        // compares as 0 against both.
        if (o.getTime() >= getStartTimeLong() && o.getTime() <= getEndTimeLong()) {
            return 0;
        }
        if (o.getTime() < getStartTimeLong()) {
            return 1;
        } else {
            return -1;
        }
    }

    public List<VodAssetRating> getAssetRatings() {
        return assetRatings;
    }

    public void setAssetRatings(List<VodAssetRating> assetRatings) {
        this.assetRatings = assetRatings;
    }

    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Copies every field of this class through the setters; lists are stored as the detailed
     * event's getters return them, with no copy made here, and its images must be an ArrayList for
     * setImages' cast.
     */
    public static BasicTvChannelEvent createFromDetailedEvent(DetailedTvChannelEvent detailedEvent) {
        BasicTvChannelEvent event = new BasicTvChannelEvent();
        event.setAgeRating(detailedEvent.getAgeRating());
        event.setCategories(detailedEvent.getCategories());
        event.setChannelId(detailedEvent.getChannelId());
        event.setChannelLogos(detailedEvent.getChannelLogos());
        event.setEndTime(detailedEvent.getEndTime());
        event.setForcedAgeRating(detailedEvent.getForcedAgeRating());
        event.setHasReminder(detailedEvent.isHasReminder());
        event.setId(detailedEvent.getId());
        event.setImages(detailedEvent.getImages());
        event.setInFavorites(detailedEvent.isInFavorites());
        event.setLive(detailedEvent.isLive());
        event.setLiveBroadcast(detailedEvent.isLiveBroadcast());
        event.setOrder(detailedEvent.getOrder());
        event.setStartTime(detailedEvent.getStartTime());
        event.setTitle(detailedEvent.getTitle());
        event.setOriginalTitle(detailedEvent.getOriginalTitle());
        event.setSeasonNumber(detailedEvent.getSeasonNumber());
        event.setEpisodeNumber(detailedEvent.getEpisodeNumber());
        event.setShortDescription(detailedEvent.getShortDescription());
        event.setSportsMode(detailedEvent.getSportsMode());
        event.setAssetRatings(detailedEvent.getAssetRatings());
        return event;
    }

    /**
     * Identity is the id alone, and the getClass check means an instance of a subclass never
     * equals a base instance even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BasicTvChannelEvent that = (BasicTvChannelEvent) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
