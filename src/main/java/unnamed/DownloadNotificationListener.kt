/*
 * Listens to an ExoPlayer download manager and posts a notification when a download reaches the
 * completed state. Tapping the notification opens the downloads screen, or settings when no
 * downloads intent is available. Each request id gets a random notification id the first time any
 * event arrives for it. The id is kept in a map, so later events for the same download reuse it.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.util.Util
import com.ug.eon.android.R
import kotlin.random.Random

class DownloadNotificationListener(
    private val context: Context,
    private val notificationHelper: DownloadNotificationHelper
) : DownloadManager.Listener {

    private val notificationIds = mutableMapOf<String, Int>()

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        exception: Exception?
    ) {
        val id = download.request.id
        notificationIds.getOrPut(id) {
            Random.nextInt()
        }
        val launchIntent = createLaunchIntent()
        when (download.state) {
            // completed download
            3 -> {
                val notification = buildNotification(launchIntent, download)
                // Never null here, because getOrPut above has already stored an id for this
                // request.
                notificationIds[id]?.let {
                    context.getSystemService(NotificationManager::class.java).notify(it, notification)
                }
            }
        }
    }

    private fun buildNotification(launchIntent: Intent, download: Download): Notification =
        notificationHelper.buildDownloadCompletedNotification(
            context,
            R.drawable.ic_download_done,
            PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 and later require every PendingIntent to declare its mutability,
                    // so FLAG_MUTABLE is passed there and no flags on older versions.
                    PendingIntent.FLAG_MUTABLE
                } else 0
            ),
            Util.fromUtf8Bytes(download.request.data)
        )

    private fun createLaunchIntent() =
        (IntentFactory(context).createDownloadsIntent()
            ?: IntentFactory(context).createSettingsIntent()).apply { putExtra("go_to_downloads", true) }

}
