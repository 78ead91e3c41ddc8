package androidx.datastore.preferences.protobuf;

public abstract class StringHelpers {
    public static String e(int n, String prefix) {
        return prefix + n;
    }

    public static String f(long v, String suffix, StringBuilder sb) {
        sb.append(v);
        sb.append(suffix);
        return sb.toString();
    }
}
