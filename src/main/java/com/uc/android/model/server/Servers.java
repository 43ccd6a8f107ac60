/*
 * Gson-mapped server information: the client ip, a server string, the server time, server and
 * client timezones, and a managed-network flag. It also holds four service groups (push, live,
 * vod, timeshift), each with an id, a list of Server entries and a retry count. SerializedName
 * binds the snake_case JSON keys; ip and server use their Java names as keys. A key absent from
 * the JSON leaves the default: null for objects and lists, 0 for numbers, false for the flag.
 * Getters and setters pass lists by reference, so a change to a returned list changes this
 * object's state.
 */
package com.uc.android.model.server;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Servers {

    private String ip;
    private String server;

    /**
     * The JSON key server_time binds this field; the unit is whatever the server sends.
     */
    @SerializedName("server_time")
    private long serverTime;

    @SerializedName("server_timezone")
    private Timezone serverTimezone;

    @SerializedName("client_timezone")
    private Timezone clientTimezone;

    @SerializedName("push_servers_id")
    private String pushServersId;

    @SerializedName("live_servers_id")
    private String liveServersId;

    @SerializedName("vod_servers_id")
    private String vodServersId;

    @SerializedName("timeshift_servers_id")
    private String timeshiftServersId;

    /**
     * These lists are null when their key is missing from the JSON, so callers must check before
     * iterating.
     */
    @SerializedName("push_servers")
    private List<Server> pushServers;

    @SerializedName("live_servers")
    private List<Server> liveServers;

    @SerializedName("vod_servers")
    private List<Server> vodServers;

    @SerializedName("timeshift_servers")
    private List<Server> timeshiftServers;

    /**
     * Each retry count belongs to the server group with the same prefix, and it reads 0 when the
     * key is absent.
     */
    @SerializedName("push_servers_retry")
    private int pushServersRetry;

    @SerializedName("live_servers_retry")
    private int liveServersRetry;

    @SerializedName("vod_servers_retry")
    private int vodServersRetry;

    @SerializedName("timeshift_servers_retry")
    private int timeshiftServersRetry;

    @SerializedName("managed_network")
    private boolean managedNetwork;

    public Timezone getClientTimezone() {
        return clientTimezone;
    }

    public String getIp() {
        return ip;
    }

    public List<Server> getLiveServers() {
        return liveServers;
    }

    public String getLiveServersId() {
        return liveServersId;
    }

    public int getLiveServersRetry() {
        return liveServersRetry;
    }

    public List<Server> getPushServers() {
        return pushServers;
    }

    public String getPushServersId() {
        return pushServersId;
    }

    public int getPushServersRetry() {
        return pushServersRetry;
    }

    public String getServer() {
        return server;
    }

    public long getServerTime() {
        return serverTime;
    }

    public Timezone getServerTimezone() {
        return serverTimezone;
    }

    /**
     * The accessors spell it TimeShift while the field and JSON key use timeshift. Only the
     * SerializedName value decides what Gson binds.
     */
    public List<Server> getTimeShiftServers() {
        return timeshiftServers;
    }

    public String getTimeShiftServersId() {
        return timeshiftServersId;
    }

    public int getTimeShiftServersRetry() {
        return timeshiftServersRetry;
    }

    public List<Server> getVodServers() {
        return vodServers;
    }

    public String getVodServersId() {
        return vodServersId;
    }

    public int getVodServersRetry() {
        return vodServersRetry;
    }

    public boolean isManagedNetwork() {
        return managedNetwork;
    }

    public void setClientTimezone(Timezone clientTimezone) {
        this.clientTimezone = clientTimezone;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLiveServers(List<Server> liveServers) {
        this.liveServers = liveServers;
    }

    public void setLiveServersId(String liveServersId) {
        this.liveServersId = liveServersId;
    }

    public void setLiveServersRetry(int liveServersRetry) {
        this.liveServersRetry = liveServersRetry;
    }

    public void setManagedNetwork(boolean managedNetwork) {
        this.managedNetwork = managedNetwork;
    }

    public void setPushServers(List<Server> pushServers) {
        this.pushServers = pushServers;
    }

    public void setPushServersId(String pushServersId) {
        this.pushServersId = pushServersId;
    }

    public void setPushServersRetry(int pushServersRetry) {
        this.pushServersRetry = pushServersRetry;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setServerTimezone(Timezone serverTimezone) {
        this.serverTimezone = serverTimezone;
    }

    public void setTimeShiftServers(List<Server> timeShiftServers) {
        this.timeshiftServers = timeShiftServers;
    }

    public void setTimeShiftServersId(String timeShiftServersId) {
        this.timeshiftServersId = timeShiftServersId;
    }

    public void setTimeShiftServersRetry(int timeShiftServersRetry) {
        this.timeshiftServersRetry = timeShiftServersRetry;
    }

    public void setVodServers(List<Server> vodServers) {
        this.vodServers = vodServers;
    }

    public void setVodServersId(String vodServersId) {
        this.vodServersId = vodServersId;
    }

    public void setVodServersRetry(int vodServersRetry) {
        this.vodServersRetry = vodServersRetry;
    }

}
