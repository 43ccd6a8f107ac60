/*
 * Mutable holder pairing an int position with a start and an end long value; the constructor and
 * setters take the values as given and enforce no ordering between start and end.
 */
package com.uc.android.model;

public class EventProgressHolder {

	private int position;
	private long start;
	private long end;

	public EventProgressHolder(int position, long start, long end) {
		this.position = position;
		this.start = start;
		this.end = end;
	}

	public long getEnd() {
		return end;
	}

	public int getPosition() {
		return position;
	}

	public long getStart() {
		return start;
	}

	public void setEnd(long end) {
		this.end = end;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setStart(long start) {
		this.start = start;
	}
}
