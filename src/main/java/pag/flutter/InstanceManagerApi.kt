/*
 * Connects the instance manager to Dart over two basic message channels that share one lazily
 * built codec. When the manager reports a finalized instance, onFinalize sends that identifier to
 * Dart. setUp installs an InstanceManagerHandler on each channel: kind 0 removes one strong
 * reference and kind 1 clears everything. Passing a null manager removes both handlers.
 */
package pag.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * The instance manager's finalization listener: tells Dart to drop its strong reference of a
 * collected instance.
 */
class InstanceManagerApi(private val binaryMessenger: BinaryMessenger) : PagInstanceManager.FinalizationListener {

    @Suppress("UNCHECKED_CAST")
    override fun onFinalize(identifier: Long) {
        // A new channel object is built for each call. The identifier goes in a one-element list,
        // the shape the handler side reads with get(0). No reply callback is given.
        BasicMessageChannel<Any?>(binaryMessenger, REMOVE_STRONG_REFERENCE, codec as MessageCodec<Any?>).send(listOf(identifier))
    }

    companion object {
        private const val REMOVE_STRONG_REFERENCE = "dev.flutter.pigeon.pag_android.PigeonInternalInstanceManager.removeStrongReference"
        /**
         * Built on first use and shared by the outgoing send and both incoming channels.
         */
        private val codec by lazy { PagMessageCodec() }

        /** Installs the instance manager handlers on `binaryMessenger`; a null `instanceManager` removes them. */
        @Suppress("UNCHECKED_CAST")
        fun setUp(binaryMessenger: BinaryMessenger, instanceManager: PagInstanceManager?) {
            val channel = BasicMessageChannel<Any?>(binaryMessenger, REMOVE_STRONG_REFERENCE, codec as MessageCodec<Any?>)
            if (instanceManager != null) channel.setMessageHandler(InstanceManagerHandler(instanceManager, 0))
            else channel.setMessageHandler(null)
            val clearChannel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.pag_android.PigeonInternalInstanceManager.clear", codec as MessageCodec<Any?>)
            if (instanceManager != null) clearChannel.setMessageHandler(InstanceManagerHandler(instanceManager, 1))
            else clearChannel.setMessageHandler(null)
        }
    }
}
