/*
 * Describes one TV channel: identity, names, images, feature flags, publishing points and
 * rendering profiles, filled by setters or rebuilt from a Parcel. The rendering profiles feed
 * getMaxAudioBitrate, whose chosen profile isStingray inspects. The cutvEnabled flag and cutvDelay
 * decide in isCutvAvailableForTime whether an instant is still inside the channel's window, a test
 * BasicTvChannelEvent uses for its past events. Channels are equal and hashed by id but ordered by
 * lower-cased name.
 */
package com.uc.android.model.guide;

import android.os.Parcel;
import android.os.Parcelable;

import com.uc.android.model.api.ItemInterface;
import com.uc.android.model.api.Picture;
import com.uc.android.model.api.PublishingPoint;
import com.uc.android.model.api.RenderProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.CollectionUtils;
import unnamed.Logger4;

/**
 * Ordered by name but equal by id, so two channels with different ids and the same name compare as
 * 0 without being equal.
 */
public class Channel implements ItemInterface, Parcelable, Comparable<Channel> {

    private String ageRating;
    private boolean airplayEnabled;
    private boolean castEnabled;
    private List<ChannelCategory> categories;
    /**
     * Treated as milliseconds by isCutvAvailableForTime, which subtracts it from the current
     * clock.
     */
    private int cutvDelay;
    private boolean cutvEnabled;
    private boolean drEnabled;
    private boolean aaEnabled;
    private boolean drmRequired;
    private String errorMessage;
    private long id;
    /**
     * Stored exactly as setImages receives it, with no cast.
     */
    private List<Picture> images;
    private boolean liveEnabled;
    private String name;
    /**
     * Only the first entry is consulted, by isFirstPublishingPointAvailable.
     */
    private List<PublishingPoint> publishingPoint;
    private String shortName;
    private boolean startOverEnabled;
    private boolean subscribed;
    private boolean tamperedDeviceEnabled;
    private String title;
    private List<RenderProfile> renderingProfiles;
    private String externalStreamUrl;
    private String externalStreamLicenceServer;
    private boolean watermarkingEnabled;

    public Channel() {
    }

    public String getAgeRating() {
        return ageRating;
    }

    public List<ChannelCategory> getCategories() {
        return categories;
    }

