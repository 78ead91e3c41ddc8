/*
 * Streams network kinds to Dart over an EventChannel: onListen stores the sink, registers
 * networkCallback for the default network and queues a first report, and each change or loss is
 * mapped by NetworkInfoMapper and queued on the main thread. onListen must precede onCancel,
 * because onCancel unregisters a callback that the manager must already hold.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.media.ActionRunnable
import app.media.TaskRunnable
import io.flutter.plugin.common.EventChannel

/**
 * The network-status stream for Dart. On listen, the current network's kinds go to [eventSink]
 * (TaskRunnable 19), then those of every change of the default network (ActionRunnable 26).
 */
class NetworkCallbackHolder(context: Context) : EventChannel.StreamHandler {
    @JvmField val connectivityHolder = Connectivity(context.getSystemService(ConnectivityManager::class.java)!!)
    lateinit var eventSink: EventChannel.EventSink
    /**
     * The connectivity callbacks run off the main thread, while Flutter event sinks are used on
     * the platform thread, so every report is posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // Kinds follow TRANSPORTS order, so wifi plus vpn sends ["wifi", "vpn"], and onLost
            // sends ["none"].
            send(NetworkInfoMapper.fromCapabilities(capabilities))
        }

        override fun onLost(network: Network) {
            send(NetworkInfoMapper.fromCapabilities(null))
        }
    }

    private fun send(kinds: ArrayList<String>) {
        mainHandler.post(ActionRunnable(this, kinds, 26))
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        eventSink = events
        connectivityHolder.manager.registerDefaultNetworkCallback(networkCallback)
        mainHandler.post(TaskRunnable(this, 19))
    }

    override fun onCancel(arguments: Any?) {
        connectivityHolder.manager.unregisterNetworkCallback(networkCallback)
    }

    /** The system's connectivity service. */
    class Connectivity(@JvmField val manager: ConnectivityManager)
}
