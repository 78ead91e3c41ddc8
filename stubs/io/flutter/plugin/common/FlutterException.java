// Stand-in for the Flutter engine's FlutterException.
package io.flutter.plugin.common;

/** An error envelope: its code, message and details. */
public class FlutterException extends RuntimeException {

    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
