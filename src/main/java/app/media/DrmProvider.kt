package app.media

import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import java.util.UUID

/**
 * Provides framework DRM with the security level forced to 'L3'.
 * Falls back to a no-op DRM when the scheme is not supported.
 */
class DrmProvider : ExoMediaDrm.Provider {
  override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
    return try {
      // Only UnsupportedDrmException is caught; other failures from creating or configuring the
      // instance reach the caller.
      val frameworkMediaDrm = FrameworkMediaDrm.newInstance(uuid)
      // This is set before the instance is returned, so callers never get it without the L3
      // request applied.
      frameworkMediaDrm.setPropertyString("securityLevel", "L3")
      frameworkMediaDrm
    } catch (e: UnsupportedDrmException) {
      // DRM scheme not supported on this device: use a no-op DRM instead.
      DummyExoMediaDrm()
    }
  }
}
