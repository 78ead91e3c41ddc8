// Stand-in for the Flutter engine's ActivityAware.
package io.flutter.embedding.engine.plugins.activity;

/** The engine calls onAttachedToActivity and onDetachedFromActivity; there are no config changes. */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
