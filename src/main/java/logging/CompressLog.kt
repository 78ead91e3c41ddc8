package logging

import android.util.Log
import settings.CompressConfig

/** The image compressor's log, written only while CompressConfig.isDebug is on. */
object CompressLog {
    fun log(message: String?) {
        if (CompressConfig.isDebug) Log.i("flutter_image_compress", message.toString())
    }
}
