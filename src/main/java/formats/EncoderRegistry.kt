package formats

import android.graphics.Bitmap
import android.util.SparseArray
import encoders.ImageEncoder

/** The encoders by the format index Dart sends: 0 JPEG, 1 PNG, 3 WebP. HEIC (2) has none. */
object EncoderRegistry {
    @JvmField
    val encoders = SparseArray<ImageEncoder>().apply {
        put(0, ImageEncoder(Bitmap.CompressFormat.JPEG))
        put(1, ImageEncoder(Bitmap.CompressFormat.PNG))
        @Suppress("DEPRECATION")
        put(3, ImageEncoder(Bitmap.CompressFormat.WEBP))
    }
}
