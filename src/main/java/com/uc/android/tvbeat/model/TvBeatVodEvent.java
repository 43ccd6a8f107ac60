/*
 * Holds one video-on-demand playback event as a reusable object serialized by Gson. Content,
 * device and subscriber are written as nested objects holding only an id, and rnd_profile and
 * session_id appear as snake_case keys. The playback position is set in milliseconds and converted
 * in place to seconds by calculateOffsetPosition, while setTime stores only the formatted UTC
 * string. reset clears every field, including the base class's raw times, and copyValuesFrom
 * copies a full snapshot.
 */
package com.uc.android.tvbeat.model;

import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

public class TvBeatVodEvent extends TvBeatEvent<TvBeatVodEvent> {

    private String action;
    private Content content = new Content();
    private Device device = new Device();
    /**
     * Holds milliseconds after setPosition and seconds after calculateOffsetPosition; the same
     * field is serialized either way.
     */
    private long position;
    @SerializedName("rnd_profile")
    private String rndProfile;
    @SerializedName("session_id")
    private String sessionId;
    private Subscriber subscriber = new Subscriber();
    private String time;
    private String type;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    public static class Content {
        private long id;

        private Content() {}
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
        // Converts in place with truncation, e.g. 90500 ms becomes 90. A second call would treat
        // 90 as milliseconds and give 0, so it must run once per position.
        this.position = TimeUnit.MILLISECONDS.toSeconds(getPosition());
    }

    public String getAction() {
        return action;
    }

    public long getContentId() {
        return content.id;
    }

    public long getDeviceId() {
        return device.id;
    }

    public long getPosition() {
        return position;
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

    @Override
    public void reset() {
        action = null;
        type = null;
        time = null;
        position = 0;
        rndProfile = null;
        sessionId = null;
        content.id = 0;
        subscriber.id = 0;
        device.id = 0;
        clearActionTriggerTime();
        setOffsetPosition(0);
    }

    @Override
    public void setAction(String action) {
        this.action = action;
    }

    public void setContentId(long contentId) {
        content.id = contentId;
    }

    public void setDeviceId(long deviceId) {
        device.id = deviceId;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setRndProfile(String rndProfile) {
        this.rndProfile = rndProfile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSubscriberId(long subscriberId) {
        subscriber.id = subscriberId;
    }

    @Override
    public void setTime(long time) {
        // Unlike the channel event, the raw value is not kept here, so this call leaves
        // hasActionTriggerTime unchanged.
        this.time = getMillisecondsToUTC(time);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void copyValuesFrom(TvBeatVodEvent evt) {
        action = evt.action;
        type = evt.type;
        time = evt.time;
        position = evt.position;
        rndProfile = evt.rndProfile;
        sessionId = evt.sessionId;

        content.id = evt.content.id;
        subscriber.id = evt.subscriber.id;
        device.id = evt.device.id;

        // The transient base times are not among the serialized fields copied above, so they are
        // carried over through the base setters.
        setActionTriggerTime(evt.getActionTriggerTime());
        setOffsetPosition(evt.getOffsetPosition());
    }
}
