/*
 * Pairs a channel identifier with a list of basic events for that channel. The list reference is
 * stored and returned exactly as given.
 */
package com.uc.android.model.guide;

import java.util.List;

public class ChannelEpg {

    public List<BasicTvChannelEvent> getEvents() {
        return events;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setEvents(final List<BasicTvChannelEvent> events) {
        this.events = events;
    }

    public void setChannelId(final long channelId) {
        this.channelId = channelId;
    }

    private List<BasicTvChannelEvent> events;
    private long channelId;


}
