package io.flutter.plugins;

import calls.ImageCompressPlugin;
import io.flutter.embedding.engine.FlutterEngine;

/** Registers the Flutter plugins that live in the app; FlutterActivity calls it by name. */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        // The app's plugins are added here, e.g. flutterEngine.getPlugins().add(new PagPlugin()).
        flutterEngine.getPlugins().add(new ImageCompressPlugin());
    }
}
