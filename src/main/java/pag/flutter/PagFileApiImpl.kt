/*
 * Loads PAGFile objects for Dart from one of three sources: a Flutter asset, a filesystem path or
 * raw bytes.
 */
package pag.flutter

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import org.libpag.PAGFile

class PagFileApiImpl(registrar: PagRegistrar, private val context: Context, private val assets: FlutterPlugin.FlutterAssets) : PagFileApi(registrar) {

    override fun loadAsset(name: String): PAGFile {
        // The Flutter asset name is first mapped to its path inside the app's assets, then read
        // through the context's AssetManager.
        return PAGFile.Load(context.assets, assets.getAssetFilePathByName(name))
    }

    override fun loadFile(path: String): PAGFile {
        return PAGFile.Load(path)
    }

    override fun loadBytes(bytes: ByteArray): PAGFile {
        return PAGFile.Load(bytes)
    }
}
