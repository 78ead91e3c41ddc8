package io.buffer;

import files.FileOpenOptions;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public abstract class BufferedStream extends ValueHolder {
    public final int bufferSize;
    public final int maxSize;

    static {
        // Touches the shared option table so it is loaded with this class
        OpenOption[] values = FileOpenOptions.openOptions;
    }

    public BufferedStream() {
        Charset.defaultCharset();
        Charset.defaultCharset();
        // Fixed 8192-byte buffer, and the size cap is Integer.MAX_VALUE.
        this.bufferSize = 8192;
        this.maxSize = Integer.MAX_VALUE;


        new StreamHelper(this);
    }
}
