/*
 * A Runnable that multiplexes small deferred actions on one integer kind. Depending on kind, it
 * delivers a value to the plugin's event sinks or a method-channel result, reports an error,
 * invokes a channel method, loads a PAG file, or runs an image compression request. Each branch
 * casts target and payload to the types it expects, so a mismatched kind throws ClassCastException
 * when run. Kind 13 reads EXIF rotation, swaps the target size for quarter turns, and encodes with
 * the encoder registered for the format. It replies with the bytes, or with null when no encoder
 * exists or encoding throws.
 */
package ad.flutter.bridge

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import callbacks.MethodCallHandler
import calls.ImageCall
import encoders.ImageEncoder
import errors.EncodeException
import formats.EncoderRegistry
import io.flutter.plugin.common.MethodChannel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import logging.CompressLog
import org.libpag.PAGFile
import settings.CompressConfig

/** Runnable whose [kind] selects what is done with [target] and [payload]. */
@Suppress("unused", "UNCHECKED_CAST", "unchecked")
class DispatchTask(private val target: Any?, private val payload: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The sink is nullable; when none is set, the payload is dropped without error.
            0 -> with(target as FlutterAdPlugin) { primarySink?.success(payload) }
            1 -> (target as MethodChannel.Result).success(payload as Map<String, Any?>)
            2 -> with(target as FlutterAdPlugin) {
                val event = payload as Map<String, Any?>
                secondarySink?.success(event)
            }
            5 -> PAGFile.b(target as String, payload as PAGFile.LoadListener)
            // Any exception from invokeMethod is caught, so this notification never propagates a
            // failure to the posting thread.
            6 -> try {
                (target as MethodChannel).invokeMethod("onPluginAttached", payload as String)
            } catch (e: Exception) {
                e.message
            }
            10 -> (target as MethodCallHandler).result.success(payload)
            11 -> (target as MethodChannel.Result).success(payload as HashMap<*, *>)
            12 -> (target as MethodChannel.Result).error("EXTRACT_ERROR", (payload as Exception).message, null)
            13 -> {
                val call = target as ImageCall
                val context = payload as Context
                // Positional order: bytes, width, height, x, y, autoRotate, format, keepExif,
                // quality; other types from the Dart side fail the casts.
                val args = call.methodCall.arguments as List<Any>
                var degree = 0
                val bytes = args[0] as ByteArray
                var outWidth = args[1] as Int
                var outHeight = args[2] as Int
                val x = args[3] as Int
                var y = args[4] as Int
                val autoRotate = args[5] as Boolean
                val format = args[6] as Int
                val keepExif = args[7] as Boolean
                val quality = args[8] as Int
                // A failed EXIF read is ignored and leaves degree at 0, so no rotation is applied.
                if (autoRotate) try {
                    degree = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees
                } catch (e: Exception) {
                }
                // Quarter turns swap the requested box, e.g. 1080x1920 with degree 90 becomes
                // outWidth 1920 and outHeight 1080.
                if (degree == 90 || degree == 270) {
                    val temp = outWidth
                    outWidth = outHeight
                    outHeight = temp
                }
                val encoder = EncoderRegistry.encoders[format] as ImageEncoder?
                if (encoder == null) {
                    CompressLog.log("No support format.")
                    call.reply(null)
                } else {
                    // The EXIF degree is added to y before encoding, e.g. y 0 with a 90-degree
                    // EXIF is passed as 90.
                    y += degree
                    val outputStream = ByteArrayOutputStream()
                    try {
                        encoder.encode(
                            context, bytes, outputStream,
                            outWidth, outHeight, x, y, keepExif, quality
                        )
                        call.reply(outputStream.toByteArray())
                    } catch (e: EncodeException) {
                        CompressLog.log(e.message)
                        if (CompressConfig.isDebug) e.printStackTrace()
                        call.reply(null)
                    } catch (e: Exception) {
                        // Other exceptions are not logged, only printed when debug is on, and
                        // still answered with null.
                        if (CompressConfig.isDebug) e.printStackTrace()
                        call.reply(null)
                    } finally {
                        // The stream is closed only after toByteArray has copied its contents, or
                        // after a failure.
                        outputStream.close()
                    }
                }
            }
            else -> (target as MethodChannel.Result?)?.success(payload as Serializable?)
        }
    }
}
