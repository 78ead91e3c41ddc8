// Stand-in for the Flutter engine's EventChannel.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Dart starts and stops the stream with the method calls "listen" and "cancel"; the sink sends
 * success envelopes, error envelopes and, at the end of the stream, a null message.
 */
public final class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final MethodCodec codec;
    private EventSink activeSink;

    public EventChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public EventChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                if (call.method.equals("listen")) {
                    // If onCancel throws here, the outer catch answers the listen with an error
                    // and onListen is never called, whereas Flutter's channel logs that failure
                    // and goes on to listen.
                    if (activeSink != null) {
                        activeSink = null;
                        handler.onCancel(null);
                    }
                    activeSink = new Sink();
                    // If onListen throws, the new sink stays active here, whereas Flutter's
                    // channel clears the active sink before it replies with the error envelope.
                    handler.onListen(call.arguments, activeSink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else if (call.method.equals("cancel")) {
                    if (activeSink == null) {
                        reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                        return;
                    }
                    activeSink = null;
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(null);
                }
            } catch (RuntimeException e) {
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    /** Sends only while it is the active sink and the stream has not ended. */
    private final class Sink implements EventSink {
        private boolean ended;

        @Override
        public void success(Object event) {
            send(codec.encodeSuccessEnvelope(event));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            send(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void endOfStream() {
            send(null);
            ended = true;
        }

        private void send(ByteBuffer message) {
            if (!ended && activeSink == this) {
                messenger.send(name, message);
            }
        }
    }
}
