/*
 * Holds one channel-viewing event as a mutable, reusable object that Gson turns into JSON. Keys
 * come out in snake_case from the SerializedName annotations, and channel, device and subscriber
 * are written as nested objects holding only an id. Time values arrive as epoch milliseconds:
 * setTime and setOffsetTime keep the raw number in the base class's transient fields and the
 * formatted UTC string in the serialized one. calculateOffsetPosition rebuilds both strings from
 * those raw values. reset returns every field to its default so the instance can be refilled, and
 * copyValuesFrom copies a whole snapshot including the raw times.
 */
package com.uc.android.tvbeat.model;

import com.google.gson.annotations.SerializedName;

public class TvBeatChannelEvent extends TvBeatEvent<TvBeatChannelEvent> {

    private String action;
    /**
     * The nested holders are created once and never replaced; the setters, reset and
     * copyValuesFrom only change their id, so they are never null when serialized or read.
     */
    private Channel channel = new Channel();
    private Device device = new Device();
    /**
     * A boxed Long so that an absent programme id stays null, which the default parser in toJson
     * writes as a JSON null.
     */
    @SerializedName("epg_event_id")
    private Long epgEventId;
    private String type;
    private String time;
    @SerializedName("offset_time")
    private String offsetTime;
    @SerializedName("rnd_profile")
    private String rndProfile;
    @SerializedName("session_id")
    private String sessionId;
    private Subscriber subscriber = new Subscriber();
    @SerializedName("viewing_time")
    private long viewingTime;
    @SerializedName("silent_event_change")
    private boolean silentEventChange;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class Channel {
        private long id;

        private Channel() {}
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class Subscriber {
        private long id;

        private Subscriber() {}
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class Device {
        private long id;

        private Device() {}
    }

    @Override
    public void calculateOffsetPosition() {
        // Both strings are rebuilt from the transient raw values, so an offset changed through
        // setOffsetPosition only reaches the JSON after this call.
        offsetTime = getMillisecondsToUTC(getOffsetPosition());
        time = getMillisecondsToUTC(getActionTriggerTime());
    }

    public String getAction() {
        return action;
    }

    public long getChannelId() {
        return channel.id;
    }

    public long getDeviceId() {
        return device.id;
    }

    public Long getEpgEventId() {
        return epgEventId;
    }

    public String getOffsetTime() {
        return offsetTime;
    }

    public String getRndProfile() {
        return rndProfile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSubscriberId() {
        return subscriber.id;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public long getViewingTime() {
        return viewingTime;
    }

    public boolean isSilentEventChange() {
        return silentEventChange;
    }

    @Override
    public void reset() {
        action = null;
        type = null;
        time = null;
        offsetTime = null;
        rndProfile = null;
        sessionId = null;
        epgEventId = null;
        viewingTime = 0;
        silentEventChange = false;
        channel.id = 0;
        subscriber.id = 0;
        device.id = 0;
        // Restores the Long.MIN_VALUE marker, so hasActionTriggerTime reports false until setTime
        // is called again.
        clearActionTriggerTime();
        setOffsetPosition(0);
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    public void setChannelId(long channelId) {
        channel.id = channelId;
    }

    public void setDeviceId(long deviceId) {
        device.id = deviceId;
    }

    public void setEpgEventId(Long epgEventId) {
        this.epgEventId = epgEventId;
    }

    // live playback: the offset time equals the action time
    public void setLive() {
        // Copies only the formatted string, so setTime must come first; offsetPosition is left
        // unchanged, and a later calculateOffsetPosition replaces this value with one built from
        // it.
        offsetTime = time;
    }

    public void setOffsetTime(long offsetTime) {
        setOffsetPosition(offsetTime);
        // Keeps the raw milliseconds for calculateOffsetPosition and stores the formatted string,
        // e.g. 1500 becomes 1970-01-01T00:00:01.500Z.
        this.offsetTime = getMillisecondsToUTC(offsetTime);
    }

    public void setRndProfile(String rndProfile) {
        this.rndProfile = rndProfile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSilentEventChange(boolean silentEventChange) {
        this.silentEventChange = silentEventChange;
    }

    public void setSubscriberId(long subscriberId) {
        subscriber.id = subscriberId;
    }

    @Override
    public void setTime(long time) {
        // Storing the raw time makes hasActionTriggerTime true for any value above Long.MIN_VALUE,
        // e.g. setTime(0) also sets time to 1970-01-01T00:00:00.000Z.
        setActionTriggerTime(time);
        this.time = getMillisecondsToUTC(time);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewingTime(long viewingTime) {
        this.viewingTime = viewingTime;
    }

    @Override
    public void copyValuesFrom(TvBeatChannelEvent evt) {
        action = evt.action;
        type = evt.type;
        time = evt.time;
        offsetTime = evt.offsetTime;
        rndProfile = evt.rndProfile;
        sessionId = evt.sessionId;
        epgEventId = evt.epgEventId;
        viewingTime = evt.viewingTime;
        silentEventChange = evt.silentEventChange;

        channel.id = evt.channel.id;
        subscriber.id = evt.subscriber.id;
        device.id = evt.device.id;

        // The raw times are transient and so not among the serialized fields above; copying them
        // through the base setters keeps a later calculateOffsetPosition consistent with the
        // copied strings.
        setActionTriggerTime(evt.getActionTriggerTime());
        setOffsetPosition(evt.getOffsetPosition());
    }
}
