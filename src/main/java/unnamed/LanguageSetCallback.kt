package unnamed

import com.uc.android.activity.NetTvMigrationActivity
import com.uc.android.model.authentication.ClientCredentialsResponse

/** The language is set: the old app's user signs in with its username and password. */
class LanguageSetCallback(private val activity: NetTvMigrationActivity) : () -> Unit {
    override fun invoke() {
        val data = activity.migrationData
        AuthenticationService().signIn(data.username ?: "", data.password ?: "", "", object : ResultCallback<ClientCredentialsResponse>() {
            override fun onSuccess(response: ClientCredentialsResponse) = activity.onSuccess()
            override fun onError(apiError: ApiError) = activity.onError()
        })
    }
}
