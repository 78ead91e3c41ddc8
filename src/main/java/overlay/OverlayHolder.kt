package overlay

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.widget.ImageView

/**
 * An activity's screen-privacy settings, kept in the "overlay" preferences (TaskRunnable 1 reads
 * them), and the overlay views that cover the screen (ActionRunnable 2 and 3 remove them).
 */
class OverlayHolder(private val context: Context, @JvmField val activity: Activity?) {
    var imageOverlayMode = false
    var blurOverlayMode = false
    var colorOverlayMode = false
    var blurRadius = 30f
    var colorValue = Color.BLACK
    var colorView: View? = null
    var imageView: ImageView? = null

    fun preferences(): SharedPreferences = context.getSharedPreferences("overlay", Context.MODE_PRIVATE)
}
