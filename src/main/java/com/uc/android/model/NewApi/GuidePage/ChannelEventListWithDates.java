package com.uc.android.model.NewApi.GuidePage;

import com.uc.android.model.KeyHolder;

/**
 * Item with a time range that can be compared against the time of a {@link KeyHolder}.
 */
@SuppressWarnings("squid:S1610")
public interface ChannelEventListWithDates extends Comparable<KeyHolder> {
    /**
     * BasicTvChannelEvent returns epoch milliseconds parsed from its server strings.
     */
    long getStartTimeLong();

    long getEndTimeLong();
}
