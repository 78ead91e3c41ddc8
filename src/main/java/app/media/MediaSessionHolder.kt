package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import androidx.media3.common.Player

/**
 * A player's media session. Once set up, it publishes the player's state (playing or paused, with
 * the position) every second through [updater], TaskRunnable 0.
 */
class MediaSessionHolder(@JvmField val player: Player?) {
    @JvmField var mediaSession: MediaSessionCompat? = null
    @JvmField var handler: Handler? = null
    @JvmField var updater: Runnable? = null

    /** Whether the player shows in picture-in-picture. */
    var isPictureInPicture = false

    /** Opens the session and starts publishing the state on the main thread. */
    fun setupMediaSession(context: Context): MediaSessionCompat {
        val session = MediaSessionCompat(context, "MediaSessionHolder")
        session.isActive = true
        mediaSession = session
        handler = Handler(Looper.getMainLooper())
        updater = TaskRunnable(this, 0)
        handler!!.post(updater!!)
        return session
    }

    fun setPictureInPictureActive(active: Boolean) {
        isPictureInPicture = active
    }
}
