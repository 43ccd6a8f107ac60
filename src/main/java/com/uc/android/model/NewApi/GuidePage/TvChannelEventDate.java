/*
 * Describes a time range for a list of channel events, bounded by two Timestamps. It also carries
 * string times, a display date, and two longs named t0 and t1. compareTo orders the range against
 * a single point in time from a KeyHolder: the result is 0 when the point lies inside the range,
 * and otherwise tells which side of the range the point falls on.
 */
package com.uc.android.model.NewApi.GuidePage;

import com.uc.android.model.KeyHolder;

import java.sql.Timestamp;

public class TvChannelEventDate implements ChannelEventListWithDates, Comparable<KeyHolder> {

    public String endTime;
    public String eventListDisplayDate;
    /**
     * t0 and t1 are stored separately from timestampT0 and timestampT1. The long getters and
     * compareTo read only the Timestamps.
     */
    public long t0;
    public long t1;
    public String startTime;
    public Timestamp timestampT0;
    public Timestamp timestampT1;

    public TvChannelEventDate() {
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Throws NullPointerException if timestampT1 has not been set.
     */
    @Override
    public long getEndTimeLong() {
        return timestampT1.getTime();
    }

    public String getEventListDisplayDate() {
        return eventListDisplayDate;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    public long getStartTimeLong() {
        return timestampT0.getTime();
    }

    public long getT0() {
        return t0;
    }

    public long getT1() {
        return t1;
    }

    public Timestamp getTimestampT0() {
        return timestampT0;
    }

    public Timestamp getTimestampT1() {
        return timestampT1;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventListDisplayDate(String eventListDisplayDate) {
        this.eventListDisplayDate = eventListDisplayDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setT0(long t0) {
        this.t0 = t0;
    }

    public void setT1(long t1) {
        this.t1 = t1;
    }

    public void setTimestampT0(Timestamp timestampT0) {
        this.timestampT0 = timestampT0;
    }

    public void setTimestampT1(Timestamp timestampT1) {
        this.timestampT1 = timestampT1;
    }

    public TvChannelEventDate(String eventListDisplayDate) {
        this.eventListDisplayDate = eventListDisplayDate;
    }

    @Override
    public int compareTo(KeyHolder another) {
        // Both ends are inclusive. For example, with a range from 1000 to 2000: a time of 1500
        // gives 0, a time of 500 gives 1 because the range sorts after it, and a time of 2500
        // gives -1. timestampT0 and timestampT1 must both be set before this is called.
        if (another.getTime() >= this.timestampT0.getTime() &&
                another.getTime() <= this.timestampT1.getTime())
            return 0;
        else if (another.getTime() < getStartTimeLong())
            return 1;
        else return -1;
    }
}
