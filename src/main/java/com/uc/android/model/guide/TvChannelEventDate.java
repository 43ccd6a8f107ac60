/*
 * Represents one dated section of an event list, made up of a display label, a start and end
 * Timestamp, separate long values t0 and t1, and start and end strings. The millis getters and
 * compareTo read only the two Timestamps. This means both Timestamps must be set before any of
 * those methods is called, or a NullPointerException follows. equals and hashCode use all seven
 * fields, so two instances are equal only when every field matches.
 */
package com.uc.android.model.guide;

import com.uc.android.model.KeyHolder;

import java.sql.Timestamp;
import java.util.Objects;

public class TvChannelEventDate implements ChannelEventListWithDates {
    /**
     * These three fields have package-private access, so other classes in this package can assign
     * them directly without going through the setters.
     */
    String eventListDisplayDate;
    Timestamp timestampT0;
    Timestamp timestampT1;
    /**
     * t0 and t1 are stored apart from the Timestamps. Setting one pair never updates the other,
     * and compareTo ignores t0 and t1 entirely.
     */
    private long t0;
    private long t1;
    private String startTime;
    private String endTime;

    public TvChannelEventDate() {
    }

    public TvChannelEventDate(final String eventListDisplayDate) {
        this.eventListDisplayDate = eventListDisplayDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TvChannelEventDate that = (TvChannelEventDate) o;
        // Compares every field; the nullable ones go through Objects.equals, so two nulls count as
        // equal.
        return t0 == that.t0
                && t1 == that.t1
                && Objects.equals(eventListDisplayDate, that.eventListDisplayDate)
                && Objects.equals(timestampT0, that.timestampT0)
                && Objects.equals(timestampT1, that.timestampT1)
                && Objects.equals(startTime, that.startTime)
                && Objects.equals(endTime, that.endTime);
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public long getEndTimeLong() {
        // Requires timestampT1 to be set, or a NullPointerException is thrown.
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

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps equal objects producing
        // equal hash codes.
        return Objects.hash(eventListDisplayDate, timestampT0, timestampT1, t0, t1, startTime, endTime);
    }


    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setEventListDisplayDate(final String eventListDisplayDate) {
        this.eventListDisplayDate = eventListDisplayDate;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setT0(final long t0) {
        this.t0 = t0;
    }

    public void setT1(final long t1) {
        this.t1 = t1;
    }

    public void setTimestampT0(final Timestamp timestampT0) {
        this.timestampT0 = timestampT0;
    }

    public void setTimestampT1(final Timestamp timestampT1) {
        this.timestampT1 = timestampT1;
    }

    /**
     * Returns 0 when the key's time lies within this date range, 1 when it is before it and -1 when after it.
     */
    @Override
    public int compareTo(final KeyHolder keyHolder) {
        // Both range ends are inclusive. For example, with a range of 1000 to 2000, key times of
        // 1000, 1500 and 2000 all return 0, 500 returns 1, and 2500 returns -1.
        if (keyHolder.getTime() >= timestampT0.getTime() && keyHolder.getTime() <= timestampT1.getTime()) {
            return 0;
        }
        // getStartTimeLong reads the same timestampT0 used above, so this test only separates keys
        // before the range from keys after it.
        if (keyHolder.getTime() < getStartTimeLong()) {
            return 1;
        }
        return -1;
    }
}
