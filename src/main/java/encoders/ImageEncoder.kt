package encoders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import errors.EncodeException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import kotlin.math.max
import kotlin.math.min

/** Re-encodes an image in one format: decode, scale down to the target size, rotate, compress. */
class ImageEncoder(private val format: Bitmap.CompressFormat) {

    fun encode(
        context: Context, bytes: ByteArray, out: OutputStream, minWidth: Int, minHeight: Int,
        quality: Int, rotate: Int, keepExif: Boolean, inSampleSize: Int
    ) {
        val options = BitmapFactory.Options().also { it.inSampleSize = inSampleSize }
        val source = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            ?: throw EncodeException("The image cannot be decoded.")
        // The aspect ratio is kept: the image shrinks until one side meets its minimum, and is
        // never enlarged.
        val scale = max(1f, min(source.width / minWidth.toFloat(), source.height / minHeight.toFloat()))
        val scaled = Bitmap.createScaledBitmap(
            source, (source.width / scale).toInt(), (source.height / scale).toInt(), true
        )
        val matrix = Matrix().apply { postRotate(rotate.toFloat()) }
        val rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.width, scaled.height, matrix, true)
        val encoded = ByteArrayOutputStream()
        if (!rotated.compress(format, quality, encoded)) throw EncodeException("The image cannot be encoded as $format.")
        // EXIF is carried over into JPEG output only.
        val result = encoded.toByteArray()
        out.write(if (keepExif && format == Bitmap.CompressFormat.JPEG) copyExif(context, bytes, result) else result)
    }

    /**
     * Copies the descriptive tags of the source into the encoded JPEG. Orientation and sizes are
     * left out: the pixels are already turned and scaled.
     */
    private fun copyExif(context: Context, source: ByteArray, encoded: ByteArray): ByteArray {
        val from = ExifInterface(ByteArrayInputStream(source))
        val file = File.createTempFile("compress", ".jpg", context.cacheDir)
        try {
            file.writeBytes(encoded)
            val to = ExifInterface(file.path)
            for (tag in KEPT_TAGS) from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
            to.saveAttributes()
            return file.readBytes()
        } finally {
            file.delete()
        }
    }

    private companion object {
        val KEPT_TAGS = listOf(
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL, ExifInterface.TAG_SOFTWARE, ExifInterface.TAG_ARTIST,
            ExifInterface.TAG_COPYRIGHT, ExifInterface.TAG_IMAGE_DESCRIPTION, ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_WHITE_BALANCE, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF, ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP
        )
    }
}
