/*
 * Joins text and numbers: concat(5, "id") gives "id5", and appendAndBuild returns the builder's
 * whole text.
 */
package androidx.datastore.preferences.protobuf;

public abstract class StringHelpers {
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String appendAndBuild(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
