package io.flutter.plugins;

import ad.flutter.bridge.FlutterAdPlugin;
import calls.ImageCompressPlugin;
import io.flutter.embedding.engine.FlutterEngine;
import pag.flutter.PagPlugin;

/** Registers the Flutter plugins that live in the app; FlutterActivity calls it by name. */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new PagPlugin());
        flutterEngine.getPlugins().add(new ImageCompressPlugin());
        flutterEngine.getPlugins().add(new FlutterAdPlugin());
    }
}
