package pools;

/** The buffer pool's shared empty buffer; the suppliers read it before they make a buffer of their own. */
public final class ByteBufferPools {
    public static final byte[] POOL = new byte[0];

    private ByteBufferPools() {
    }
}
