package util;

public final class Hashing {
    /**
     * Folds an int and an object's hash code into one hash code.
     */
    public static int hashCode(int value, Object object) {
        return value * 31 + object.hashCode();
    }

    /**
     * Each side must be > 0 or Integer.MIN_VALUE, which stands for the original size.
     */
    public static boolean isValidDimensions(int width, int height) {
        return isValidDimension(width) && isValidDimension(height);
    }

    private static boolean isValidDimension(int dimension) {
        return dimension > 0 || dimension == Integer.MIN_VALUE;
    }
}
