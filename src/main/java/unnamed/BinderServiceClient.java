/*
 * Abstract base that keeps a service name, the application context and a ServiceBinder tied to
 * this instance. Subclasses report whether they are supported and create a CastState2 connection
 * for a given name.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;

public abstract class BinderServiceClient {

    public final String serviceName;
    public final Context context;
    public final ServiceBinder binder;

    public BinderServiceClient(Context context, String serviceName) {
        // The binder is created before the arguments are examined, and it is the object
        // getBinder() returns.
        this.binder = new ServiceBinder(this, null);

        // Keeps the application context obtained from the argument, not the passed context itself.
        this.context = AnalyticsProvider.checkNotNull(context).getApplicationContext();
        this.serviceName = AnalyticsProvider.checkNotEmpty(serviceName);
    }

    public abstract boolean isSupported();

    public abstract CastState2 createConnection(String serviceName);

    public final String getServiceName() {
        return this.serviceName;
    }

    public final Context getContext() {
        return this.context;
    }

    public final IBinder getBinder() {
        return this.binder;
    }
}
