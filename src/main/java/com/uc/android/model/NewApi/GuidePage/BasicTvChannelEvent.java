/*
 * Models one programme in a channel's guide. Its start and end are kept as server strings and
 * turned into dates, epoch millis, display text and live or past status on request. Every
 * time-based method parses the strings again, so nothing is cached and each answer reflects the
 * current clock and the current field values. The channel is looked up in the application's
 * channel map by channelId, which feeds the catch-up check. Events can be built from a detailed
 * event, ordered against a KeyHolder's time, and sent through an Android Parcel in a fixed field
 * order.
 */
package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.ApplicationUC;
import com.uc.android.model.KeyHolder;
import com.uc.android.model.NewApi.ItemInterface;
import com.uc.android.model.NewApi.Picture;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Logger4;
import unnamed.TimeFormatter;

@SuppressWarnings({"squid:S1158", "squid:S1192", "squid:S1610"})
public class BasicTvChannelEvent implements ItemInterface, ChannelEventListWithDates, Parcelable, Comparable<KeyHolder> {
    // Clock-only patterns for display; the formatters get no zone of their own, so output is in
    // the device's default time zone.
    public static final String TIME_FORMAT_HH_MM = "HH:mm";
    public static final String TIME_FORMAT_HH_MM_SS = "HH:mm:ss";

    public String ageRating;
    public ArrayList<Long> categories;
    public long channelId;
    public ArrayList<Picture> channelLogos;
    // Server-format timestamp kept as text and parsed on demand by
    // getDateFromServerFormattedString, as startTime is.
    public String endTime;
    public ForcedAgeRating forcedAgeRating;
    public boolean hasReminder;
    public long id;
    public ArrayList<Picture> images;
    public boolean inFavorites;
    public boolean live;
    public long order;
    public String startTime;
    public String title;
    public String shortDescription;
    public SportsModeDto sportsMode;

    // Copies the detailed event's fields one by one through the setters, which store the
    // references they are given without copying them here; shortDescription is not copied and
    // stays null on the result.
    public static BasicTvChannelEvent createFromDetailedEvent(DetailedTvChannelEvent event) {
        BasicTvChannelEvent basicTvChannelEvent = new BasicTvChannelEvent();
        basicTvChannelEvent.setAgeRating(event.getAgeRating());
        basicTvChannelEvent.setCategories(event.getCategories());
        basicTvChannelEvent.setChannelId(event.getChannelId());
        basicTvChannelEvent.setChannelLogos(event.getChannelLogos());
        basicTvChannelEvent.setEndTime(event.getEndTime());
        basicTvChannelEvent.setForcedAgeRating(event.getForcedAgeRating());
        basicTvChannelEvent.setHasReminder(event.isHasReminder());
        basicTvChannelEvent.setId(event.getId());
        basicTvChannelEvent.setImages(event.getImages());
        basicTvChannelEvent.setInFavorites(event.isInFavorites());
        basicTvChannelEvent.setLive(event.isLive());
        basicTvChannelEvent.setOrder(event.getOrder());
        basicTvChannelEvent.setStartTime(event.getStartTime());
        basicTvChannelEvent.setTitle(event.getTitle());
        basicTvChannelEvent.setSportsMode(event.getSportsMode());
        return basicTvChannelEvent;
    }

    // Expects a date, a literal T, then a time such as 12:30:00.000+0100, so milliseconds and a
    // numeric zone offset are both required. On a mismatch it logs the ParseException and returns
    // null. A new formatter is made on every call because SimpleDateFormat keeps mutable parse
    // state and must not be shared across threads.
    private Date getDateFromServerFormattedString(String formattedString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
        Date date = null;

        try {
            date = dateFormat.parse(formattedString);
        } catch (ParseException e) {
            Logger4.logException(e);
        }

        return date;
    }

    // Rounds the elapsed share of the span from start to end, computed in float. Example: start 0,
    // end 1000 and now 250 give 250*100/1000 = 25. The result is not clamped, so it is negative
    // before start and above 100 after end.
    public static int getIntPercentProgressFromTime(long start, long end) {
        return Math.round(((System.currentTimeMillis() - start) * 100.0f) / (end - start));
    }

    public String getAgeRating() {
        return ageRating;
    }

    public ArrayList<Long> getCategories() {
        return categories;
    }

    // Returns null both when the channel map is not loaded and when it holds no entry for
    // channelId; the value found is cast to Channel.
    public Channel getChannelFromEvent() {
        if (ApplicationUC.getInstance().getTvChannelMap() == null) {
            return null;
        }

        return (Channel) ApplicationUC.getInstance().getTvChannelMap().get(channelId);
    }

    public long getChannelId() {
        return channelId;
    }

    public ArrayList<Picture> getChannelLogos() {
        return channelLogos;
    }

    public Date getEndDate() {
        return getDateFromServerFormattedString(getEndTime());
    }

    public String getEndTime() {
        return endTime;
    }

    // Epoch millis of the end, parsed again from endTime on each call; the live, past and
    // compareTo checks all go through here.
    @Override
    public long getEndTimeLong() {
        return getEndDate().getTime();
    }

    public Timestamp getEndTimeTimestamp() {
        return new Timestamp(getEndTimeLong());
    }

    public ForcedAgeRating getForcedAgeRating() {
        return forcedAgeRating;
    }

    // Start and end as HH:mm joined by a dash, for example 20:00 - 21:30.
    public String getFormattedTime() {
        return getSimpleDateFormatStart() + " - " + getSimpleDateFormatEnd();
    }

