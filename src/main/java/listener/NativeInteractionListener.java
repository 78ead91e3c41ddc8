package listener;

/** A native ad's further interaction listener; the app calls none of its members. */
public interface NativeInteractionListener {
}
