/*
 * Builds the sign-in API client: buildClient casts the untyped options object to
 * GoogleSignInOptions and passes it, with the context, looper, settings and connection listeners,
 * to a new SignInApiClient.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return new SignInApiClient(context, looper, clientSettings, (GoogleSignInOptions) obj, connectionCallbacks, connectionFailedListener);
    }
}
