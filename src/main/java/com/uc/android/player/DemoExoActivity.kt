/*
 * Plays an HLS stream with ExoPlayer. onCreate places a surface view and builds an OkHttp-backed
 * data source factory, and each Play tap builds a fresh player that reads through a read-only
 * cache. The media item comes from MediaItemProvider by the intent's asset id, and pausing stops
 * and releases the player.
 */
package com.uc.android.player

import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.SurfaceView
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.ug.eon.android.R
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.android.get
import unnamed.MediaItemProvider
import unnamed.PlayerSurfaceView

class DemoExoActivity : AppCompatActivity() {

  /**
   * Both are resolved through Koin on first use, which is the first Play tap.
   */
  private val mediaAsset by lazy { get<MediaItemProvider>() }
  private val cache by lazy { get<Cache>() }

  companion object {
    private const val EXTRA_ASSET_ID = "EXTRA_ASSET_ID"
  }

  private var player: ExoPlayer? = null
  private lateinit var mediaDataSourceFactory: DataSource.Factory
  private lateinit var surfaceView: SurfaceView
  private lateinit var surfaceContainer: RelativeLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_demo_exo)

    findViewById<Button>(R.id.btPlay).setOnClickListener { startPlayback() }

    surfaceContainer = findViewById(R.id.surface_container)
    surfaceContainer.removeAllViews()

    val mcw = MutableContextWrapper(this)
    surfaceView = PlayerSurfaceView(mcw)
    val param: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT
    )
    // -1 is RelativeLayout.TRUE, which turns the centring rule on.
    param.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
    surfaceContainer.addView(surfaceView, param)

    // setup okhttp
    val okhttpClient = OkHttpClient.Builder()
      .addInterceptor(HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
      .build()

    // setup okhttp for exoplayer
    val okhttpFactory = OkHttpDataSource.Factory(okhttpClient).setUserAgent(Util.getUserAgent(this, "UC"))

    // Produces DataSource instances through which media data is loaded.
    mediaDataSourceFactory = DefaultDataSource.Factory(
      this,
      okhttpFactory
    )
  }

  /**
   * Playback is not resumed on return; a new player is built only by the next Play tap.
   */
  override fun onPause() {
    player?.run {
      stop()
      release()
    }
    super.onPause()
  }

  private fun startPlayback() {
    // A null write sink makes the cache read-only: cached data is served, but upstream reads are
    // not stored.
    val mediaSourceFactory = CacheDataSource.Factory()
      .setCache(cache)
      .setUpstreamDataSourceFactory(mediaDataSourceFactory)
      .setCacheWriteDataSinkFactory(null)

    // A missing extra passes null to the provider; a non-numeric id throws NumberFormatException,
    // and a null item throws IllegalStateException.
    val mediaItem = mediaAsset.getMediaItem(intent?.extras?.getString(EXTRA_ASSET_ID)?.toLong()) ?: throw IllegalStateException("no media item")
    val mediaSource = HlsMediaSource.Factory(mediaSourceFactory).run {
      // Lets HLS prepare from playlist information without first loading media segments, when the
      // playlist allows it.
      setAllowChunklessPreparation(true)
      createMediaSource(mediaItem)
    }

    // setup exoplayer
    player?.release()
    // Any earlier player was released just above, so repeated taps do not leave players running.
    player = ExoPlayer.Builder(this)
      .build()
      .apply {
        setVideoSurfaceView(surfaceView)
        playWhenReady = true
        setMediaSource(mediaSource)
        prepare()
      }
  }
}
