/*
 * Reminder records a TV event the user wants to be reminded about, together with an ACTIVE or
 * CANCELED status. The event constructors copy channel id, title, start and end time from the
 * event into the reminder's own fields and keep the event itself. The Reminder is passed as a
 * Parcelable that embeds the event as a nested Parcelable. writeToParcel and the Parcel
 * constructor share the order channelId, endTime, event, eventTitle, startTime, status.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.NewApi.GuidePage.BasicTvChannelEvent;
import com.uc.android.model.NewApi.GuidePage.DetailedTvChannelEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger4;

public class Reminder implements Parcelable{

    public enum Status {
        ACTIVE("ACTIVE"),
        CANCELED("CANCELED");

        public final String name;

        Status(String s) {
            name = s;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * These fields copy values from event at construction time; later calls to setEvent do not
     * refresh them.
     */
    public long channelId;

    public String endTime;

    public BasicTvChannelEvent event;

    public String eventTitle;

    public String startTime;

    public Status status;

    /**
     * event must be non-null, because its getters are called straight away; status may be null.
     */
    public Reminder(BasicTvChannelEvent event, Status status) {
        setEvent(event);
        setChannelId(event.getChannelId());
        setEventTitle(event.getTitle());
        setStartTime(event.getStartTime());
        setEndTime(event.getEndTime());
        setStatus(status);
    }


    public Reminder() {
        super();
    }


    public Reminder(Parcel in) {
        channelId = in.readLong();
        endTime = in.readString();

        // The event's class loader is passed so Parcel can find the nested event's creator when it
        // rebuilds it.
        event = in.readParcelable(BasicTvChannelEvent.class.getClassLoader());

        eventTitle = in.readString();
        startTime = in.readString();

        int tmpStatus = in.readInt();
        // -1 restores a null status; 0 is ACTIVE and 1 is CANCELED, following declaration order.
        status = tmpStatus == -1 ? null : Status.values()[tmpStatus];

    }

    public BasicTvChannelEvent getEvent() {
        return event;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * A new SimpleDateFormat is built on each call. The method returns null when the text does not
     * match the pattern, unlike RatedEvent, which reports -1 in that case.
     */
    public Date getStartDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        Date date = null;
        try {
            date = format.parse(getStartTime());
        } catch (ParseException e) {
            Logger4.d(e);
        }
        return date;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(channelId);
        dest.writeString(endTime);

        dest.writeParcelable(event, flags);

        dest.writeString(eventTitle);
        dest.writeString(startTime);
        // Status goes last; the Parcel constructor reads it last as well.
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };


    /**
     * The detailed event is first turned into a basic one, so both constructors keep the same kind
     * of event.
     */
    public Reminder(DetailedTvChannelEvent event, Status status) {
        this(BasicTvChannelEvent.createFromDetailedEvent(event), status);
    }
}
