/*
 * Models a TV channel from the API: capability flags, images, publishing points, render profiles
 * and a catch-up delay. Besides plain accessors, it derives a few answers from those fields:
 * whether catch-up still covers a given time, whether the first publishing point is usable, and
 * which render profile has the highest audio bitrate, which isStingray then inspects. Channels
 * sort by name ignoring case and travel through an Android Parcel in a fixed field order.
 */
package com.uc.android.model.NewApi.GuidePage;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.NewApi.ItemInterface;
import com.uc.android.model.NewApi.Picture;
import com.uc.android.model.NewApi.PublishingPoint;
import com.uc.android.model.NewApi.RenderProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger4;

@SuppressWarnings({"squid:S1610", "squid:S1158"})
public class Channel implements ItemInterface, Parcelable, Comparable<Channel>
{
    public String ageRating;
    public boolean airplayEnabled;
    public boolean castEnabled;
    public List<ChannelCategory> categories;
    // Width of the catch-up window in milliseconds, since isCutvAvailableForTime subtracts it
    // straight from the current epoch millis; as an int it cannot exceed about 24.8 days.
    public int cutvDelay;
    public boolean cutvEnabled;
    public boolean drEnabled;
    public boolean aaEnabled;
    public boolean drmRequired;
    public String errorMessage;
    public long id;
    public ArrayList<Picture> images;
    public boolean liveEnabled;
    public String name;
    public ArrayList<PublishingPoint> publishingPoint;
    public List<RenderProfile> renderingProfiles;
    public String shortName;
    public boolean startOverEnabled;
    public boolean subscribed;
    public boolean tamperedDeviceEnabled;
    public String title;

    public String getAgeRating()
    {
        return ageRating;
    }

    public boolean isAirplayEnabled()
    {
        return airplayEnabled;
    }

    public boolean isCastEnabled()
    {
        return castEnabled;
    }

    public List<ChannelCategory> getCategories()
    {
        return categories;
    }

    public int getCutvDelay()
    {
        return cutvDelay;
    }

    public boolean isCutvEnabled()
    {
        return cutvEnabled;
    }

    public boolean isDrEnabled()
    {
        return drEnabled;
    }

    public boolean isAaEnabled()
    {
        return aaEnabled;
    }

