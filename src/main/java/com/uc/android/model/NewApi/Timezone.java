package com.uc.android.model.NewApi;

/**
 * Timezone stores one zone description: name, location, an offset, daylight-saving flags held as
 * ints, and the next transition with its offset. Accessors only copy values in and out, and no
 * field is checked against another.
 */
public class Timezone {

  /**
   * An int rather than a boolean, like uses_dst; this class gives no meaning to any value beyond
   * storing it.
   */
  public int in_dst;

  public String location;

  public String name;

  public long next_dst_transition;

  public long next_dst_transition_offset;

  /**
   * Stored as a plain long with no unit conversion, as are both next_dst_transition fields.
   */
  public long offset;

  public int uses_dst;

  public int getIn_dst() {
    return in_dst;
  }

  public String getLocation() {
    return location;
  }

  public String getName() {
    return name;
  }

  public long getNext_dst_transition() {
    return next_dst_transition;
  }

  public long getNext_dst_transition_offset() {
    return next_dst_transition_offset;
  }

  public long getOffset() {
    return offset;
  }

  public int getUses_dst() {
    return uses_dst;
  }

  public void setIn_dst(final int in_dst) {
    this.in_dst = in_dst;
  }

  public void setLocation(final String location) {
    this.location = location;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setNext_dst_transition(final long next_dst_transition) {
    this.next_dst_transition = next_dst_transition;
  }

  public void setNext_dst_transition_offset(final long next_dst_transition_offset) {
    this.next_dst_transition_offset = next_dst_transition_offset;
  }

  public void setOffset(final long offset) {
    this.offset = offset;
  }

  public void setUses_dst(final int uses_dst) {
    this.uses_dst = uses_dst;
  }

}
