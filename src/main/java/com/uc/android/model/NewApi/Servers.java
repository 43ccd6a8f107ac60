/*
 * Servers holds a server-discovery result: the client IP, a server string and time, the client and
 * server time zones, and a managed-network flag. It also holds four groups of server lists for
 * live, push, timeshift and VOD traffic. Each group carries a list of Server entries, an id string
 * and a retry count, set and read through matching accessors. No logic ties the groups together;
 * the object only stores what it is given.
 */
package com.uc.android.model.NewApi;

import java.util.List;

public class Servers {

    /**
     * Timezone is a plain holder declared in this package; client and server zones are kept
     * separately so the two can differ.
     */
    public Timezone client_timezone;

    public String ip;

    /**
     * Live group: the list, its id and its retry count change together for one kind of traffic.
     * The other three groups follow the same three-field layout.
     */
    public List<Server> live_servers;

    public String live_servers_id;

    public int live_servers_retry;

    /**
     * Exposed as isManaged_network and setManaged_network, keeping the underscore from the field
     * name, unlike the camel-case accessors of the other fields.
     */
    public boolean managed_network;

    public List<Server> push_servers;

    public String push_servers_id;

    public int push_servers_retry;

    public String server;

    /**
     * Stored as a raw long with no conversion in this class, so its unit depends on whoever sets
     * it.
     */
    public long server_time;

    public Timezone server_timezone;

    public List<Server> timeshift_servers;

    public String timeshift_servers_id;

    public int timeshift_servers_retry;

    public List<Server> vod_servers;

    public String vod_servers_id;

    public int vod_servers_retry;

    public Servers() {
    }

    public Timezone getClientTimezone() {
        return client_timezone;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller are seen by every
     * other holder of this object; the same applies to the other three list getters.
     */
    public List<Server> getLiveServers() {
        return live_servers;
    }

    public String getLiveServersId() {
        return live_servers_id;
    }

    public int getLiveServersRetry() {
        return live_servers_retry;
    }

    public boolean isManaged_network() {
        return managed_network;
    }

    public List<Server> getPushServers() {
        return push_servers;
    }

    public String getPushServersId() {
        return push_servers_id;
    }

    public int getPushServersRetry() {
        return push_servers_retry;
    }

    public String getServer() {
        return server;
    }

    public long getServerTime() {
        return server_time;
    }

    public Timezone getServerTimezone() {
        return server_timezone;
    }

    public List<Server> getTimeShiftServers() {
        return timeshift_servers;
    }

    public String getTimeShiftServersId() {
        return timeshift_servers_id;
    }

    public int getTimeShiftServersRetry() {
        return timeshift_servers_retry;
    }

    public List<Server> getVodServers() {
        return vod_servers;
    }

    public String getVodServersId() {
        return vod_servers_id;
    }

    public int getVodServersRetry() {
        return vod_servers_retry;
    }

    public void setClientTimezone(Timezone client_timezone) {
        this.client_timezone = client_timezone;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Stores the caller's list reference; later changes to that list show through getLiveServers.
     */
    public void setLiveServers(List<Server> live_servers) {
        this.live_servers = live_servers;
    }

    public void setLiveServersId(String live_servers_id) {
        this.live_servers_id = live_servers_id;
    }

    public void setLiveServersRetry(int live_servers_retry) {
        this.live_servers_retry = live_servers_retry;
    }

    public void setManaged_network(boolean managed_network) {
        this.managed_network = managed_network;
    }

    public void setPushServers(List<Server> push_servers) {
        this.push_servers = push_servers;
    }

    public void setPushServersId(String push_servers_id) {
        this.push_servers_id = push_servers_id;
    }

    public void setPushServersRetry(int push_servers_retry) {
        this.push_servers_retry = push_servers_retry;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setServerTime(long server_time) {
        this.server_time = server_time;
    }

    public void setServerTimezone(Timezone server_timezone) {
        this.server_timezone = server_timezone;
    }

    public void setTimeShiftServers(List<Server> timeshift_servers) {
        this.timeshift_servers = timeshift_servers;
    }

    public void setTimeShiftServersId(String timeshift_servers_id) {
        this.timeshift_servers_id = timeshift_servers_id;
    }

    public void setTimeShiftServersRetry(int timeshift_servers_retry) {
        this.timeshift_servers_retry = timeshift_servers_retry;
    }

    public void setVodServers(List<Server> vod_servers) {
        this.vod_servers = vod_servers;
    }

    public void setVodServersId(String vod_servers_id) {
        this.vod_servers_id = vod_servers_id;
    }

    public void setVodServersRetry(int vod_servers_retry) {
        this.vod_servers_retry = vod_servers_retry;
    }

}
