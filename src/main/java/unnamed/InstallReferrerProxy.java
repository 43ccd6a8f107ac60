/*
 * Client-side Binder proxy for an external install-referrer service identified by its interface
 * descriptor. It writes the request Bundle into a parcel, runs transaction code 1 through the base
 * proxy, and reads a Bundle back from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerProxy extends BaseBinderProxy implements InstallReferrerService {
    public InstallReferrerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel data = obtainData();
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transact(1, data);
        Bundle result = (Bundle) ParcelCodec.readParcelable(reply, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read from it.
        reply.recycle();
        return result;
    }
}
