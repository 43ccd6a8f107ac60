/*
 * Looks up the cast playback views from the activity when constructed, so the activity's layout
 * must already contain these ids. It then switches between two states: the cast controller shown
 * with the video surface and overlays fully transparent, or the controller hidden with them fully
 * opaque.
 */
package unnamed

import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ug.eon.android.R

/**
 * Holder of the activity's cast playback views, used to manage their visibility, content, etc.
 */
class CastPlaybackViews(activity: AppCompatActivity) {
    var controllerView: ConstraintLayout = activity.findViewById(R.id.playOnCastController)
    var noContentDescription: TextView = activity.findViewById(R.id.no_content_description)
    val surfaceView : SurfaceView = activity.findViewById<SurfaceView>(R.id.zap_banner_surface)
    val whiteOverlay : View = activity.findViewById<View>(R.id.white_overlay)
    val epgInfoOverlay : View = activity.findViewById(R.id.epg_info_overlay)
    var titleView: TextView = activity.findViewById(R.id.no_content_title)


    fun setCastDeviceText(castDeviceText: CharSequence) {
        noContentDescription.text = castDeviceText
    }

    fun showOverlays() {
        controllerView.visibility = View.VISIBLE
        // Alpha is used instead of visibility here, so these views stay laid out and only stop
        // being drawn visibly.
        surfaceView.alpha = 0f
        whiteOverlay.alpha = 0f
        epgInfoOverlay.alpha = 0f
    }

    fun hideOverlays() {
        controllerView.visibility = View.INVISIBLE
        surfaceView.alpha = 1f
        whiteOverlay.alpha = 1f
        epgInfoOverlay.alpha = 1f
    }
}
