package ad.flutter.bridge

import kotlin.jvm.functions.Function3

/** Forwards log lines (level, message, tag) to the plugin. */
class LogCallback(private val owner: FlutterAdPlugin, private val kind: Int) :
    Function3<String, String, String, Unit> {
    /**
     * kind is never read, and every call forwards the three strings unchanged.
     */
    override fun invoke(level: String, message: String, tag: String) {
        owner.log(level, message, tag)
    }
}
