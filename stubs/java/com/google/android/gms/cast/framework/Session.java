// Stand-in for Google Play services' cast framework (see CastContext): a session with a receiver device.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;
    boolean connected;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return !connected;
    }
}
