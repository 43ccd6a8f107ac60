// Stand-in for Google Play services' cast framework (see CastContext): publishes the stand-in device as a media route, and starts and ends the session with it.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SessionManager {
    /** The stand-in device, as the route chooser would list it. */
    public static final CastDevice DEVICE = new CastDevice("stand-in-receiver", "Living Room TV");

    private final Context context;
    private final CastContext castContext;
    private final List<SessionManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final DeviceRouteProvider route;
    private CastSession current;

    SessionManager(Context context, CastContext castContext) {
        this.context = context;
        this.castContext = castContext;
        route = new DeviceRouteProvider();
        MediaRouter.getInstance(context).addProvider(route);
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public Session getCurrentSession() {
        return current;
    }

    /** The user picked the device in the route chooser: the receiver application starts on it. */
    public void startSession(Intent intent) {
        if (current != null) {
            return;
        }
        CastSession session = new CastSession(UUID.randomUUID().toString(), DEVICE,
                castContext.getCastOptions().getReceiverApplicationId());
        for (SessionManagerListener listener : listeners) {
            listener.onSessionStarting(session);
        }
        // Connected to the device first, then the receiver application's session has started.
        session.connected = true;
        current = session;
        castContext.notifyCastState();
        for (SessionManagerListener listener : listeners) {
            listener.onSessionStarted(session, session.getSessionId());
        }
    }

    /** Ends the session; stopCasting also stops what the receiver plays. The device's route is unselected. */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener listener : listeners) {
            listener.onSessionEnding(session);
        }
        if (stopCasting) {
            session.getRemoteMediaClient().stop();
        }
        session.connected = false;
        current = null;
        for (SessionManagerListener listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
        castContext.notifyCastState();
        MediaRouter router = MediaRouter.getInstance(context);
        if (router.getSelectedRoute().getProviderInstance() == route) {
            router.unselect(MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    /**
     * The stand-in device as a route of the app's selector, as the route chooser lists it: choosing it
     * starts the session; unselecting it (the route controller dialog's disconnect or stop) ends it.
     */
    private final class DeviceRouteProvider extends MediaRouteProvider {
        DeviceRouteProvider() {
            super(context);
            IntentFilter filter = new IntentFilter();
            for (String category : castContext.getMergedSelector().getControlCategories()) {
                filter.addCategory(category);
            }
            setDescriptor(new MediaRouteProviderDescriptor.Builder()
                    .addRoute(new MediaRouteDescriptor.Builder(DEVICE.getDeviceId(), DEVICE.getFriendlyName())
                            .addControlFilter(filter)
                            .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                            .build())
                    .build());
        }

        @Override
        public RouteController onCreateRouteController(String routeId) {
            return new RouteController() {
                @Override
                public void onSelect() {
                    startSession(new Intent());
                }

                @Override
                public void onUnselect(int reason) {
                    endCurrentSession(reason == MediaRouter.UNSELECT_REASON_STOPPED);
                }
            };
        }
    }
}
