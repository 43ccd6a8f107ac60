package unnamed

import android.app.Activity
import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.util.concurrent.Executors

/**
 * Google Cast support: available only with Google Play services; sets up the cast (media route)
 * buttons of the player screens.
 */
object CastAvailability {

    @JvmStatic
    fun isAvailable(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(UcApplication.getInstance()) == ConnectionResult.SUCCESS

    /** Creates the shared cast context early, so sessions are discovered before a player opens. */
    @JvmStatic
    fun initialize() {
        if (!isAvailable()) return
        CastContext.getSharedInstance(UcApplication.getInstance(), Executors.newSingleThreadExecutor())
            .addOnFailureListener { Logger4.error(it) }
    }

    @JvmStatic
    fun setUpMediaRouteButton(context: Context, button: MediaRouteButton) {
        CastButtonFactory.setUpMediaRouteButton(context, button)
    }

    @JvmStatic
    fun setupCastButton(activity: Activity, buttonId: Int) {
        activity.findViewById<MediaRouteButton>(buttonId)?.let { setUpMediaRouteButton(activity, it) }
    }

    @JvmStatic
    fun attachCastButton(activity: Activity, button: MediaRouteButton) {
        setUpMediaRouteButton(activity, button)
    }
}
