package util;

public final class Preconditions {
    /**
     * Returns the argument, or throws NullPointerException with the given message when it is null.
     */
    public static <T> T checkNotNull(T arg, String message) {
        if (arg == null) throw new NullPointerException(message);
        return arg;
    }
}
