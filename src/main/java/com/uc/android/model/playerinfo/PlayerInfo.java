/*
 * Carries the playback details for one item: a signature, clear and DRM streaming settings, a
 * name, an id, a cast id and a license key. getClear and getDrm first read the DebugOptions mode.
 * An HLS mode, or any DASH mode, returns a freshly built InnerStreaming with fixed protocol
 * strings. Any other mode returns the stored object. The stored objects stay null until
 * setPlayerConfiguration, setClear or setDrm is called.
 */
package com.uc.android.model.playerinfo;

import unnamed.DebugOptions;

/**
 * 播放相关信息
 */
public class PlayerInfo {
    /**
     * These are matched against DebugOptions.getMode(). DEFAULT appears in no case, so that mode
     * falls through to the stored settings.
     */
    public static final String DEFAULT = "default";
    public static final String DASH = "DASH";
    public static final String HLS = "HLS";
    public static final String DASH_DRM = "DRM";
    public static final String DASH_DRM_MND = "DRM_MND";

    /**
     * These strings are passed to the ABR-only constructor in the order live, cutv, vod, radio.
     * Every override gives vod m3u8v.
     */
    private static final String PLAYER_TYPE_M3U8 = "m3u8";
    private static final String PLAYER_TYPE_M3U8V = "m3u8v";
    private static final String PLAYER_TYPE_DASH = "dash";
    private static final String PLAYER_TYPE_DASH_CENC = "dashcenc";
    /**
     * Being transient keeps it out of Java serialization. The initializer creates one DebugOptions
     * per PlayerInfo.
     */
    private final transient DebugOptions debugOptions = new DebugOptions();
    private String sig;
    private InnerStreaming clear;
    private InnerStreaming drm;
    private String friendlyName;
    private long id;
    private String castId;
    private String viblastLicenseKey;

    public String getCastId() {
        return castId;
    }

    public InnerStreaming getClear() {
        // A switch on a String throws NullPointerException for a null value, so getMode must
        // return non-null here.
        final String mode = debugOptions.getMode();
        switch (mode) {
            case HLS:
                return new InnerStreaming(PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8V, PLAYER_TYPE_M3U8);
            case DASH:
            case DASH_DRM:
            case DASH_DRM_MND:
                // The DASH mode and both DRM modes give clear content plain dash for live, cutv
                // and radio.
                return new InnerStreaming(PLAYER_TYPE_DASH, PLAYER_TYPE_DASH, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
        }
        return clear;
    }

    public InnerStreaming getDrm() {
        final String mode = debugOptions.getMode();
        switch (mode) {
            case HLS:
                return new InnerStreaming(PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8V, PLAYER_TYPE_M3U8);
            case DASH_DRM:
            case DASH_DRM_MND:
                // The DRM modes use dashcenc for live and cutv but plain dash for radio. The DASH
                // mode gives the same values as getClear.
                return new InnerStreaming(PLAYER_TYPE_DASH_CENC, PLAYER_TYPE_DASH_CENC, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
            case DASH:
                return new InnerStreaming(PLAYER_TYPE_DASH, PLAYER_TYPE_DASH, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
        }
        return drm;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public long getId() {
        return id;
    }

    public String getSig() {
        return sig;
    }

    public String getViblastLicenseKey() {
        return viblastLicenseKey;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public void setClear(InnerStreaming clear) {
        this.clear = clear;
    }

    public void setDrm(InnerStreaming drm) {
        this.drm = drm;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Two separate instances are built from one configuration. A later setter on clear therefore
     * does not change drm, and both replace any earlier values.
     */
    public void setPlayerConfiguration(PlayerConfiguration configuration, String sig) {
        this.sig = sig;
        this.clear = new InnerStreaming(configuration);
        this.drm = new InnerStreaming(configuration);
    }

    public void setViblastLicenseKey(String viblastLicenseKey) {
        this.viblastLicenseKey = viblastLicenseKey;
    }
}
