package app.factory;

import pools.ByteBufferPools;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import com.lorradex.re.tc;

import java.util.function.Supplier;

public final class PooledBufferSupplier implements Supplier {
    public final int index;

    public PooledBufferSupplier(int i) {
        this.index = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Indexes 17 and up, and negatives, fall to Utf8Old.a().
        switch (this.index) {
            case 0:
                return tc.h();
            case 1:
                return tc.d0();
            case 2:
                return tc.X();
            case 3:
                return tc.W();
            case 4:
                return tc.p();
            case 5:
                return tc.i0();
            case 6:
                return tc.b0();
            case 7:
                return tc.G();
            case 8:
                return tc.N();
            case 9:
                return tc.T();
            case 10:
                return tc.S();
            case 11:
                return tc.M();
            case 12:
                return tc.Q();
            case 13:
                return tc.j0();
            case 14:
                return tc.b();
            case 15:
                byte[] poolForBytes = ByteBufferPools.POOL;
                // Returns a new 8192-byte array on every call.
                return new byte[8192];
            case 16:
                byte[] poolForChars = ByteBufferPools.POOL;
                // 8192 chars, which is 16384 bytes.
                return new char[8192];
            default:
                return Utf8Old.a();
        }
    }
}
