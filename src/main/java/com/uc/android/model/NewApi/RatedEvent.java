/*
 * RatedEvent holds an age rating for one event on one channel, with start and end times kept as
 * text. The two *Long methods turn that text into epoch milliseconds through the shared format
 * field, and report failure as -1.
 */
package com.uc.android.model.NewApi;

import com.uc.android.model.NewApi.GuidePage.ForcedAgeRating;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.Logger4;

public class RatedEvent {

    public String ageRating;

    public long channelId;

    public String endTime;

    public long eventId;

    public ForcedAgeRating forcedAgeRating;

    public String startTime;

    /**
     * The Z pattern expects a numeric offset such as +0100 after the milliseconds; text in another
     * layout fails to parse. One instance is shared by both parsing methods.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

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
     * Returns a boxed Long, unlike getStartTimeLong, which returns a primitive long.
     */
    public Long getEndTimeLong(){
        Date date = null;
        try {
            date = format.parse(getEndTime());
        } catch (ParseException e) {
            Logger4.d(e);
        }
        // -1 signals a failed parse; callers must check for it, since it is also the epoch value
        // one millisecond before 1970.
        return date != null ? date.getTime() : -1;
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

    public long getStartTimeLong(){
        Date date = null;
        try {
            date = format.parse(getStartTime());
        } catch (ParseException e) {
            Logger4.d(e);
        }
        // Same -1 failure value as getEndTimeLong, so both times can be tested the same way.
        return date != null ? date.getTime() : -1;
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
