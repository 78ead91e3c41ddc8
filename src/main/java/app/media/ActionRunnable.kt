/*
 * Packs a target, an argument and an integer opcode into one Runnable, so a single class can be
 * posted to a handler for several unrelated jobs. run() casts target and argument to whatever
 * types the opcode expects, so a mismatched pairing throws ClassCastException. Opcode 0 keeps
 * polling picture-in-picture state through the host's handler until the activity leaves that mode.
 */
package app.media

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ad.flutter.bridge.AdManager
import connectivity.NetworkCallbackHolder
import overlay.OverlayHolder
import pool.ItemPool
import pool.PoolItem
import pool.PoolItemState

/** Runs one of several deferred actions, chosen by [opcode], on [target] with [argument]. */
class ActionRunnable(val target: Any?, val argument: Any?, val opcode: Int) : Runnable {

    override fun run() {
        // Any other opcode, negatives included, falls through to the AdManager callback.
        when (opcode) {
            0 -> {
                val host = this.target as PictureInPictureHost
                val holder = this.argument as MediaSessionHolder
                val activity = host.activity!!
                if (activity.isInPictureInPictureMode) {
                    // Still in picture-in-picture: check again shortly.
                    host.pipHandler!!.postDelayed(host.pipCheck!!, 100L)
                } else {
                    holder.setPictureInPictureActive(false)
                    holder.mediaSession?.release()
                    holder.mediaSession = null
                    val handler = host.pipHandler
                    if (handler != null) {
                        // Clearing every queued message first stops a pending pipCheck from
                        // running after pipHandler and pipCheck are nulled, where the !! reads
                        // would throw.
                        handler.removeCallbacksAndMessages(null)
                        host.pipHandler = null
                    }
                    host.pipCheck = null
                }
            }
            2 -> {
                val colorView = this.target as View
                val holder = this.argument as OverlayHolder
                (colorView.parent as? ViewGroup)?.removeView(colorView)
                holder.colorView = null
            }
            3 -> {
                val imageView = this.target as ImageView
                val holder = this.argument as OverlayHolder
                (imageView.parent as? ViewGroup)?.removeView(imageView)
                holder.imageView = null
            }
            4 -> {
                val item = this.target as PoolItem
                val state = this.argument as PoolItemState
                // startAction runs before the state is assigned, so onStateChanged fires only
                // after the new state's start work is done.
                state.startAction.run()
                item.state = state
                item.onStateChanged.run()
            }
            5 -> {
                val pool = this.target as ItemPool
                val item = this.argument as PoolItem
                synchronized(pool) {
                    // The copy is taken before item joins activeItems, so the loop below updates
                    // only the previously active items, and item itself is updated once.
                    val snapshot = HashSet(pool.activeItems)
                    pool.pendingItems.remove(item)
                    pool.activeItems.add(item)
                    val request = item.state?.request
                    // The key mapping is dropped unless the item has a request that reports itself
                    // persistent; a missing state or request counts as not persistent.
                    if (request == null || !request.isPersistent()) {
                        if (item.state?.key() != null) {
                            pool.itemsByKey.remove(item.state?.key())
                        }
                    }
                    pool.update(item)
                    for (other in snapshot) {
                        pool.update(other)
                    }
                }
            }
            // The argument reaches the Flutter event channel as is, null included.
            26 -> (this.target as NetworkCallbackHolder)
                .eventSink
                .success(this.argument as ArrayList<Any>?)
            28 -> (this.target as ImageView).setImageBitmap(this.argument as Bitmap?)
            else -> (this.target as AdManager).callback.invoke(this.argument)
        }
    }
}
