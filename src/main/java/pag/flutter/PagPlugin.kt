/*
 * Flutter plugin entry point. On attach it builds one registrar from the engine binding and
 * registers the instance manager, view, composition and file handlers on its messenger. It also
 * registers a platform-view factory that looks views up in the same instance manager. On detach it
 * removes those handlers by passing null and stops the manager's finalization listener.
 */
package pag.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin

class PagPlugin : FlutterPlugin {
    private lateinit var impl: PagRegistrarImpl

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val reg = PagRegistrarImpl(
            binding.getBinaryMessenger(),
            binding.getApplicationContext(),
            binding.getFlutterAssets()
        )
        this.impl = reg
        InstanceManagerApi.setUp(reg.binaryMessenger, reg.instanceManager)
        PagViewApi.setUp(reg.binaryMessenger, reg.createViewApi())
        PagCompositionApi.setUp(reg.binaryMessenger, reg.createCompositionApi())
        PagFileApi.setUp(reg.binaryMessenger, reg.createFileApi())
        val viewFactory = PagViewFactory(reg.instanceManager)
        binding.getPlatformViewRegistry().registerViewFactory("hebei.dev/PAGView", viewFactory)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // impl is lateinit, so this relies on a prior attach; reading it earlier throws.
        val binaryMessenger = impl.binaryMessenger
        InstanceManagerApi.setUp(binaryMessenger, null)
        PagViewApi.setUp(binaryMessenger, null)
        PagCompositionApi.setUp(binaryMessenger, null)
        PagFileApi.setUp(binaryMessenger, null)
        impl.instanceManager.stopFinalizationListener()
    }
}
