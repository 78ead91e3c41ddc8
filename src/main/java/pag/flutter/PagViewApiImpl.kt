/*
 * Implements the view API for Dart by forwarding each call to the given PAGView. It converts
 * between Dart-side and library types: counts are widened to Long and narrowed back to Int, and
 * ScaleMode is mapped to the library's integer codes 0 to 3.
 */
package pag.flutter

import android.content.Context
import org.libpag.PAGComposition
import org.libpag.PAGView

class PagViewApiImpl(registrar: PagRegistrar, private val context: Context) : PagViewApi(registrar) {

    override fun createView(): PAGView {
        return PAGView(context)
    }

    override fun getComposition(view: PAGView): PAGComposition {
        return view.getComposition()
    }

    override fun getProgress(view: PAGView): Double {
        return view.getProgress()
    }

    override fun getRepeatCount(view: PAGView): Long {
        return view.repeatCount().toLong()
    }

    override fun getScaleMode(view: PAGView): ScaleMode {
        // Reverse of setScaleMode's mapping. A code outside 0 to 3 throws
        // IllegalArgumentException.
        return when (view.scaleMode()) {
            0 -> ScaleMode.NONE
            1 -> ScaleMode.STRETCH
            2 -> ScaleMode.LETTER_BOX
            3 -> ScaleMode.ZOOM
            else -> throw IllegalArgumentException()
        }
    }

    override fun isPlaying(view: PAGView): Boolean {
        return view.isPlaying()
    }

    override fun pause(view: PAGView) {
        view.pause()
    }

    override fun play(view: PAGView) {
        view.play()
    }

    override fun setComposition(view: PAGView, composition: PAGComposition?) {
        // A null composition is passed straight through to the view.
        view.setComposition(composition)
    }

    override fun setProgress(view: PAGView, progress: Double) {
        view.setProgress(progress)
    }

    override fun setRepeatCount(view: PAGView, repeatCount: Long) {
        // toInt keeps only the low 32 bits, so for example 4294967297 becomes 1.
        view.setRepeatCount(repeatCount.toInt())
    }

    override fun setScaleMode(view: PAGView, mode: ScaleMode) {
        // Exhaustive over the enum, so no else branch is needed; each number equals that entry's
        // raw value.
        val scaleModeValue = when (mode) {
            ScaleMode.NONE -> 0
            ScaleMode.STRETCH -> 1
            ScaleMode.LETTER_BOX -> 2
            ScaleMode.ZOOM -> 3
        }
        view.setScaleMode(scaleModeValue)
    }

    override fun stop(view: PAGView) {
        view.stop()
    }
}
