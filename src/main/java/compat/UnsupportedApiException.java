/*
 * Unchecked exception whose message StringHelpers.concat builds from the given API level and fixed
 * text.
 */
package compat;

public final class UnsupportedApiException extends RuntimeException {
    public UnsupportedApiException(int apiLevel) {
        super(androidx.datastore.preferences.protobuf.StringHelpers
                .concat(apiLevel, "Requires API level "));
    }
}
