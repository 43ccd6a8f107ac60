/*
 * Cast API base subclass whose constructor hands the base a fixed delegate from a static factory
 * call.
 */
package unnamed;

public final class CastRemoteProxy extends CastApiBase implements DelegateProvider {
    public CastRemoteProxy(CastConfig castConfig) {
        super(com.google.android.gms.internal.cast.p0.z());
    }
}
