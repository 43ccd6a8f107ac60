/*
 * The constructor ignores its CastSettings argument and passes a value from the Google Play
 * services cast library to CastApiBase.
 */
package unnamed;

public final class CastSessionProvider extends CastApiBase implements DelegateProvider {
    public CastSessionProvider(CastSettings castSettings) {
        super(com.google.android.gms.internal.cast.u0.z());
    }
}
