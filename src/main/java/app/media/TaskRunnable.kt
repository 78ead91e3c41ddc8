package app.media

import channel.ChannelSource
import overlay.OverlayHolder
import overlay.OverlayTask
import permission.PermissionRequest
import pool.PoolItemTracker
import androidx.core.util.Consumer
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper
import androidx.room.InvalidationTracker
import androidx.webkit.WebViewCompat
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.area.WindowAreaPresentationSessionCallback
import androidx.window.area.WindowAreaSessionCallback
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import android.support.v4.media.session.PlaybackStateCompat
import com.fluttercandies.photo_manager.core.PhotoManager
import com.fluttercandies.photo_manager.core.PhotoManagerPlugin
import com.ryanheise.just_audio.AudioPlayer
import com.tencent.cos.xml.CosTrackSonarService
import com.tencent.qcloud.track.service.BeaconTrackService
import connectivity.NetworkCallbackHolder
import connectivity.NetworkInfoMapper
import io.flutter.plugin.platform.PlatformViewsController
import java.io.InputStream
import org.apache.tika.parser.external.ExternalParser
import methodcall.MethodCallHandler

/**
 * Runs one action chosen by kind. Target must have the type that the chosen branch casts to, or
 * run throws ClassCastException.
 */
class TaskRunnable(
  val target: Any,
  val kind: Int
) : Runnable {
  override fun run() {
    val receiver = target
    when (kind) {
      0 -> run {
        val self = receiver as MediaSessionHolder
        // Both states allow only seeking, and they report position 0 when there is no player.
        val playbackState = if (self.player?.isPlaying == true) {
          PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
            .setState(PlaybackStateCompat.STATE_PLAYING, (self.player?.currentPosition ?: 0L), 1.0f)
            .build()
        } else {
          PlaybackStateCompat.Builder()
            .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
            .setState(PlaybackStateCompat.STATE_PAUSED, (self.player?.currentPosition ?: 0L), 1.0f)
            .build()
        }
        self.mediaSession?.setPlaybackState(playbackState)
        // Reposting updater after 1000 ms keeps the published state refreshed about once a second.
        // Updater must be non-null here.
        self.handler?.postDelayed(self.updater!!, 1000)
      }

      1 -> run {
        val self = receiver as OverlayHolder
        val isScreenshotOn = self.preferences().getBoolean("is_screenshot_on", false)
        self.imageOverlayMode = self.preferences().getBoolean("is_image_overlay_mode_enabled", false)
        self.blurOverlayMode = self.preferences().getBoolean("is_blur_overlay_mode_enabled", false)
        self.colorOverlayMode = self.preferences().getBoolean("is_color_overlay_mode_enabled", false)
        self.blurRadius = self.preferences().getFloat("blur_radius", 30f)
        // toInt keeps the bit pattern: the literal is above Int.MAX_VALUE, so the stored default
        // is a negative Int.
        self.colorValue = self.preferences().getInt("color_value", 0xFF000000.toInt())
        // Preferences are read on the calling thread; only the overlay update is handed to the UI
        // thread.
        self.activity?.runOnUiThread(OverlayTask(self, isScreenshotOn, 3))
      }

      2 -> run {
        val self = receiver as PoolItemTracker
        // The loop stops as soon as a run sets activeTask, leaving the remaining tasks queued.
        while (self.queue.isNotEmpty() && self.activeTask == null) {
          val queuedTask = self.queue[0]
          queuedTask.runnable.run()
          // The head is removed only after it runs, so a task that throws stays at the front of
          // the queue.
          self.queue.removeAt(0)
        }
      }

      3 -> run {
        val self = receiver as DefaultAnalyticsCollector
        DefaultAnalyticsCollector.Q(self)
      }

      4 -> run {
        val self = receiver as SsMediaSource
        SsMediaSource.a(self)
      }

      5 -> run {
        val self = receiver as DefaultPreloadManager
        DefaultPreloadManager.h(self)
      }

      6 -> run {
        val self = receiver as PlaybackVideoGraphWrapper
        PlaybackVideoGraphWrapper.b(self)
      }

      7 -> run {
        val self = receiver as InvalidationTracker
        self.onAutoCloseCallback()
      }

      8 -> run {
        val self = receiver as WebViewCompat.WebViewStartUpCallback
        WebViewCompat.a(self)
      }

      9 -> run {
        val self = receiver as WindowAreaPresentationSessionCallback
        WindowAreaControllerImpl.b(self)
      }

      10 -> run {
        val self = receiver as WindowAreaSessionCallback
        WindowAreaControllerImpl.a(self)
      }

      11 -> run {
        val self = receiver as WindowAreaControllerImpl.RearDisplaySessionConsumer
        WindowAreaControllerImpl.RearDisplaySessionConsumer.b(self)
      }

      12 -> run {
        val self = receiver as Consumer<*>
        ExtensionWindowBackendApi0.a(self)
      }

      13 -> run {
        val self = receiver as CoroutineWorker
        CoroutineWorker.a(self)
      }

      14 -> run {
        val self = receiver as PermissionRequest
        PhotoManager.a(self)
      }

      15 -> run {
        val self = receiver as Function0<*>
        PhotoManagerPlugin.Companion.a(self)
      }

      16 -> run {
        val self = receiver as AudioPlayer.ObserverRenderer
        AudioPlayer.ObserverRenderer.a(self)
      }

      17 -> run {
        val self = receiver as CosTrackSonarService
        CosTrackSonarService.a(self)
      }

      18 -> run {
        val self = receiver as BeaconTrackService
        BeaconTrackService.b(self)
      }

      19 -> run {
        val self = receiver as NetworkCallbackHolder
        // With no active network, getNetworkCapabilities can return null, and the mapper then
        // receives null.
        val networkCapabilities = self.connectivityHolder.manager.getNetworkCapabilities(
          self.connectivityHolder.manager.activeNetwork
        )
        self.channel.success(NetworkInfoMapper.fromCapabilities(networkCapabilities))
      }

      20 -> run {
        val self = receiver as PlatformViewsController
        PlatformViewsController.b(self)
      }

      21 -> run {
        val self = receiver as InputStream
        ExternalParser.a(self)
      }

      22 -> run {
        val self = receiver as ConstraintTrackingWorker
        ConstraintTrackingWorker.b(self)
      }

      23 -> run {
        val self = receiver as ChannelSource
        ConstraintTrackingWorker.a(self)
      }

      else -> {
        // Any kind outside 0 to 23 lands here and answers the pending method call as not
        // implemented.
        val self = receiver as MethodCallHandler
        self.result.notImplemented()
      }
    }
  }
}