    // Same range with seconds, for example 20:00:00 - 21:30:00, built with one shared formatter.
    public String getFormattedTimeForTvPlayer() {
        SimpleDateFormat formatter = new SimpleDateFormat(TIME_FORMAT_HH_MM_SS, Locale.ENGLISH);
        return String.format("%s - %s", formatter.format(getStartDate()), formatter.format(getEndDate()));
    }

    // Puts the start day, as rendered by TimeFormatter, before the HH:mm range, separated by a
    // comma and a space.
    public String getFormattedTimeWithDate() {
        String time = getFormattedTime();
        String date = TimeFormatter.formatTime(getStartTimeLong(), true);

        return String.format("%s, %s", date, time);
    }

    @Override
    public long getId()
    {
        return id;
    }

    public int getIntPercentProgress() {
        return getIntPercentProgressFromTime(getStartTimeLong(), getEndTimeLong());
    }

    public long getOrder() {
        return order;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSimpleDateFormatEnd()
    {
        SimpleDateFormat timeFormatter = new SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.ENGLISH);
        return timeFormatter.format(getEndDate());
    }

    public String getSimpleDateFormatStart()
    {
        SimpleDateFormat timeFormatter = new SimpleDateFormat(TIME_FORMAT_HH_MM, Locale.ENGLISH);
        return timeFormatter.format(getStartDate());
    }

    public SportsModeDto getSportsMode() {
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

    // True only strictly between start and end, so at the exact start or end millisecond it is
    // false, while compareTo treats both bounds as inside.
    public boolean isLiveEvent() {
        long ct = System.currentTimeMillis();
        return ct > getStartTimeLong() && ct < getEndTimeLong();
    }

    // True whenever now is at most 30 seconds past start plus offset, and also at any time before
    // that point. Example: with offset 0, now 20 s after start gives 20000 <= 30000 and so true,
    // while 45 s after start gives false.
    public boolean isOffsetTooCloseToLive(long offset) {
        long now = System.currentTimeMillis();
        long utcNow = getStartTimeLong() + offset;

        if (now - utcNow <= 30000L) {
            return true;
        }

        return false;
    }

    // False when the channel cannot be found; otherwise true only if the event has ended and the
    // channel's catch-up window still reaches back to the event's start.
    public boolean isPastAndCutvAvailable() {
        Channel channel = getChannelFromEvent();

        if (channel == null) {
            return false;
        }

        if ((isPastEvent()) && channel.isCutvAvailableForTime(getStartTimeLong())) {
            return true;
        } else {
            return false;
        }
    }

    // An event that ends exactly now already counts as past.
    public boolean isPastEvent() {
        return getEndTimeLong() <= System.currentTimeMillis();
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setCategories(ArrayList<Long> categories) {
        this.categories = categories;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelLogos(ArrayList<Picture> channelLogos) {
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
        // Raw cast: the list passed in must be an ArrayList at runtime, or a ClassCastException is
        // thrown.
        this.images = (ArrayList) images;
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSportsMode(SportsModeDto sportsMode) {
        this.sportsMode = sportsMode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    // Places this event relative to the key's time: 0 when the time lies between start and end
    // inclusive, 1 when it is before start, and -1 when it is after end. Example: for an event
    // from 10:00 to 11:00, a key at 10:30 gives 0, 09:00 gives 1 and 12:00 gives -1.
    @Override
    public int compareTo(KeyHolder keyHolder) {
        if (keyHolder.getTime() >= getStartTimeLong() && keyHolder.getTime() <= getEndTimeLong()) {
            return 0;
        }

        if (keyHolder.getTime() < getStartTimeLong()) {
            return 1;
        }

        return -1;
    }

    @Override
    public ArrayList<Picture> getImages() {
        return images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, and booleans go as one byte
        // each; a field added on one side must be added on the other at the same position.
        dest.writeString(this.ageRating);
        dest.writeList(this.categories);
        dest.writeLong(this.channelId);
        dest.writeTypedList(this.channelLogos);
        dest.writeString(this.endTime);
        dest.writeParcelable(this.forcedAgeRating, flags);
        dest.writeByte(this.hasReminder ? (byte) 1 : (byte) 0);
        dest.writeLong(this.id);
        dest.writeTypedList(this.images);
        dest.writeByte(this.inFavorites ? (byte) 1 : (byte) 0);
        dest.writeByte(this.live ? (byte) 1 : (byte) 0);
        dest.writeLong(this.order);
        dest.writeString(this.startTime);
        dest.writeString(this.title);
        dest.writeString(this.shortDescription);
        dest.writeParcelable(this.sportsMode, flags);
    }

    public BasicTvChannelEvent() {
    }

    // Reads the fields in the order writeToParcel wrote them; any byte other than 0 reads as true.
    public BasicTvChannelEvent(Parcel in) {
        this.ageRating = in.readString();
        // readList fills an existing list, so a fresh one is made first, and the Long class loader
        // is given for the boxed ids.
        this.categories = new ArrayList();
        in.readList(this.categories, Long.class.getClassLoader());
        this.channelId = in.readLong();
        // createTypedArrayList returns null when a null list was written, so null lists stay null
        // through the round trip.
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
        this.shortDescription = in.readString();
        this.sportsMode = in.readParcelable(SportsModeDto.class.getClassLoader());
    }

    // Android finds this public static CREATOR by name to rebuild events, and arrays of them, from
    // a Parcel.
    @SuppressWarnings("unused")
    public static final Creator<BasicTvChannelEvent> CREATOR = new Creator<BasicTvChannelEvent>() {
        @Override
        public BasicTvChannelEvent createFromParcel(Parcel source) {
            return new BasicTvChannelEvent(source);
        }

        @Override
        public BasicTvChannelEvent[] newArray(int size) {
            return new BasicTvChannelEvent[size];
        }
    };
}
