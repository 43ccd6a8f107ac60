/*
 * Cast API base subclass whose constructor hands the base a fixed delegate from a static factory
 * call.
 */
package unnamed;

public final class CastSessionProxy extends CastApiBase implements DelegateProvider {
    public CastSessionProxy(CastConfig castConfig) {
        super(com.google.android.gms.internal.cast.k0.z());
    }
}
