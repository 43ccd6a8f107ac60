/*
 * Carries a player configuration (id, cast id, friendly name, license key) and two InnerStreaming
 * sets, drm and clear. getDrm and getClear return the stored set, unless the streaming mode read
 * from the per-instance debugOptions names DASH, DRM, DRM_MND or HLS. In those cases they build a
 * new InnerStreaming from the PLAYER_TYPE constants on every call, so changes made to a returned
 * override are not kept.
 */
package com.uc.android.model.NewApi.PlayerInfo;

import unnamed.NetworkInfo;

public class PlayerInfo {

    /**
     * Protocol strings that the override branches pass into InnerStreaming's ABR slots.
     */
    public static final String PLAYER_TYPE_DASH = "dash";
    public static final String PLAYER_TYPE_DASH_CENC = "dashcenc";
    public static final String PLAYER_TYPE_M3U8 = "m3u8";
    public static final String PLAYER_TYPE_M3U8V = "m3u8v";

    /**
     * Mode strings that the switch in getDrm and getClear compares against getStreamingMode().
     */
    public static final String DEFAULT = "default";
    public static final String DASH = "DASH";
    public static final String DASH_DRM = "DRM";
    public static final String DASH_DRM_MND = "DRM_MND";
    public static final String HLS = "HLS";

    /**
     * Marked transient, so it is left out of Java serialization, and created fresh for each
     * PlayerInfo.
     */
    public final transient NetworkInfo debugOptions = new NetworkInfo();

    /**
     * Direct reads of these public fields bypass the debug override; only the getters apply it.
     */
    public InnerStreaming drm;
    public InnerStreaming clear;

    public long id;
    public String castId;
    public String friendlyName;
    public String viblastLicenseKey;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getViblastLicenseKey() {
        return viblastLicenseKey;
    }

    public void setViblastLicenseKey(String viblastLicenseKey) {
        this.viblastLicenseKey = viblastLicenseKey;
    }

    // A streaming mode chosen in the debug options overrides the configured streaming
    public InnerStreaming getDrm() {
        // Switching on a String requires getStreamingMode() to return non-null. For example, "DRM"
        // yields live and cutv "dashcenc", vod "m3u8v" and radio "dash".
        switch (debugOptions.getStreamingMode()) {
            case DASH_DRM_MND:
            case DASH_DRM:
                return new InnerStreaming(PLAYER_TYPE_DASH_CENC, PLAYER_TYPE_DASH_CENC, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
            case DASH:
                return new InnerStreaming(PLAYER_TYPE_DASH, PLAYER_TYPE_DASH, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
            case HLS:
                return new InnerStreaming(PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8V, PLAYER_TYPE_M3U8);
            case DEFAULT:
            // Any unmatched mode falls through to the stored drm, which is null if never set.
            default:
                return drm;

        }
    }

    public void setDrm(InnerStreaming drm) {
        this.drm = drm;
    }

    public InnerStreaming getClear() {
        switch (debugOptions.getStreamingMode()) {
            case DASH_DRM_MND:
            case DASH_DRM:
                // In the DRM modes, clear gets the same plain-dash set as in DASH mode; only
                // getDrm switches to "dashcenc".
                return new InnerStreaming(PLAYER_TYPE_DASH, PLAYER_TYPE_DASH, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
            case DASH:
                return new InnerStreaming(PLAYER_TYPE_DASH, PLAYER_TYPE_DASH, PLAYER_TYPE_M3U8V, PLAYER_TYPE_DASH);
            case HLS:
                return new InnerStreaming(PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8, PLAYER_TYPE_M3U8V, PLAYER_TYPE_M3U8);
            case DEFAULT:
            default:
                return clear;
        }
    }

    public void setClear(InnerStreaming clear) {
        this.clear = clear;
    }

}
