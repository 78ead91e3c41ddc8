// Stand-in for the Flutter engine's FlutterEngine.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;

/**
 * An engine created with an Activity as its context is attached to that activity: ActivityAware
 * plugins added to it get onAttachedToActivity.
 */
public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), this, dartExecutor.getBinaryMessenger(),
                platformViewsController.getRegistry(), new Assets());
        plugins = new PluginRegistry(binding, context instanceof Activity ? (Activity) context : null);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    /** Detaches every plugin. */
    public void destroy() {
        plugins.removeAll();
    }

    /** Flutter assets sit under flutter_assets/ in the app's assets. */
    private static final class Assets implements FlutterPlugin.FlutterAssets {
        @Override
        public String getAssetFilePathByName(String assetFileName) {
            return "flutter_assets/" + assetFileName;
        }

        @Override
        public String getAssetFilePathBySubpath(String assetSubpath) {
            return "flutter_assets/" + assetSubpath;
        }
    }
}
