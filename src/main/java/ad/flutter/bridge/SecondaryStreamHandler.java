/*
 * Ties plugin.secondarySink to the event channel's listener: onListen stores the given sink and
 * onCancel sets the field back to null.
 */
package ad.flutter.bridge;

import io.flutter.plugin.common.EventChannel;

public final class SecondaryStreamHandler implements EventChannel.StreamHandler {

    public final FlutterAdPlugin plugin;

    public SecondaryStreamHandler(FlutterAdPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final void onCancel(Object args) {
        plugin.secondarySink = null;
    }

    @Override
    public final void onListen(Object args, EventChannel.EventSink events) {
        plugin.secondarySink = events;
    }
}
