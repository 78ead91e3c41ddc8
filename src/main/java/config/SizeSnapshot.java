package config;


/**
 * Copy of the size at construction. Later changes to a MutableSize do not reach it.
 */
public final class SizeSnapshot {
    public final int width;
    public final int height;

    public SizeSnapshot(MutableSize size) {
        this.width = size.width;
        this.height = size.height;
    }
}
