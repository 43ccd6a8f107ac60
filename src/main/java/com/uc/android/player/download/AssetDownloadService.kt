/*
 * Runs ExoPlayer's background download service. The base DownloadService drives downloads through
 * the manager returned here, asks for a foreground progress notification, and uses the scheduler
 * to restart work once requirements are met. The manager and notification helper are fetched from
 * Koin on first use, so Koin must be started before the service calls these methods.
 */
package com.uc.android.player.download

import android.app.Notification
import com.google.android.exoplayer2.scheduler.PlatformScheduler
import com.ug.eon.android.R
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import org.koin.java.KoinJavaComponent.getKoin

/**
 * Passes notification id 1, a one-second notification update interval, the channel id and its name
 * resource, and 0 for no channel description.
 */
class AssetDownloadService :
    DownloadService(
        1,
        1000L,
        "download_channel",
        R.string.exo_download_notification_channel_name,
        0
    ) {

    // Both dependencies are resolved lazily from the Koin container
    private val notificationHelper by lazy {
        getKoin()
            .get(DownloadNotificationHelper::class, null, null) as DownloadNotificationHelper
    }

    private val manager by lazy {
        getKoin()
            .get(DownloadManager::class, null, null) as DownloadManager
    }

    override fun getDownloadManager(): DownloadManager {
        return manager
    }

    override fun getForegroundNotification(
        downloads: List<Download>,
        notMetRequirements: Int
    ): Notification {
        // The two nulls pass no content intent and no message text.
        return notificationHelper
            .buildProgressNotification(
                this,
                R.drawable.ic_download,
                null,
                null,
                downloads,
                notMetRequirements
            )
    }

    override fun getScheduler(): Scheduler {
        // Job id 1 identifies the platform job-scheduler job used to restart downloads.
        return PlatformScheduler(this, 1)
    }

    companion object

}
