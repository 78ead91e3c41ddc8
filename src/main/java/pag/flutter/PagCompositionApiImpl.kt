/*
 * Reports a composition's width and height to Dart, widening each value from the library to Long.
 */
package pag.flutter

import org.libpag.PAGComposition

class PagCompositionApiImpl(registrar: PagRegistrar) : PagCompositionApi(registrar) {

    override fun getHeight(composition: PAGComposition): Long {
        return composition.height().toLong()
    }

    override fun getWidth(composition: PAGComposition): Long {
        return composition.width().toLong()
    }
}
