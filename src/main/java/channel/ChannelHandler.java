package channel;

import android.os.Handler;
import android.os.Looper;

import ad.flutter.bridge.DispatchTask;
import cn.ralmelix.bkgf.MainActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handler of MainActivity's "app" (kind 0) and "audio_extractor" (kind 1) channels. Kind 1 takes
 * extractAudio(videoPath), runs it off the main thread and replies on the main thread; every other
 * method answers notImplemented, as Flutter does for a method it does not know.
 */
public final class ChannelHandler implements MethodChannel.MethodCallHandler {
    public final MainActivity activity;
    public final int kind;

    public ChannelHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (kind != 1 || !call.method.equals("extractAudio")) {
            result.notImplemented();
            return;
        }
        String videoPath = call.argument("videoPath");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                main.post(new DispatchTask(result, activity.extractAudio(videoPath), 11));
            } catch (Exception e) {
                main.post(new DispatchTask(result, e, 12));
            }
        }).start();
    }
}
