/*
 * Gson-mapped timezone description used for both the server and client timezones in Servers. It
 * holds the name, the location, the offset and the daylight-saving data.
 */
package com.uc.android.model.server;

import com.google.gson.annotations.SerializedName;

public class Timezone {
    /**
     * in_dst and uses_dst are kept as ints, not booleans, so they bind JSON numbers and read 0
     * when absent.
     */
    @SerializedName("in_dst")
    private int inDst;
    /**
     * location, name and offset have no SerializedName, so their JSON keys are the field names.
     */
    private String location;
    private String name;

    /**
     * The next transition and its offset are longs copied as given; no unit conversion happens
     * here.
     */
    @SerializedName("next_dst_transition")
    private long nextDstTransition;

    @SerializedName("next_dst_transition_offset")
    private long nextDstTransitionOffset;
    private long offset;

    @SerializedName("uses_dst")
    private int usesDst;

    public int getInDst() {
        return inDst;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public long getNextDstTransition() {
        return nextDstTransition;
    }

    public long getNextDstTransitionOffset() {
        return nextDstTransitionOffset;
    }

    public long getOffset() {
        return offset;
    }

    public int getUsesDst() {
        return usesDst;
    }

    public void setInDst(int inDst) {
        this.inDst = inDst;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextDstTransition(long nextDstTransition) {
        this.nextDstTransition = nextDstTransition;
    }

    public void setNextDstTransitionOffset(long nextDstTransitionOffset) {
        this.nextDstTransitionOffset = nextDstTransitionOffset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setUsesDst(int usesDst) {
        this.usesDst = usesDst;
    }
}
