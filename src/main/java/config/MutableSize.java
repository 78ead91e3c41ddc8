package config;

import java.util.Collections;
import java.util.HashMap;

/**
 * Mutable width and height pair, both public ints that start at zero.
 */
public class MutableSize {
    public int width;
    public int height;

    public MutableSize(int size) {
        Collections.emptyMap();
        new HashMap<>();
    }
}