    public boolean isDrmRequired()
    {
        return drmRequired;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    @Override
    public long getId()
    {
        return id;
    }

    // Returns null when there are no profiles; otherwise returns the first profile, in list order,
    // whose audio bitrate equals the largest one. Example: bitrates 128, 256, 256 pick the second
    // profile. A first pass gathers the bitrates into a raw list so Collections.max can find the
    // peak, and a second pass finds the profile that owns it.
    public RenderProfile getMaxAudioBitrate() {
        ArrayList bitratesList = new ArrayList();
        RenderProfile maxBitrateRenderedProfile = null;

        if (renderingProfiles != null && renderingProfiles.size() > 0) { // set first in any case
            maxBitrateRenderedProfile = renderingProfiles.get(0);

            for ( RenderProfile profile : renderingProfiles ) {
                bitratesList.add(profile.getAudioBitrate());
            }
        }

        if (bitratesList.size() != 0) {
            // Unboxes the peak to int so it can be compared with each profile's bitrate.
            int bitrate = (int) Collections.max(bitratesList);
            Logger4.log("UC_LOG", "Max audio bitrate value  " + bitrate );

            // The break keeps the earliest profile when several share the peak bitrate.
            for ( RenderProfile profile : renderingProfiles ) {
                if (profile.getAudioBitrate() == bitrate) {
                    maxBitrateRenderedProfile = profile;
                    Logger4.log("UC_LOG", "RenderProfile with max audio bitrate " + maxBitrateRenderedProfile.getAudioBitrate() );
                    break;
                }
            }
        }
        return maxBitrateRenderedProfile;
    }

    public String getName()
    {
        return name;
    }

    public ArrayList<PublishingPoint> getPublishingPoint()
    {
        return publishingPoint;
    }

    public List<RenderProfile> getRenderingProfiles()
    {
        return renderingProfiles;
    }

    public String getShortName()
    {
        return shortName;
    }

    public boolean isStartOverEnabled()
    {
        return startOverEnabled;
    }

    public boolean isSubscribed()
    {
        return subscribed;
    }

    public boolean isTamperedDeviceEnabled()
    {
        return tamperedDeviceEnabled;
    }

    @Override
    public String getTitle()
    {
        return title;
    }

    // True when catch-up is enabled and the given epoch millis is later than now minus cutvDelay.
    // Example: with a delay of 3600000, a start 30 minutes ago is inside the window and a start
    // two hours ago is not. The bound is strict, so a time exactly at the edge of the window is
    // excluded.
    public boolean isCutvAvailableForTime(long milliseconds)
    {
        return (isCutvEnabled()) && (System.currentTimeMillis() - (long) this.cutvDelay < milliseconds);
    }

    // Only the first publishing point is checked and later ones are ignored; a null or empty list
    // gives false.
    public boolean isFirstPublishingPointAvailable()
    {
        return publishingPoint != null && !publishingPoint.isEmpty() && publishingPoint.get(0).isPublishingPointAvailable();
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    // Compares the name of the profile chosen by getMaxAudioBitrate with "av96", ignoring case;
    // false when no profile exists.
    public boolean isStingray() {
        RenderProfile profile = getMaxAudioBitrate();
        if ( profile != null )
        {
            return profile.getName().toLowerCase().equals("av96");
        }

        return false;
    }

    public void setAgeRating(String ageRating)
    {
        this.ageRating = ageRating;
    }

    public void setAirplayEnabled(boolean airplayEnabled)
    {
        this.airplayEnabled = airplayEnabled;
    }

    public void setCastEnabled(boolean castEnabled)
    {
        this.castEnabled = castEnabled;
    }

    public void setCategories(List<ChannelCategory> categories)
    {
        this.categories = categories;
    }

    public void setCutvDelay(int cutvDelay)
    {
        this.cutvDelay = cutvDelay;
    }

    public void setCutvEnabled(boolean cutvEnabled)
    {
        this.cutvEnabled = cutvEnabled;
    }

    public void setDrEnabled(boolean drEnabled)
    {
        this.drEnabled = drEnabled;
    }

    public void setAaEnabled(boolean aaEnabled)
    {
        this.aaEnabled = aaEnabled;
    }

    public void setDrmRequired(boolean drmRequired)
    {
        this.drmRequired = drmRequired;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    @Override
    public void setId(long id)
    {
        this.id = id;
    }

    // Interface overload whose cast needs an ArrayList at runtime; calls whose argument is
    // declared as an ArrayList bind to the overload below at compile time.
    @Override
    public void setImages(List<Picture> images)
    {
        this.images = (ArrayList<Picture>) images;
    }

    public void setImages(ArrayList<Picture> list)
    {
        this.images = list;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPublishingPoint(ArrayList<PublishingPoint> publishingPoint)
    {
        this.publishingPoint = publishingPoint;
    }

    public void setRenderingProfiles(List<RenderProfile> renderingProfiles)
    {
        this.renderingProfiles = renderingProfiles;
    }

    public void setShortName(String shortName)
    {
        this.shortName = shortName;
    }

    public void setStartOverEnabled(boolean startOverEnabled)
    {
        this.startOverEnabled = startOverEnabled;
    }

    public void setSubscribed(boolean subscribed)
    {
        this.subscribed = subscribed;
    }

    public void setTamperedDeviceEnabled(boolean tamperedDeviceEnabled)
    {
        this.tamperedDeviceEnabled = tamperedDeviceEnabled;
    }

    @Override
    public void setTitle(String title)
    {
        this.title = title;
    }

    // Orders by name ignoring case, so "abc" sorts before "ABD"; both channels need a non-null
    // name.
    @Override
    public int compareTo(Channel other)
    {
        return this.name.toLowerCase().compareTo(other.name.toLowerCase());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The order must mirror the Parcel constructor, and booleans go as single bytes;
    // renderingProfiles is written last although it is declared earlier, and the reader also takes
    // it last.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ageRating);
        dest.writeByte(this.airplayEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.castEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.categories);
        dest.writeInt(this.cutvDelay);
        dest.writeByte(this.cutvEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.drEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.aaEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.drmRequired ? (byte) 1 : (byte) 0);
        dest.writeString(this.errorMessage);
        dest.writeLong(this.id);
        dest.writeTypedList(this.images);
        dest.writeByte(this.liveEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeTypedList(this.publishingPoint);
        dest.writeString(this.shortName);
        dest.writeByte(this.startOverEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.tamperedDeviceEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeTypedList(this.renderingProfiles);
    }

    public Channel() {
    }

    // Reads in writeToParcel's exact order; typed lists written as null come back as null.
    public Channel(Parcel in) {
        this.ageRating = in.readString();
        this.airplayEnabled = in.readByte() != 0;
        this.castEnabled = in.readByte() != 0;
        this.categories = in.createTypedArrayList(ChannelCategory.CREATOR);
        this.cutvDelay = in.readInt();
        this.cutvEnabled = in.readByte() != 0;
        this.drEnabled = in.readByte() != 0;
        this.aaEnabled = in.readByte() != 0;
        this.drmRequired = in.readByte() != 0;
        this.errorMessage = in.readString();
        this.id = in.readLong();
        this.images = in.createTypedArrayList(Picture.CREATOR);
        this.liveEnabled = in.readByte() != 0;
        this.name = in.readString();
        this.publishingPoint = in.createTypedArrayList(PublishingPoint.CREATOR);
        this.shortName = in.readString();
        this.startOverEnabled = in.readByte() != 0;
        this.subscribed = in.readByte() != 0;
        this.tamperedDeviceEnabled = in.readByte() != 0;
        this.title = in.readString();
        this.renderingProfiles = in.createTypedArrayList(RenderProfile.CREATOR);
    }

    // Android finds this field by name to rebuild channels from a Parcel.
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @Override
    public ArrayList<Picture> getImages() {
        return images;
    }
}
