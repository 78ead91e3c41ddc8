/*
 * Hands the player the same DefaultDrmSessionManager for every media item, because get ignores the
 * item it is given.
 */
package app.media

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.common.MediaItem

class FixedDrmSessionManagerProvider(
  val drmSessionManager: DefaultDrmSessionManager,
) : DrmSessionManagerProvider {
  override fun get(mediaItem: MediaItem): DrmSessionManager {
    return drmSessionManager
  }
}