    public int getCutvDelay() {
        return cutvDelay;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getExternalStreamLicenceServer() {
        return externalStreamLicenceServer;
    }

    public String getExternalStreamUrl() {
        return externalStreamUrl;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public List<Picture> getImages() {
        return images;
    }

    /**
     * Returns the profile with the highest audio bitrate, or null when renderingProfiles is null
     * or empty. Example: bitrates 128, 256, 256 give the second profile.
     */
    public RenderProfile getMaxAudioBitrate(){
        List<Integer> audioBitrates = new ArrayList<>();
        RenderProfile renderProfile = null;
        // A null or empty list skips both loops and leaves renderProfile null, which is what gets
        // returned.
        if (!CollectionUtils.isNullOrEmpty(renderingProfiles)) {
            for (com.uc.android.model.api.RenderProfile profile : renderingProfiles) {
                audioBitrates.add(profile.getAudioBitrate());
            }
            renderProfile = renderingProfiles.get(0);
        }
        int maxBitrate;
        if (!audioBitrates.isEmpty()) {
            maxBitrate = Collections.max(audioBitrates);
            Logger4.debug("Max audio bitrate value  " + maxBitrate);
            // Scans in list order and returns on the first bitrate equal to the maximum, so ties
            // go to the earliest profile.
            for (com.uc.android.model.api.RenderProfile profile : renderingProfiles) {
                if (profile.getAudioBitrate() == maxBitrate) {
                    Logger4.debug("RenderProfile with max audio bitrate " + profile.getAudioBitrate());
                    //return renderProfile with max audio bitrate value
                    return profile;
                }
            }
        }
        return renderProfile;
    }

    public String getName() {
        return name;
    }

    public List<PublishingPoint> getPublishingPoint() {
        return publishingPoint;
    }

    public List<RenderProfile> getRenderingProfiles() {
        return renderingProfiles;
    }

    public String getShortName() {
        return shortName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isAaEnabled() {
        return aaEnabled;
    }

    public boolean isAirplayEnabled() {
        return airplayEnabled;
    }

    public boolean isCastEnabled() {
        return castEnabled;
    }

    /**
     * True only when cutv is enabled and timestamp is later than now minus cutvDelay. Example:
     * cutvDelay 7,200,000 at 12:00 sets the limit at 10:00, so a 10:30 start qualifies, a 09:45
     * start does not, and exactly 10:00 does not either.
     */
    public boolean isCutvAvailableForTime(long timestamp) {
        return isCutvEnabled() && System.currentTimeMillis() - (long)cutvDelay < timestamp;
    }

    public boolean isCutvEnabled() {
        return cutvEnabled;
    }

    public boolean isDrEnabled() {
        return drEnabled;
    }

    public boolean isDrmRequired() {
        return drmRequired;
    }

    /**
     * Only the first publishing point decides; a null or empty list gives false without touching
     * any entry.
     */
    public boolean isFirstPublishingPointAvailable() {
        return (publishingPoint != null
                && !publishingPoint.isEmpty()
                && publishingPoint.get(0).isPublishingPointAvailable());
    }


    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    public boolean isStartOverEnabled() {
        return startOverEnabled;
    }

    /**
     * Decided by the profile getMaxAudioBitrate picks: false when there is none, otherwise whether
     * its name equals av96 ignoring case.
     */
    public boolean isStingray() {
        RenderProfile profile = getMaxAudioBitrate();
        return (profile != null ? profile.getName().equalsIgnoreCase("av96") : false);
    }
    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isTamperedDeviceEnabled() {
        return tamperedDeviceEnabled;
    }


    public boolean isWatermarkingEnabled() {
        return watermarkingEnabled;
    }

    public void setAaEnabled(boolean aaEnabled) {
        this.aaEnabled = aaEnabled;
    }

    public void setAgeRating(String ageRating) {
        this.ageRating = ageRating;
    }

    public void setAirplayEnabled(boolean airplayEnabled) {
        this.airplayEnabled = airplayEnabled;
    }

    public void setCastEnabled(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    public void setCategories(List<ChannelCategory> categories) {
        this.categories = categories;
    }

    public void setCutvDelay(int cutvDelay) {
        this.cutvDelay = cutvDelay;
    }

    public void setCutvEnabled(boolean cutvEnabled) {
        this.cutvEnabled = cutvEnabled;
    }

    public void setDrEnabled(boolean drEnabled) {
        this.drEnabled = drEnabled;
    }

    public void setDrmRequired(boolean drmRequired) {
        this.drmRequired = drmRequired;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setImages(List<Picture> images) {
        this.images = images;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishingPoint(List<PublishingPoint> publishingPoint) {
        this.publishingPoint = publishingPoint;
    }

    public void setRenderingProfiles(List<RenderProfile> renderingProfiles) {
        this.renderingProfiles = renderingProfiles;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStartOverEnabled(boolean startOverEnabled) {
        this.startOverEnabled = startOverEnabled;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTamperedDeviceEnabled(boolean tamperedDeviceEnabled) {
        this.tamperedDeviceEnabled = tamperedDeviceEnabled;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatermarkingEnabled(boolean watermarkingEnabled) {
        this.watermarkingEnabled = watermarkingEnabled;
    }

    // implements Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; each boolean is one byte, 1 or 0.
        dest.writeString(this.ageRating);
        dest.writeByte((byte) (this.airplayEnabled ? 1 : 0));
        dest.writeByte((byte) (this.castEnabled ? 1 : 0));
        // Typed lists are written with each element's own writeToParcel and rebuilt from the
        // element type's CREATOR when read.
        dest.writeTypedList(categories);
        dest.writeInt(this.cutvDelay);
        dest.writeByte((byte) (this.cutvEnabled ? 1 : 0));
        dest.writeByte((byte) (this.drEnabled ? 1 : 0));
        dest.writeByte((byte) (this.aaEnabled ? 1 : 0));
        dest.writeByte((byte) (this.drmRequired ? 1 : 0));
        dest.writeString(this.errorMessage);
        dest.writeLong(this.id);
        dest.writeTypedList(images);
        dest.writeByte((byte) (this.liveEnabled ? 1 : 0));
        dest.writeString(this.name);
        dest.writeTypedList(publishingPoint);
        dest.writeString(this.shortName);
        dest.writeByte((byte) (this.startOverEnabled ? 1 : 0));
        dest.writeByte((byte) (this.subscribed ? 1 : 0));
        dest.writeByte((byte) (this.tamperedDeviceEnabled ? 1 : 0));
        dest.writeString(this.title);
        dest.writeTypedList(renderingProfiles);
        dest.writeString(this.externalStreamUrl);
        dest.writeByte((byte) (this.watermarkingEnabled ? 1 : 0));
    }

    /**
     * Android rebuilds a Channel from a Parcel through this static field; newArray only allocates
     * the array.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * Reads in the order writeToParcel wrote; changing one side alone shifts every later value.
     */
    public Channel(Parcel in) {
        this.ageRating = in.readString();
        this.airplayEnabled = in.readByte() != 0;
        this.castEnabled = in.readByte() != 0;
        // createTypedArrayList gives null when a null list was written, so list fields can still
        // be null after a round trip.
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
        this.externalStreamUrl = in.readString();
        this.watermarkingEnabled = in.readByte() != 0;
    }

    /**
     * Case-insensitive by name, lower-cased with Locale.ROOT so the result does not depend on the
     * device language; both names must be non-null or this throws NullPointerException.
     */
    @Override
    public int compareTo(Channel o) {
        return name.toLowerCase(Locale.ROOT).compareTo(o.name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Channel channel = (Channel) o;
        return id == channel.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
