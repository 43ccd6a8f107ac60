// Stand-in for Google Play services' cast framework (play-services-cast-framework): the real one loads its code from the Play services app and finds receiver devices on the network, neither of which this machine has; with it, one stand-in receiver device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/** The app's cast context: the options of the manifest's OptionsProvider, its session manager and cast state. */
public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final Context context;
    private final CastOptions options;
    private final SessionManager sessionManager;
    private final List<CastStateListener> stateListeners = new CopyOnWriteArrayList<>();

    private CastContext(Context context, CastOptions options) {
        this.context = context;
        this.options = options;
        this.sessionManager = new SessionManager(context, this);
    }

    /** One per application; throws as the real one does when the manifest names no usable OptionsProvider. */
    public static synchronized CastContext getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new CastContext(app, readOptions(app));
        }
        return instance;
    }

    public static CastContext getSharedInstance() {
        return instance;
    }

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        try {
            return Tasks.forResult(getSharedInstance(context));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static CastOptions readOptions(Context context) {
        try {
            String name = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to initialize CastContext: no OptionsProvider in the manifest", e);
        }
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Routes of cast devices that run the options' receiver application. The category is built as
     * CastMediaControlIntent.categoryForCast builds it, without its check of the id's form, which the
     * app's placeholder ids fail.
     */
    public MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder()
                .addControlCategory("com.google.android.gms.cast.CATEGORY_CAST/" + options.getReceiverApplicationId())
                .build();
    }

    public int getCastState() {
        return sessionManager.getCurrentCastSession() != null ? CastState.CONNECTED : CastState.NOT_CONNECTED;
    }

    public void addCastStateListener(CastStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }

    void notifyCastState() {
        for (CastStateListener listener : stateListeners) {
            listener.onCastStateChanged(getCastState());
        }
    }
}
