/*
 * Keeps plugin.primarySink set to the event sink while a listener is attached: onListen stores it
 * and onCancel resets it to null.
 */
package ad.flutter.bridge;

import io.flutter.plugin.common.EventChannel;

public final class PrimaryStreamHandler implements EventChannel.StreamHandler {

    public final FlutterAdPlugin plugin;

    public PrimaryStreamHandler(FlutterAdPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onCancel(Object args) {
        plugin.primarySink = null;
    }

    @Override
    public final void onListen(Object args, EventChannel.EventSink events) {
        plugin.primarySink = events;
    }
}
