/*
 * Turns a raw IBinder into a FetchBitmapTask in the usual AIDL way. A null binder gives null, and
 * a local object registered under the interface descriptor is returned directly. Any other binder
 * is wrapped in a FetchBitmapTaskProxy that forwards calls over it.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapFetchStubBase extends BinderStub implements FetchBitmapTask {
    public static FetchBitmapTask asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.framework.media.internal.IFetchBitmapTask");
        if (queryLocalInterface instanceof FetchBitmapTask) {
            return (FetchBitmapTask)queryLocalInterface;
        }
        return new FetchBitmapTaskProxy(binder);
    }

    protected BitmapFetchStubBase() {
        super(null);
    }
}
