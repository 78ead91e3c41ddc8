/*
 * Maps each way of opening a file to one StandardOpenOption: default gives CREATE, read gives
 * READ, write gives WRITE and append gives APPEND.
 */
package support;

import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;

/**
 * The option each way of opening a file starts from.
 */
public abstract class OpenOptionSupport {
    public static OpenOption resolveDefaultOption() {
        return StandardOpenOption.CREATE;
    }

    public static OpenOption resolveReadOption() {
        return StandardOpenOption.READ;
    }

    public static OpenOption resolveWriteOption() {
        return StandardOpenOption.WRITE;
    }

    public static OpenOption resolveAppendOption() {
        return StandardOpenOption.APPEND;
    }
}
