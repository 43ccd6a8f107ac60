/*
 * A service component that exists so its own ServiceInfo, including meta-data, can be looked up
 * through the package manager. Binding to it throws UnsupportedOperationException.
 */
package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

public final class MetadataService extends Service {

    public static class SdkFlags {

        public static int base() {
            return PackageManager.MATCH_DISABLED_COMPONENTS;
        }
    }

    public static ServiceInfo getServiceInfo(Context context) throws PackageManager.NameNotFoundException {
        // 640 is GET_DISABLED_COMPONENTS | GET_META_DATA for older releases.
        int flags = Build.VERSION.SDK_INT >= 24 ? SdkFlags.base() | PackageManager.GET_META_DATA : 640;
        // Matching disabled components lets the lookup succeed even while this service is
        // disabled. If the component is not found, NameNotFoundException propagates to the caller.
        return context.getPackageManager().getServiceInfo(new ComponentName(context, MetadataService.class), flags);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
