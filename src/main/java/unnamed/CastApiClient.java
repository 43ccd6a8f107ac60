/*
 * Client that passes its base class the value returned by an internal Cast library call.
 */
package unnamed;

public final class CastApiClient extends CastApiBase implements DelegateProvider {
	public CastApiClient(final CastClientOptions build) {
		super(com.google.android.gms.internal.cast.f.z());
	}
}
