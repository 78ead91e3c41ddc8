// Stand-in for libpag's PAGFile (the PAG renderer is not rebuilt). It reads only the header: the
// "PAG" magic, a version byte and the body length; as this stand-in's simplification the width and
// height follow as two little-endian int32. Input it cannot read loads as null.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PAGFile extends PAGComposition {
    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    private PAGFile(int width, int height) {
        super(width, height);
    }

    public static PAGFile Load(byte[] bytes) {
        if (bytes == null || bytes.length < 16 || bytes[0] != 'P' || bytes[1] != 'A' || bytes[2] != 'G') {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 8, 8).order(ByteOrder.LITTLE_ENDIAN);
        return new PAGFile(buffer.getInt(), buffer.getInt());
    }

    public static PAGFile Load(String path) {
        try {
            return Load(Files.readAllBytes(Paths.get(path)));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream in = manager.open(path)) {
            return Load(in.readAllBytes());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Loads the file at path and hands it (or null) to the listener. */
    public static void b(String path, LoadListener listener) {
        listener.onLoad(Load(path));
    }
}
