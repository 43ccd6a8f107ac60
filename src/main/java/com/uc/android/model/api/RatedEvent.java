/*
 * Models a rated programme event with a channel, an event id, an age rating and start and end time
 * strings. It converts those strings to epoch milliseconds through one shared date format. That
 * format field is transient, so Gson skips it when filling the object.
 */
package com.uc.android.model.api;

import com.uc.android.model.guide.ForcedAgeRating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger4;

public class RatedEvent {
    /**
     * Parses timestamps that carry milliseconds and a numeric zone offset such as +0100. One
     * instance serves both time getters.
     */
    private final transient SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);

    private String ageRating;

    private long channelId;

    private String endTime;

    private long eventId;

    private ForcedAgeRating forcedAgeRating;

    private String startTime;

    public String getAgeRating() {
        return ageRating;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns -1 after logging the error when the end time does not parse. Otherwise the boxed
     * result holds epoch milliseconds.
     */
    public Long getEndTimeLong() {
        Date endDate = null;
        try {
            endDate = format.parse(getEndTime());
        } catch (ParseException e) {
            Logger4.e(e);
        }

        return endDate != null ? endDate.getTime() : -1L;
    }

    public long getEventId() {
        return eventId;
    }

    public ForcedAgeRating getForcedAgeRating() {
        return forcedAgeRating;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Parses the same way as getEndTimeLong but returns a primitive long. A result of -1 signals a
     * parse failure, so callers must check for it before treating the value as a time.
     */
    public long getStartTimeLong() {
        Date startDate = null;
        try {
            startDate = format.parse(getStartTime());
        } catch (ParseException e) {
            Logger4.e(e);
        }

        return startDate != null ? startDate.getTime() : -1L;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setForcedAgeRating(ForcedAgeRating forcedAgeRating) {
        this.forcedAgeRating = forcedAgeRating;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
