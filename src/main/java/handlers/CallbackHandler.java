package handlers;

/**
 * Marker type with no methods.
 */
public interface CallbackHandler {
}
