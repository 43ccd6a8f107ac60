/*
 * When notified, casts the value to a SessionPropertyFrame, logs, and if the frame is present
 * converts it to a nested property map, wraps that in SessionPropertyMap and
 * SessionPropertyFrameMapper, and passes the result to w.a().b.
 */
package unnamed;

import java.util.Map;

/**
 * Observer that sends a frame with the session properties it is notified about.
 */
public final class SessionPropertyFrameObserver implements Observer {
    @Override
    public final void onChanged(Object frameData) {
        // The cast fails with ClassCastException if anything but a SessionPropertyFrame or null is
        // delivered.
        SessionPropertyFrame sessionPropertyFrame = (SessionPropertyFrame)frameData;
        Log2.log(3, "SessionPropertyObserver", "Log session property frame");
        if (sessionPropertyFrame == null) {
            Log2.log(2, "SessionPropertiesFrame", "Session property data is null, do not send the frame.");
            return;
        }
        Map<String, Map<String, String>> map = SessionPropertyFrameMapper.toPropertyMap(sessionPropertyFrame);
        SessionPropertyMap sessionPropertyMap = new SessionPropertyMap(map);
        SessionPropertyFrameMapper sessionPropertyFrameMapper = new SessionPropertyFrameMapper(sessionPropertyMap);
        com.flurry.sdk.w instance = com.flurry.sdk.w.a();
        instance.b(sessionPropertyFrameMapper);
    }
}
