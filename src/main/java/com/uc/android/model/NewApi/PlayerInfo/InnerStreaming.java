/*
 * Holds string-valued streaming settings for four kinds of playback (live, radio, cutv and vod): a
 * player type where one exists, ABR and CBR protocols for each, AA protocols for live and cutv
 * only, and an https flag. The only constructor fills just the four ABR protocols. Every other
 * string stays null and the flag stays true until a setter or a direct field write changes it.
 * Because the fields are public, the accessors and direct writes read and change the same state.
 */
package com.uc.android.model.NewApi.PlayerInfo;

public class InnerStreaming {

    /**
     * Starts true for every instance, including those built by the constructor, which never
     * touches it.
     */
    public boolean https = true;

    /**
     * The live player type carries no prefix, unlike the radio and vod ones; getPlayerType reads
     * it.
     */
    public String playerType;
    public String liveAbrStreamingProtocol;
    public String liveCbrStreamingProtocol;

    public String radioPlayerType;
    public String radioAbrStreamingProtocol;
    public String radioCbrStreamingProtocol;

    /**
     * Unlike the other groups, cutv has no player type field, only ABR, CBR and AA protocols.
     */
    public String cutvAbrStreamingProtocol;
    public String cutvCbrStreamingProtocol;
    public String cutvAAProtocol;

    public String vodPlayerType;
    public String vodAbrStreamingProtocol;
    public String vodCbrStreamingProtocol;

    /**
     * Declared apart from the other live fields, but paired with cutvAAProtocol; vod and radio
     * have no AA counterpart.
     */
    public String liveAAProtocol;

    /**
     * Argument order is live, cutv, vod, radio, which differs from the field order, so swapping
     * the last two silently mixes vod and radio. For example, PlayerInfo passes "m3u8v" third so
     * that it lands in vodAbrStreamingProtocol.
     */
    public InnerStreaming(String liveAbrStreamingProtocol, String cutvAbrStreamingProtocol, String vodAbrStreamingProtocol, String radioAbrStreamingProtocol) {
        this.liveAbrStreamingProtocol = liveAbrStreamingProtocol;
        this.cutvAbrStreamingProtocol = cutvAbrStreamingProtocol;
        this.vodAbrStreamingProtocol = vodAbrStreamingProtocol;
        this.radioAbrStreamingProtocol = radioAbrStreamingProtocol;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean val) {
        https = val;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    /**
     * Returns whatever the constructor or the last setter stored, with no defaulting when it is
     * null.
     */
    public String getLiveAbrStreamingProtocol() {
        return liveAbrStreamingProtocol;
    }

    public void setLiveAbrStreamingProtocol(String liveAbrStreamingProtocol) {
        this.liveAbrStreamingProtocol = liveAbrStreamingProtocol;
    }

    public String getLiveCbrStreamingProtocol() {
        return liveCbrStreamingProtocol;
    }

    public void setLiveCbrStreamingProtocol(String liveCbrStreamingProtocol) {
        this.liveCbrStreamingProtocol = liveCbrStreamingProtocol;
    }

    public String getRadioPlayerType() {
        return radioPlayerType;
    }

    public void setRadioPlayerType(String radioPlayerType) {
        this.radioPlayerType = radioPlayerType;
    }

    public String getRadioAbrStreamingProtocol() {
        return radioAbrStreamingProtocol;
    }

    public void setRadioAbrStreamingProtocol(String radioAbrStreamingProtocol) {
        this.radioAbrStreamingProtocol = radioAbrStreamingProtocol;
    }

    public String getRadioCbrStreamingProtocol() {
        return radioCbrStreamingProtocol;
    }

    public void setRadioCbrStreamingProtocol(String radioCbrStreamingProtocol) {
        this.radioCbrStreamingProtocol = radioCbrStreamingProtocol;
    }

    public String getCutvAbrStreamingProtocol() {
        return cutvAbrStreamingProtocol;
    }

    public void setCutvAbrStreamingProtocol(String cutvAbrStreamingProtocol) {
        this.cutvAbrStreamingProtocol = cutvAbrStreamingProtocol;
    }

    public String getCutvCbrStreamingProtocol() {
        return cutvCbrStreamingProtocol;
    }

    public void setCutvCbrStreamingProtocol(String cutvCbrStreamingProtocol) {
        this.cutvCbrStreamingProtocol = cutvCbrStreamingProtocol;
    }

    public String getCutvAAProtocol() {
        return cutvAAProtocol;
    }

    public void setCutvAAProtocol(String cutvAAProtocol) {
        this.cutvAAProtocol = cutvAAProtocol;
    }

    public String getVodPlayerType() {
        return vodPlayerType;
    }

    public void setVodPlayerType(String vodPlayerType) {
        this.vodPlayerType = vodPlayerType;
    }

    public String getVodAbrStreamingProtocol() {
        return vodAbrStreamingProtocol;
    }

    public void setVodAbrStreamingProtocol(String vodAbrStreamingProtocol) {
        this.vodAbrStreamingProtocol = vodAbrStreamingProtocol;
    }

    public String getVodCbrStreamingProtocol() {
        return vodCbrStreamingProtocol;
    }

    public void setVodCbrStreamingProtocol(String vodCbrStreamingProtocol) {
        this.vodCbrStreamingProtocol = vodCbrStreamingProtocol;
    }

    /**
     * Null unless set after construction, because the constructor does not take an AA protocol.
     */
    public String getLiveAAProtocol() {
        return liveAAProtocol;
    }

    public void setLiveAAProtocol(String liveAAProtocol) {
        this.liveAAProtocol = liveAAProtocol;
    }
}
