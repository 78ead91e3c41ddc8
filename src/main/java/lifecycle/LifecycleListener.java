package lifecycle;

/**
 * Told when the screen that owns it starts, stops and is destroyed.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
