/*
 * Runs one of several deferred jobs, chosen by an integer kind, and casts the untyped target to
 * the holder that job needs. Kind 0 publishes playback state to the media session and schedules
 * itself again. Kind 1 reloads overlay settings from preferences and passes them to the UI thread.
 * Kind 2 drains a task queue, and kind 19 reports the active network's capabilities to an event
 * sink. If the target does not match its kind, the cast throws ClassCastException.
 */
package app.media

import overlay.OverlayHolder
import overlay.OverlayTask
import pool.PoolItemTracker
import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import connectivity.NetworkCallbackHolder
import connectivity.NetworkInfoMapper
import callbacks.MethodCallHandler

class TaskRunnable(
  val target: Any,
  val kind: Int
) : Runnable {
  override fun run() {
    val receiver = target
    when (kind) {
      0 -> run {
        val self = receiver as MediaSessionHolder
        // A null player counts as not playing, so the state is paused and the position falls back
        // to 0.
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
        // Posts the updater again after 1000 ms, so the state refreshes about once a second. The
        // arguments are only evaluated when handler is non-null, so updater must be set whenever
        // handler is.
        self.handler?.postDelayed(self.updater!!, 1000)
      }

      1 -> run {
        val self = receiver as OverlayHolder
        val isScreenshotOn = self.preferences().getBoolean("is_screenshot_on", false)
        self.imageOverlayMode = self.preferences().getBoolean("is_image_overlay_mode_enabled", false)
        self.blurOverlayMode = self.preferences().getBoolean("is_blur_overlay_mode_enabled", false)
        self.colorOverlayMode = self.preferences().getBoolean("is_color_overlay_mode_enabled", false)
        self.blurRadius = self.preferences().getFloat("blur_radius", 30f)
        self.colorValue = self.preferences().getInt("color_value", Color.BLACK)
        self.activity?.runOnUiThread(OverlayTask(self, isScreenshotOn, 3))
      }

      2 -> run {
        val self = receiver as PoolItemTracker
        // Runs queued tasks from the front and stops once a run sets activeTask. Each task is
        // removed only after its run returns.
        while (self.queue.isNotEmpty() && self.activeTask == null) {
          val queuedTask = self.queue[0]
          queuedTask.runnable.run()
          self.queue.removeAt(0)
        }
      }

      19 -> run {
        val self = receiver as NetworkCallbackHolder
        val networkCapabilities = self.connectivityHolder.manager.getNetworkCapabilities(
          self.connectivityHolder.manager.activeNetwork
        )
        self.eventSink.success(NetworkInfoMapper.fromCapabilities(networkCapabilities))
      }

      else -> {
        // Any other kind lands here and answers the pending method call as not implemented.
        val self = receiver as MethodCallHandler
        self.result.notImplemented()
      }
    }
  }
}
