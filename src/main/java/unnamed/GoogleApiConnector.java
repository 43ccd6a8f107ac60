/*
 * Base for binding to remote services, with one process-wide client created lazily. Subclasses
 * implement both bind methods; bindWithParams packs its arguments into a ConnectionRequest for
 * bind. getClient and getHandlerThread guard the shared static fields with lock, so each object is
 * created only while its field is null. useHandlerThread is read only when the client is first
 * created, choosing the handler thread's looper or the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

public abstract class GoogleApiConnector {
    public static int clientVersion = 4225;

    public static final Object lock = new Object();

    public static GoogleApiClientImpl instance;

    public static HandlerThread handlerThread;
    public static boolean useHandlerThread;

    public abstract void bind(ConnectionRequest request, ServiceConnection connection, String clientName);

    public abstract boolean bindWithExecutor(ConnectionRequest request, ServiceConnection connection, String clientName, Executor executor);

    public final void bindWithParams(String packageName, String action, int flags, ServiceConnection connection, String clientName, boolean isDynamiteService) {
        bind(new ConnectionRequest(packageName, action, flags, isDynamiteService), connection, clientName);
    }

    public static int getClientVersion() {
        return clientVersion;
    }

    public static GoogleApiConnector getClient(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // Calling getHandlerThread here re-enters lock, which Java monitors allow, so it
                // does not block.
                instance = new GoogleApiClientImpl(context.getApplicationContext(),
                        useHandlerThread ? getHandlerThread().getLooper() : context.getMainLooper());
            }
        }
        return instance;
    }

    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            if (handlerThread != null) {
                return handlerThread;
            }
            // The second argument is the thread priority; start must run before getLooper can hand
            // back a looper.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }


}
