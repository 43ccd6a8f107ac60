package com.uc.android.player

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.SurfaceView
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.b
import com.google.android.exoplayer2.j
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.ug.eon.android.R
import org.koin.android.ext.android.get
import unnamed.MediaItemProvider
import unnamed.PlayerSurfaceView
import unnamed.b28
import unnamed.j33
import unnamed.uz4
import unnamed.vz4

class DemoExoActivity : b() {

  /**
   * Resolved from Koin on first access, not at construction.
   */
  private val mediaAsset by lazy { get<MediaItemProvider>() }
  private val cache by lazy { get<Cache>() }

  companion object {
    private const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"
  }

  private var player: j? = null
  private lateinit var mediaDataSourceFactory: com.google.android.exoplayer2.upstream.a.a
  private lateinit var surfaceView: SurfaceView
  private lateinit var surfaceContainer: RelativeLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_demo_exo)

    findViewById<Button>(R.id.btPlay).setOnClickListener { startPlayback() }

    surfaceContainer = findViewById(R.id.surface_container)
    // Cleared so the surface view added below is the container's only child.
    surfaceContainer.removeAllViews()

    val mcw = MutableContextWrapper(this)
    surfaceView = PlayerSurfaceView(mcw)
    val param: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT
    )
    // -1 is RelativeLayout.TRUE.
    param.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
    surfaceContainer.addView(surfaceView, param)

    // setup okhttp
    val okhttpClient = uz4.a()
      .a(j33().apply { c(j33.a.BODY) })
      .c()

    // setup okhttp for exoplayer
    val okhttpFactory = vz4.b(okhttpClient).d(b28.m0(this, "UC"))

    // Produces DataSource instances through which media data is loaded.
    mediaDataSourceFactory = com.google.android.exoplayer2.upstream.c.a(
      this,
      okhttpFactory
    )
  }

  /**
   * Stops and releases the player whenever the activity leaves the foreground; tapping Play builds
   * a new one.
   */
  override fun onPause() {
    player?.run {
      stop()
      release()
    }
    super.onPause()
  }

  private fun startPlayback() {
    val mediaSourceFactory = com.google.android.exoplayer2.upstream.cache.a.c()
      .i(cache)
      .k(mediaDataSourceFactory)
      .j(null)

    // A missing extra passes null. A non-numeric id throws NumberFormatException, and no matching
    // item throws IllegalStateException.
    val mediaItem = mediaAsset.getMediaItem(intent?.extras?.getString(EXTRA_ASSET_ID)?.toLong()) ?: throw IllegalStateException("no media item")
    val mediaSource = HlsMediaSource.Factory(mediaSourceFactory).run {
      e(true)
      b(mediaItem)
    }

    // setup exoplayer
    player = j.b(this)
      .i()
      .apply {
        h(surfaceView)
        k(true)
        mediaDataSourceFactory = mediaSourceFactory
        A(mediaSource)
        a()
      }
  }
}
