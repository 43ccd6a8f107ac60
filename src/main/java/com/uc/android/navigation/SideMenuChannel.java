/*
 * Holds one side-menu channel entry (id, name, starting position and a selection flag) and lets it
 * be passed between Android components as a Parcelable. Two entries are equal when their channel
 * ids match, whatever their name, index or selection state.
 */
package com.uc.android.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SideMenuChannel implements Parcelable {


    private int initialIndex;

    private long channelId;


    private String channelName;

    private boolean selected;


    /**
     * Leaves selected at false; only setSelected or the Parcel constructor changes it.
     */
    public SideMenuChannel(long channelId, String channelName,int index){
        this.initialIndex=index;
        this.channelId=channelId;
        this.channelName=channelName;
    }



    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only channelId for another SideMenuChannel, so entries with the same id but
        // different names or indices are equal; any other object, including null, falls back to
        // Object identity and is not equal.
        if(obj instanceof SideMenuChannel){
            SideMenuChannel sideMenuChannel=(SideMenuChannel) obj;
            return sideMenuChannel.channelId==this.channelId;
        }
        return super.equals(obj);
    }

    public long getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getInitialIndex() {
        return initialIndex;
    }

    @Override
    public int hashCode() {
        // Hashes only channelId to stay consistent with equals; changing channelId while the entry
        // sits in a HashSet or HashMap leaves it under its old hash and lookups miss it.
        return Objects.hash(channelId);
    }

    public static final Creator<SideMenuChannel> CREATOR = new Creator<SideMenuChannel>() {
        public SideMenuChannel createFromParcel(Parcel in) {
            return new SideMenuChannel(in);
        }

        public SideMenuChannel[] newArray(int size) {
            return new SideMenuChannel[size];
        }
    };

    public boolean isSelected() {
        return selected;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setInitialIndex(int initialIndex) {
        this.initialIndex = initialIndex;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The write order must match the Parcel constructor exactly (int, long, string, then the flag
     * as one byte: 1 for true, 0 for false), or fields are read back into the wrong members.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.initialIndex);
        dest.writeLong(this.channelId);
        dest.writeString(this.channelName);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public SideMenuChannel(Parcel in) {
        this.initialIndex = in.readInt();
        this.channelId = in.readLong();
        this.channelName = in.readString();
        // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips.
        this.selected = in.readByte() != 0;
    }

}
