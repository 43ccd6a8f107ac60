/*
 * Time key that can be compared against a TV channel event: it equals an event when its time lies
 * within that event's start and end. Its hash depends only on the stored time.
 */
package com.uc.android.model;

import com.uc.android.model.guide.BasicTvChannelEvent;

import java.util.Objects;

public class KeyHolder {

	private long time;

	public KeyHolder(long time) {
		this.time = time;
	}

	/**
	 * Both bounds are inclusive, so with an event from 100 to 200 a time of 100, 150 or 200
	 * matches and 201 does not; any non-event argument falls back to identity comparison.
	 */
	public boolean equals(Object object) {
		if(object instanceof BasicTvChannelEvent){
			BasicTvChannelEvent eventObject = (BasicTvChannelEvent)object;
			return time >= eventObject.getStartTimeLong() && time <= eventObject.getEndTimeLong();
		}else {
			return super.equals(object);
		}
	}

	public long getTime() {
		return time;
	}

	@Override
	public int hashCode() {
		return Objects.hash(time);
	}

	public void setTime(long time) {
		this.time = time;
	}
}
