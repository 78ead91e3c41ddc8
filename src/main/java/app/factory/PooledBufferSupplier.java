/*
 * Supplies a fresh 8192-element buffer on each get call, chosen by a fixed index: 15 gives a byte
 * array and 16 gives a char array.
 */
package app.factory;

import pools.ByteBufferPools;

import java.util.function.Supplier;

public final class PooledBufferSupplier implements Supplier {
    public final int index;

    public PooledBufferSupplier(int index) {
        this.index = index;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.index) {
            case 15:
                byte[] poolForBytes = ByteBufferPools.POOL;
                return new byte[8192];
            case 16:
                byte[] poolForChars = ByteBufferPools.POOL;
                return new char[8192];
            default:
                // Any other index fails on every call, not at construction.
                throw new UnsupportedOperationException("No buffer supplier " + this.index);
        }
    }
}
