package app.media

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.room.TransactionExecutor
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import com.fluttercandies.photo_manager.util.ResultHandler
import com.google.common.util.concurrent.G_2
import com.google.common.util.concurrent.ListenableFuture
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import java.io.InputStream
import java.io.OutputStream
import org.apache.tika.embedder.ExternalEmbedder
import ad.flutter.bridge.AdManager
import network.NetworkCallbackHolder
import overlay.OverlayHolder
import pool.ItemPool
import pool.PoolItem
import pool.PoolItemState
import pool.PoolRequest

/** Runs one of several deferred actions, chosen by [opcode], on [target] with [argument]. */
class ActionRunnable(val target: Any?, val argument: Any?, val opcode: Int) : Runnable {

    /**
     * Each opcode expects a fixed pair of types for target and argument. A mismatch throws
     * ClassCastException when run, not when constructed.
     */
    override fun run() {
        // Any opcode outside 0 to 28, negatives included, falls through to the AdManager callback.
        when (opcode) {
            0 -> {
                val host = this.target as PictureInPictureHost
                val holder = this.argument as MediaSessionHolder
                // activity, pipHandler and pipCheck are asserted non-null while still in
                // picture-in-picture. If any was cleared, this throws NullPointerException.
                val activity = host.activity!!
                if (activity.isInPictureInPictureMode) {
                    // Still in picture-in-picture: check again shortly.
                    host.pipHandler!!.postDelayed(host.pipCheck!!, 100L)
                } else {
                    // Once picture-in-picture has ended, mark it inactive before releasing the
                    // session. Then drop every pending post on the handler so this check stops
                    // rescheduling itself.
                    holder.setPictureInPictureActive(false)
                    holder.mediaSession?.release()
                    holder.mediaSession = null
                    val handler = host.pipHandler
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null)
                        host.pipHandler = null
                    }
                    host.pipCheck = null
                }
            }
            1 -> ResultHandler.a(this.target as MethodChannel.Result, this.argument)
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
                // The start action runs while item.state still holds the previous state.
                // onStateChanged runs after assignment, so it sees the new one.
                state.startAction.run()
                item.state = state
                item.onStateChanged.run()
            }
            5 -> {
                val pool = this.target as ItemPool
                val item = this.argument as PoolItem
                // The whole move runs under the pool's lock. The snapshot is taken before item
                // joins activeItems, so the loop revisits only items that were already active, and
                // item itself is updated first, once.
                synchronized(pool) {
                    val snapshot = HashSet(pool.activeItems)
                    pool.pendingItems.remove(item)
                    pool.activeItems.add(item)
                    val request = item.state?.request
                    // A missing request counts as non-persistent, so its key mapping is dropped.
                    // Only persistent requests keep their entry in itemsByKey.
                    if (request == null || !(request.c as PoolRequest).isPersistent()) {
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
            // Opcodes 6 to 25 and 27 only forward target and argument, in that order, to static
            // helpers.
            6 -> TrustedWebActivityServiceConnectionPool.a(
                this.target as TrustedWebActivityServiceConnectionPool,
                this.argument as Uri,
            )
            7 -> ResourcesCompat.FontCallback.a(this.target as ResourcesCompat.FontCallback, this.argument as Typeface?)
            8 -> DispatchQueue.a(this.target as DispatchQueue, this.argument as Runnable)
            9 -> SimpleBasePlayer.p(
                this.target as SimpleBasePlayer,
                this.argument as ListenableFuture<*>,
            )
            10 -> NetworkTypeObserver.a(
                this.target as NetworkTypeObserver,
                this.argument as NetworkTypeObserver.Listener,
            )
            11 -> Util.b(this.target as G_2, this.argument as ListenableFuture<*>)
            12 -> AudioRendererEventListener.EventDispatcher.l(
                this.target as AudioRendererEventListener.EventDispatcher,
                this.argument as String,
            )
            13 -> DefaultAudioSink.a(
                this.target as AudioSink.Listener,
                this.argument as AudioSink.AudioTrackConfig?,
            )
            14 -> SphericalGLSurfaceView.b(this.target as SphericalGLSurfaceView, this.argument as SurfaceTexture)
            15 -> PlayerView.a(this.target as PlayerView, this.argument as Bitmap)
            16 -> `MultiInstanceInvalidationClient$callback$1`.b(
                this.target as MultiInstanceInvalidationClient,
                this.argument as Array<String?>,
            )
            17 -> TransactionExecutor.a(this.target as Runnable, this.argument as TransactionExecutor)
            18 -> WebViewCompat.d(
                this.target as WebViewCompat.WebViewStartUpCallback,
                this.argument as WebViewStartUpResult,
            )
            19 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                this.target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                this.argument as ArrayList<SplitInfo>,
            )
            20 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                this.argument as WindowLayoutInfo,
            )
            21 -> WorkerWrapper.a(this.target as WorkerWrapper, this.argument as ListenableFuture<*>)
            22 -> TimeLimiter.a(this.target as TimeLimiter, this.argument as StartStopToken)
            23 -> ConstraintTracker.a(this.target as List<ConstraintListener<*>?>, this.argument as ConstraintTracker<*>)
            24 -> WorkForegroundRunnable.a(
                this.target as WorkForegroundRunnable,
                this.argument as SettableFuture<Void?>,
            )
            25 -> ExternalEmbedder.a(this.target as InputStream, this.argument as OutputStream)
            // The argument reaches the Flutter result as is, null included.
            26 -> (this.target as NetworkCallbackHolder)
                .result
                .success(this.argument as ArrayList<Any>?)
            27 -> JavaScriptChannel.a(this.target as JavaScriptChannel, this.argument as String)
            // A null bitmap clears the image.
            28 -> (this.target as ImageView).setImageBitmap(this.argument as Bitmap?)
            else -> (this.target as AdManager).callback.invoke(this.argument)
        }
    }
}
