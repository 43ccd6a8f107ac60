/*
 * Describes a render profile (id, name, stream id, video dimensions, and audio and video bitrates)
 * that Gson or the full constructor fills and that moves between components as a Parcelable.
 * Besides its scalar fields it carries a nested list of further RenderProfile objects. That list
 * is written and read recursively through the same CREATOR. The write and read methods must stay
 * in the same field order.
 */
package com.uc.android.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RenderProfile implements Parcelable {

    private int audioBitrate;

    private String coreStreamId;

    private int height;

    private long id;

    private String name;

    private int videoBitrate;

    private int width;

    /**
     * Package-private and assigned only when unparcelling. Neither value-taking constructor sets
     * it, so it stays null for objects built that way.
     */
    ArrayList<RenderProfile> renderProfileArrayList;

    @SuppressWarnings("unused")
    public RenderProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getCoreStreamId() {
        return coreStreamId;
    }

    public int getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getWidth() {
        return width;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setCoreStreamId(String coreStreamId) {
        this.coreStreamId = coreStreamId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(audioBitrate);
        out.writeString(coreStreamId);
        out.writeInt(height);
        out.writeLong(id);
        out.writeString(name);
        out.writeInt(videoBitrate);
        out.writeInt(width);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so null survives the round trip. Each element is written through
        // its own writeToParcel, so nested lists are written recursively.
        out.writeTypedList(renderProfileArrayList);
    }

    public static final Parcelable.Creator<RenderProfile> CREATOR = new Parcelable.Creator<RenderProfile>() {
        @Override
        public RenderProfile createFromParcel(Parcel in) {
            return new RenderProfile(in);
        }

        @Override
        public RenderProfile[] newArray(int size) {
            return new RenderProfile[size];
        }
    };

    public RenderProfile(Parcel in) {
        audioBitrate = in.readInt();
        coreStreamId = in.readString();
        height = in.readInt();
        id = in.readLong();
        name = in.readString();
        videoBitrate = in.readInt();
        width = in.readInt();
        // Reads the nested list with CREATOR, which calls this same constructor for each element.
        renderProfileArrayList = in.createTypedArrayList(CREATOR);
    }

    public RenderProfile(int audioBitrate, String coreStreamId, int height, long id, String name, int videoBitrate, int width) {
        this.audioBitrate = audioBitrate;
        this.coreStreamId = coreStreamId;
        this.height = height;
        this.id = id;
        this.name = name;
        this.videoBitrate = videoBitrate;
        this.width = width;
    }
}
