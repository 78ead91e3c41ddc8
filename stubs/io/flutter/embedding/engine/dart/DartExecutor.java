// Stand-in for the Flutter engine's DartExecutor.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-process messenger between the app (platform side) and whoever plays Dart, both ways on the
 * same channel names:
 * <ul>
 * <li>platform side (the BinaryMessenger API): {@link #setMessageHandler} receives what Dart sends;
 * {@link #send} goes to the Dart {@link #program}, if one is loaded;</li>
 * <li>Dart side: the {@link #program} receives what the app sends (method calls, event sink
 * envelopes, basic messages); {@link #dartSend} reaches the platform side's handler.</li>
 * </ul>
 * Delivery is synchronous on the sender's thread. A message with no handler or program to take it
 * gets a null reply. A message is the buffer's remaining bytes.
 */
public class DartExecutor implements BinaryMessenger {

    /** The Dart program: receives, by channel name, what the app sends. */
    public interface DartProgram {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    /** Loaded before the engine starts, as the real engine runs the app's Dart entry point. */
    public static DartProgram program;

    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        DartProgram dart = program;
        deliver(dart == null ? null : (m, reply) -> dart.onMessage(channel, m, reply), message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            platformHandlers.remove(channel);
        } else {
            platformHandlers.put(channel, handler);
        }
    }

    /** Dart side: sends to the app's handler on this channel; callback may be null. */
    public void dartSend(String channel, ByteBuffer message, BinaryReply callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    private static void deliver(BinaryMessageHandler handler, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : ignored -> { };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
