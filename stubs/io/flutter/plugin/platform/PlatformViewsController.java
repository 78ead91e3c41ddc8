// Stand-in for the Flutter engine's PlatformViewsController.
package io.flutter.plugin.platform;

/** Holds the engine's platform view registry. */
public class PlatformViewsController {

    private final PlatformViewRegistryImpl registry = new PlatformViewRegistryImpl();

    public PlatformViewRegistryImpl getRegistry() {
        return registry;
    }
}
