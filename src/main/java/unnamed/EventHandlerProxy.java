/*
 * Binder proxy that forwards event-handler calls to a remote object under a fixed interface
 * descriptor: getVersion sends code 2 and reads one int from the reply before recycling it, while
 * onEvent sends code 1 and reads no reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BaseBinderProxy implements EventHandlerInterface {
    public EventHandlerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final int getVersion() {
        Parcel remote = transactAndReadException(2, obtainParcel());
        int version = remote.readInt();
        remote.recycle();
        return version;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        Parcel obtain = obtainParcel();
        // The remote side reads origin, name, params and timestamp in this order.
        obtain.writeString(origin);
        obtain.writeString(name);
        ParcelHelper.writeParcelable(obtain, params);
        obtain.writeLong(timestamp);
        transactWithoutResult(1, obtain);
    }
}
