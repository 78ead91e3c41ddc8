package request;

/**
 * Receives a target's size once it is known.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
