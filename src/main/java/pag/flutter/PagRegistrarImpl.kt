/*
 * Concrete registrar that passes the Android context and Flutter assets to the API implementations
 * it creates. Each create call returns a new object tied to this registrar.
 */
package pag.flutter

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger

class PagRegistrarImpl(
    binaryMessenger: BinaryMessenger,
    private val context: Context,
    private val assets: FlutterPlugin.FlutterAssets
) : PagRegistrar(binaryMessenger) {

    override fun createCompositionApi(): PagCompositionApiImpl = PagCompositionApiImpl(this)

    override fun createViewApi(): PagViewApiImpl = PagViewApiImpl(this, context)

    override fun createFileApi(): PagFileApiImpl = PagFileApiImpl(this, context, assets)
}
