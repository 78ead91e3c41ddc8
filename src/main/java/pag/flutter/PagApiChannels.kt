package pag.flutter

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Installs one channel `dev.flutter.pigeon.pag_android.<apiName>.<method>` per method. Each replies
 * `[result]`, or `wrapError(e)` when the call throws; a null `api` removes the handlers.
 */
@Suppress("UNCHECKED_CAST")
fun <T> setUpPagApi(
    binaryMessenger: BinaryMessenger,
    apiName: String,
    api: T?,
    codec: MessageCodec<Any?>,
    methods: Map<String, (T, List<Any?>) -> Any?>
) {
    for ((method, call) in methods) {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.pag_android.$apiName.$method", codec)
        if (api == null) {
            channel.setMessageHandler(null)
            continue
        }
        channel.setMessageHandler { message, reply ->
            val wrapped = try {
                listOf(call(api, message as List<Any?>))
            } catch (e: Throwable) {
                wrapError(e)
            }
            reply.reply(wrapped)
        }
    }
}
