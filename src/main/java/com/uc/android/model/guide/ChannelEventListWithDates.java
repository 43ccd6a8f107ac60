/*
 * Time-ranged item with start and end millis, comparable against a KeyHolder.
 */
package com.uc.android.model.guide;

import com.uc.android.model.KeyHolder;

public interface ChannelEventListWithDates extends Comparable<KeyHolder> {

    long getEndTimeLong();

    long getStartTimeLong();
}
