/*
 * Configures a ServiceClient for a measurement service: the constructor forwards the looper and
 * both callbacks along with the constant 93, and the overrides supply the interface descriptor,
 * the start action, a minimum version and the binder wrapping.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends ServiceClient {
  public MeasurementServiceClient(Context context, Looper looper, ServiceClient.ConnectionCallbacks connectionCallbacks,
                                  ServiceClient.ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 93,  connectionCallbacks, connectionFailedListener, null);
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.measurement.START";
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public final IInterface createServiceInterface(final IBinder binder) {
    if (binder == null) {
      return null;
    } else {
      final IInterface interf =
          binder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
      // A binder in the same process yields its local MeasurementInterface directly; any other
      // binder is wrapped in a MeasurementProxy.
      final MeasurementInterface service = interf instanceof MeasurementInterface
          ? (MeasurementInterface) interf : new MeasurementProxy(binder);
      return service;
    }
  }
}
