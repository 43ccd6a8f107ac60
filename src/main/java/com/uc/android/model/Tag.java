/*
 * Named grouping of channels that can be sent between Android components as a Parcelable. It keeps
 * two lists, side-menu channels and category channels, and both getters create an empty list when
 * the field is null. Equality and hash use only the id. The category list can also be rebuilt from
 * plain channels.
 */
package com.uc.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.guide.CategoryChannel;
import com.uc.android.model.guide.Channel;
import com.uc.android.navigation.SideMenuChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Tag implements Parcelable {

    /**
     * Android uses this static creator to rebuild a tag from a parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    private long id;
    private int order;
    private String name;
    private String desc;
    private String imageUrl;
    private boolean primary;
    private List<SideMenuChannel> channelsList;
    private List<CategoryChannel> categoryChannels;
    private boolean fallbackList;
    private boolean defaultList;

    public Tag(String name) {
        this.name = name;
    }

    /**
     * Fields come back in the order writeToParcel wrote them: booleans as one byte each, nonzero
     * meaning true. A list written as null comes back null and is replaced lazily by its getter.
     */
    public Tag(Parcel in) {
        this.id = in.readLong();
        this.order = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.imageUrl = in.readString();
        this.primary = in.readByte() != 0;
        this.channelsList = in.createTypedArrayList(SideMenuChannel.CREATOR);
        this.categoryChannels = in.createTypedArrayList(CategoryChannel.CREATOR);
        this.fallbackList = in.readByte() != 0;
        this.defaultList = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        // Only ids are compared, so two tags with id 7 are equal even if their names differ; other
        // types use identity.
        if (object instanceof Tag) {
            return ((Tag)object).getId() == id;
        } else {
            return super.equals(object);
        }
    }

    public List<CategoryChannel> getCategoryChannels() {
        // Creates and keeps an empty list, so items a caller adds to the returned list stay in
        // this tag.
        if (categoryChannels == null) {
            categoryChannels = new ArrayList<>();
        }
        return categoryChannels;
    }

    public List<SideMenuChannel> getChannelsFromSelectedList() {
        // Builds a fresh list of the selected entries in their original order, for example A
        // (selected), B, C (selected) gives [A, C]; removing items from it leaves the tag's list
        // unchanged.
        List<SideMenuChannel> selectedChannels = new ArrayList<>();

        for (SideMenuChannel sideMenuChannel : getChannelsList()) {
            if (sideMenuChannel.isSelected()) {
                selectedChannels.add(sideMenuChannel);
            }
        }

        return selectedChannels;
    }

    public List<SideMenuChannel> getChannelsList() {
        if (channelsList == null) {
            channelsList = new ArrayList<>();
        }
        return channelsList;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals so equal tags land in the same hash bucket.
        return Objects.hash(id);
    }

    public boolean isDefaultList() {
        return defaultList;
    }

    public boolean isFallbackList() {
        return fallbackList;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setCategoryChannels(List<CategoryChannel> categoryChannels) {
        this.categoryChannels = categoryChannels;
    }

    public void setCategoryChannelsFromChannelsList(List<Channel> channelsList) {
        // A null argument leaves the current category channels untouched, while an empty list
        // replaces them with an empty one.
        if (channelsList == null) return;

        categoryChannels = new ArrayList<>();

        for (Channel channel : channelsList) {
            // Each channel becomes one entry carrying the channel's id and 0L, in input order.
            categoryChannels.add( new CategoryChannel(channel.getId(), 0L) );
        }
    }

    public void setChannelsList(List<SideMenuChannel> channelsList) {
        this.channelsList = channelsList;
    }

    public void setDefaultList(boolean defaultList) {
        this.defaultList = defaultList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFallbackList(boolean fallbackList) {
        this.fallbackList = fallbackList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the same order the Parcel constructor reads them; any change here must
        // be mirrored there.
        dest.writeLong(this.id);
        dest.writeInt(this.order);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.imageUrl);
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.channelsList);
        dest.writeTypedList(this.categoryChannels);
        dest.writeByte(this.fallbackList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultList ? (byte) 1 : (byte) 0);
    }
}
