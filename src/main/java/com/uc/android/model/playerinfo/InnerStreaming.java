/*
 * Holds the player kinds and streaming protocol strings for four service kinds (radio, live, cutv,
 * vod), plus an https flag. The configuration constructor fills every field from one
 * PlayerConfiguration. The four-argument constructor sets only the ABR protocols and forces https
 * on. Setters let single fields be overridden after either constructor. PlayerInfo builds
 * instances both ways: from a configuration for its stored clear and drm settings, and from fixed
 * strings for its debug overrides.
 */
package com.uc.android.model.playerinfo;

public class InnerStreaming {
    /**
     * 协议是否是https还是http
     */
    private boolean https;

    /**
     * 广播、直播、回看、点播已使用的播放内核
     */
    private String playerType;
    /**
     * The AA protocols exist only for live and cutv; radio and vod have no counterpart. They are
     * filled only by the configuration constructor or the setters.
     */
    private String liveAAProtocol;
    private String cutvAAProtocol;
    /**
     * These two fields take the same getPlayerImplementation() value as playerType in the
     * configuration constructor, so all three differ only after a setter is called.
     */
    private String radioPlayerType;
    private String vodPlayerType;
    private String liveAbrStreamingProtocol;
    private String liveCbrStreamingProtocol;
    private String cutvAbrStreamingProtocol;
    private String cutvCbrStreamingProtocol;
    private String vodAbrStreamingProtocol;
    private String vodCbrStreamingProtocol;
    private String radioAbrStreamingProtocol;
    private String radioCbrStreamingProtocol;

    /**
     * Each protocol field, ABR, CBR and AA alike, gets its own getProtocolIdentifier() call, and
     * each player-type field gets getPlayerImplementation(). So ABR and CBR for one kind start out
     * equal until a setter changes one of them. The configuration is dereferenced at once, so a
     * null argument throws NullPointerException.
     */
    public InnerStreaming(PlayerConfiguration configuration) {
        https = configuration.getHttps();
        radioPlayerType = configuration.getPlayerImplementation();
        radioAbrStreamingProtocol = configuration.getProtocolIdentifier();
        radioCbrStreamingProtocol = configuration.getProtocolIdentifier();

        playerType = configuration.getPlayerImplementation();
        liveAbrStreamingProtocol = configuration.getProtocolIdentifier();
        liveCbrStreamingProtocol = configuration.getProtocolIdentifier();
        cutvAbrStreamingProtocol = configuration.getProtocolIdentifier();
        cutvCbrStreamingProtocol = configuration.getProtocolIdentifier();
        liveAAProtocol = configuration.getProtocolIdentifier();
        cutvAAProtocol = configuration.getProtocolIdentifier();

        vodPlayerType = configuration.getPlayerImplementation();
        vodAbrStreamingProtocol = configuration.getProtocolIdentifier();
        vodCbrStreamingProtocol = configuration.getProtocolIdentifier();
    }

    public String getCutvAAProtocol() {
        return cutvAAProtocol;
    }

    public String getCutvAbrStreamingProtocol() {
        return cutvAbrStreamingProtocol;
    }

    public String getCutvCbrStreamingProtocol() {
        return cutvCbrStreamingProtocol;
    }

    public String getLiveAAProtocol() {
        return liveAAProtocol;
    }

    public String getLiveAbrStreamingProtocol() {
        return liveAbrStreamingProtocol;
    }

    public String getLiveCbrStreamingProtocol() {
        return liveCbrStreamingProtocol;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getRadioAbrStreamingProtocol() {
        return radioAbrStreamingProtocol;
    }

    public String getRadioCbrStreamingProtocol() {
        return radioCbrStreamingProtocol;
    }

    public String getRadioPlayerType() {
        return radioPlayerType;
    }

    public String getVodAbrStreamingProtocol() {
        return vodAbrStreamingProtocol;
    }

    public String getVodCbrStreamingProtocol() {
        return vodCbrStreamingProtocol;
    }

    public String getVodPlayerType() {
        return vodPlayerType;
    }

    /**
     * The value is whatever getHttps() gave for the configuration constructor, and always true for
     * the four-argument constructor.
     */
    public boolean isHttps() {
        return https;
    }

    public void setCutvAAProtocol(String cutvAAProtocol) {
        this.cutvAAProtocol = cutvAAProtocol;
    }

    public void setCutvAbrStreamingProtocol(String cutvAbrStreamingProtocol) {
        this.cutvAbrStreamingProtocol = cutvAbrStreamingProtocol;
    }

    public void setCutvCbrStreamingProtocol(String cutvCbrStreamingProtocol) {
        this.cutvCbrStreamingProtocol = cutvCbrStreamingProtocol;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public void setLiveAAProtocol(String liveAAProtocol) {
        this.liveAAProtocol = liveAAProtocol;
    }

    public void setLiveAbrStreamingProtocol(String liveAbrStreamingProtocol) {
        this.liveAbrStreamingProtocol = liveAbrStreamingProtocol;
    }

    public void setLiveCbrStreamingProtocol(String liveCbrStreamingProtocol) {
        this.liveCbrStreamingProtocol = liveCbrStreamingProtocol;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setRadioAbrStreamingProtocol(String radioAbrStreamingProtocol) {
        this.radioAbrStreamingProtocol = radioAbrStreamingProtocol;
    }

    public void setRadioCbrStreamingProtocol(String radioCbrStreamingProtocol) {
        this.radioCbrStreamingProtocol = radioCbrStreamingProtocol;
    }

    public void setRadioPlayerType(String radioPlayerType) {
        this.radioPlayerType = radioPlayerType;
    }

    public void setVodAbrStreamingProtocol(String vodAbrStreamingProtocol) {
        this.vodAbrStreamingProtocol = vodAbrStreamingProtocol;
    }

    public void setVodCbrStreamingProtocol(String vodCbrStreamingProtocol) {
        this.vodCbrStreamingProtocol = vodCbrStreamingProtocol;
    }

    public void setVodPlayerType(String vodPlayerType) {
        this.vodPlayerType = vodPlayerType;
    }

    /**
     * PlayerInfo's debug overrides use this constructor. Only the four ABR fields are set here, so
     * the CBR, AA and player-type getters return null on such an instance. https is true whatever
     * the caller wants unless setHttps is called afterwards.
     */
    public InnerStreaming(String liveAbrStreamingProtocol, String cutvAbrStreamingProtocol, String vodAbrStreamingProtocol, String radioAbrStreamingProtocol) {
        this.https = true;
        this.liveAbrStreamingProtocol = liveAbrStreamingProtocol;
        this.cutvAbrStreamingProtocol = cutvAbrStreamingProtocol;
        this.vodAbrStreamingProtocol = vodAbrStreamingProtocol;
        this.radioAbrStreamingProtocol = radioAbrStreamingProtocol;
    }
}
