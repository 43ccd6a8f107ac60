/*
 * Represents a reminder for a TV channel event. It copies the channel id, title and start and end
 * time strings out of the event at construction and keeps the event itself alongside them.
 * Instances can also be built empty for reflective filling, or rebuilt from a Parcel, where
 * writeToParcel and the Parcel constructor share a fixed field order. getStartDate turns the
 * stored start time string into a Date on each call.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.guide.BasicTvChannelEvent;
import com.uc.android.model.guide.DetailedTvChannelEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger4;

public class Reminder implements Parcelable {

    /**
     * toString returns each constant's own spelling, so string forms match name(). The parcel form
     * uses the ordinal instead, so reordering the constants changes how existing parcels decode.
     */
    public enum Status {
        ACTIVE("ACTIVE"),
        CANCELED("CANCELED");

        private final String name;

        Status(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private long channelId;

    private String endTime;

    private BasicTvChannelEvent event;

    private String eventTitle;

    private String startTime;

    private Status status;

    /**
     * The event must be non-null, because its channel id, title and times are read at once.
     * Changing the event later through setEvent does not update the copied fields.
     */
    public Reminder(
        BasicTvChannelEvent event,
        Status status) {
        setEvent(event);
        setChannelId(event.getChannelId());
        setEventTitle(event.getTitle());
        setStartTime(event.getStartTime());
        setEndTime(event.getEndTime());
        setStatus(status);
    }

    public Reminder(
        DetailedTvChannelEvent event,
        Status status) {
        // A detailed event is first reduced by BasicTvChannelEvent.createFromDetailedEvent and
        // then handled by the basic-event constructor.
        this(BasicTvChannelEvent.createFromDetailedEvent(event), status);
    }

    @SuppressWarnings("unused")
    public Reminder() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getEndTime() {
        return endTime;
    }

    public BasicTvChannelEvent getEvent() {
        return event;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * A new format is built on each call. On a parse failure the error is logged and null is
     * returned, so callers must handle a null Date.
     */
    public Date getStartDate() {
        Date startDate = null;
        SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

        try {
            startDate = format.parse(getStartTime());
        } catch (ParseException e) {
            Logger4.e(e);
        }

        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public Status getStatus() {
        return status;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEvent(BasicTvChannelEvent event) {
        this.event = event;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(channelId);
        out.writeString(endTime);
        out.writeParcelable(event, flags);
        out.writeString(eventTitle);
        out.writeString(startTime);
        // Status is stored as its ordinal, with -1 standing for null. For example, CANCELED is
        // written as 1 and read back through Status.values()[1].
        out.writeInt(status == null ? -1 : status.ordinal());
    }

    public static final Parcelable.Creator<Reminder> CREATOR = new Parcelable.Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

    public Reminder(Parcel in) {
        channelId = in.readLong();
        endTime = in.readString();
        // The event's class loader is passed so the nested Parcelable class can be resolved when
        // reading.
        event = in.readParcelable(BasicTvChannelEvent.class.getClassLoader());
        eventTitle = in.readString();
        startTime = in.readString();
        int tmpStatus = in.readInt();
        status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
    }
}
