package calls

import callbacks.MethodCallHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** A compressWithList call; DispatchTask kind 13 compresses its arguments and replies. */
class ImageCall(@JvmField val methodCall: MethodCall, result: MethodChannel.Result) : MethodCallHandler(result)
