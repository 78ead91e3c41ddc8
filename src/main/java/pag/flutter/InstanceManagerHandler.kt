/*
 * Answers the instance manager's channel messages. Kind 0 removes the strong reference for the
 * identifier in the message; any other kind empties all four of the manager's collections. Both
 * branches reply with a one-element null list on success, or with wrapError's list when the
 * manager call throws.
 */
package pag.flutter

import io.flutter.plugin.common.BasicMessageChannel

class InstanceManagerHandler(val instanceManager: PagInstanceManager, val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        var wrapped: Any?
        when (kind) {
            0 -> {
                // The cast sits outside the try, so a message that isn't a list with a Long first
                // throws here instead of replying with an error.
                val identifier = (message as List<Any?>).get(0) as Long
                try {
                    instanceManager.strongReferences.remove(identifier)
                    wrapped = listOf(null)
                } catch (e: Throwable) { wrapped = wrapError(e) }
                reply.reply(wrapped)
            }
            else -> {
                try {
                    instanceManager.instanceIds.clear()
                    instanceManager.weakReferences.clear()
                    instanceManager.strongReferences.clear()
                    instanceManager.pendingReplies.clear()
                    wrapped = listOf(null)
                } catch (e: Throwable) { wrapped = wrapError(e) }
                reply.reply(wrapped)
            }
        }
    }
}
