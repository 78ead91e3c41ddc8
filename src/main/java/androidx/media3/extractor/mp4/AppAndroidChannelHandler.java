package androidx.media3.extractor.mp4;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of MainActivity's "app-android" channel. No method of this channel is named anywhere in
 * the app, so every call answers notImplemented, as Flutter does for a method it does not know.
 */
public final class AppAndroidChannelHandler implements MethodChannel.MethodCallHandler {
    public final int kind;

    public AppAndroidChannelHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        result.notImplemented();
    }
}
