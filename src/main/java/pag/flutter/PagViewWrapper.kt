package pag.flutter

import android.view.View
import io.flutter.plugin.platform.PlatformView

/**
 * Shows a plain View as a PlatformView.
 */
class PagViewWrapper(private val view: View) : PlatformView {
    override fun getView(): View = view

    override fun dispose() {}
}
