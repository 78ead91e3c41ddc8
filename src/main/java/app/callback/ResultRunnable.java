package app.callback;

import com.fluttercandies.photo_manager.util.ResultHandler;
import com.ryanheise.just_audio.AudioPlayer;

import io.flutter.plugin.common.MethodChannel;

/**
 * When run, hands the stored MethodChannel result to one fixed handler chosen by action.
 */
public final class ResultRunnable implements Runnable {
    public final int action;
    public final MethodChannel.Result result;

    public ResultRunnable(int i, MethodChannel.Result result) {
        this.action = i;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 goes to ResultHandler, 1 and 2 to AudioPlayer; any other value goes to
        // AudioPlayer.d.
        switch (this.action) {
            case 0:
                ResultHandler.b(this.result);
                return;
            case 1:
                AudioPlayer.a(this.result);
                return;
            case 2:
                AudioPlayer.c(this.result);
                return;
            default:
                AudioPlayer.d(this.result);
                return;
        }
    }
}
