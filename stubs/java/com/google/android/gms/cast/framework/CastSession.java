// Stand-in for Google Play services' cast framework (see CastContext): the session with the stand-in receiver device.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The receiver application on the device: its volume, mute and media player. */
public class CastSession extends Session {
    private final CastDevice device;
    private final String applicationId;
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private final List<Cast.Listener> listeners = new CopyOnWriteArrayList<>();
    private double volume = 0.5;
    private boolean mute;

    CastSession(String sessionId, CastDevice device, String applicationId) {
        super(sessionId);
        this.device = device;
        this.applicationId = applicationId;
    }

    public CastDevice getCastDevice() {
        return device;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    public String getApplicationStatus() {
        // This stub builds the status from the receiver application id and whether media is
        // loaded. In the Cast SDK, the status is the text the receiver application reports.
        return applicationId + (remoteMediaClient.getMediaInfo() != null ? " casting" : " ready");
    }

    public void addCastListener(Cast.Listener listener) {
        listeners.add(listener);
    }

    public void removeCastListener(Cast.Listener listener) {
        listeners.remove(listener);
    }

    public double getVolume() {
        return volume;
    }

    /** The device keeps the level between 0 and 1. */
    public void setVolume(double volume) throws IOException {
        this.volume = Math.max(0, Math.min(1, volume));
        for (Cast.Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) throws IOException {
        this.mute = mute;
        for (Cast.Listener listener : listeners) {
            listener.onVolumeChanged();
        }
    }

}
