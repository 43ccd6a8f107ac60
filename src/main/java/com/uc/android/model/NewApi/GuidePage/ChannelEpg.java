/*
 * Groups one channel's guide events under its channelId as a plain holder, with no parcelling or
 * ordering of its own.
 */
package com.uc.android.model.NewApi.GuidePage;

import java.util.List;

@SuppressWarnings("squid:S1610")
public class ChannelEpg {
    // fields

    public long channelId;
    /**
     * Events are stored as given; nothing here sorts or filters them.
     */
    public List<BasicTvChannelEvent> events;

    // getters

    public long getChannelId() {
        return channelId;
    }

    public List<BasicTvChannelEvent> getEvents() {
        return events;
    }

    // setters

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setEvents(List<BasicTvChannelEvent> events) {
        this.events = events;
    }
}
