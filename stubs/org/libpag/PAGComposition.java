// Stand-in for libpag's PAGComposition (the PAG renderer is not rebuilt): a composition of a size.
package org.libpag;

public class PAGComposition {
    private final int width;
    private final int height;

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}
