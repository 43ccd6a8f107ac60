package unnamed

import com.uc.android.model.authentication.ClientCredentialsResponse

/**
 * Username and password sign-in (POST oauth/token, grant_type=password); the session is stored
 * before the callback runs.
 */
class AuthenticationService {

    fun signIn(username: String, password: String, deviceNumber: String, callback: ResultCallback<ClientCredentialsResponse>) {
        ApiServiceLocator().userAuthService().authenticateWithPassword(username, password, deviceNumber, callback)
    }
}
