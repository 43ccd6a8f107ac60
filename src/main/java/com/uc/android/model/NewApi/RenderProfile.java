/*
 * RenderProfile describes one stream rendering: audio and video bitrates, frame size, an id, a
 * name and a stream identifier. It can also hold a list of further RenderProfile objects. When
 * parceled that list is written as a typed list, so nesting recurses through the same constructor.
 * Field order in writeToParcel and in the Parcel constructor must match exactly.
 */
package com.uc.android.model.NewApi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RenderProfile implements Parcelable{

    public int audioBitrate;

    public String coreStreamId;

    public int height;

    public long id;

    public String name;

    public int videoBitrate;

    public int width;

    /**
     * No getter or setter exposes this list; it is only read or written directly and carried
     * through parceling. Each nested profile carries its own list in turn.
     */
    public ArrayList<RenderProfile> renderProfileArrayList;

    public RenderProfile() {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.audioBitrate);
        dest.writeString(this.coreStreamId);
        dest.writeInt(this.height);
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.width);
        // Each element is written with its own writeToParcel, so nested profiles serialise their
        // nested lists too; the recursion ends at a profile whose list is null or empty.
        dest.writeTypedList(this.renderProfileArrayList);
    }

    public RenderProfile(final Parcel in) {
        this.audioBitrate = in.readInt();
        this.coreStreamId = in.readString();
        this.height = in.readInt();
        this.id = in.readLong();
        this.name = in.readString();
        this.videoBitrate = in.readInt();
        this.width = in.readInt();
        // Reuses CREATOR, so every nested profile is rebuilt by this same constructor. A null list
        // written on the other side comes back as null rather than as an empty list.
        this.renderProfileArrayList = in.createTypedArrayList(RenderProfile.CREATOR);
    }

    public static final Parcelable.Creator<RenderProfile> CREATOR = new Parcelable.Creator<RenderProfile>() {
        @Override
        public RenderProfile createFromParcel(final Parcel source) {
            return new RenderProfile(source);
        }

        @Override
        public RenderProfile[] newArray(final int size) {
            return new RenderProfile[size];
        }
    };
}
