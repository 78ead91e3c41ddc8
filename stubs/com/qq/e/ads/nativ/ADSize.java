// Stand-in for the GDT ad SDK's ad size (com.qq.e.ads.nativ.ADSize); -1 is full width, -2 automatic.
package com.qq.e.ads.nativ;

public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
