// Stand-in for the Flutter engine's BinaryMessenger.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Sends binary messages to Dart and receives Dart's messages, by channel name. */
public interface BinaryMessenger {

    void send(String channel, ByteBuffer message);

    /** callback may be null. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the channel's handler. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
