package callbacks

import ad.flutter.bridge.DispatchTask
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/** A method call waiting for its answer, which may be computed on any thread. */
open class MethodCallHandler(@JvmField val result: MethodChannel.Result) {
    /** Answers the call on the main thread, as Flutter requires. */
    fun reply(value: Any?) {
        Handler(Looper.getMainLooper()).post(DispatchTask(this, value, 10))
    }
}
