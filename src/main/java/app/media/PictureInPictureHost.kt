package app.media

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Handler
import android.os.Looper

/**
 * Shows a player in picture-in-picture. [pipCheck] (ActionRunnable 0) watches the activity on the
 * session holder's handler; once it has left picture-in-picture, the player's session is released
 * and the checks and the session's refresh stop.
 */
class PictureInPictureHost(@JvmField val activity: Activity?) {
    @JvmField var pipHandler: Handler? = null
    @JvmField var pipCheck: Runnable? = null

    /** Puts the activity in picture-in-picture for [holder]'s player and starts watching it. */
    fun enterPictureInPicture(holder: MediaSessionHolder) {
        activity!!.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        holder.setPictureInPictureActive(true)
        pipHandler = holder.handler ?: Handler(Looper.getMainLooper())
        pipCheck = ActionRunnable(this, holder, 0)
        pipHandler!!.post(pipCheck!!)
    }
}
