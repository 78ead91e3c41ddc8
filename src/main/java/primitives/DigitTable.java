package primitives;

/** The digit value of each ASCII character in radix up to 36: 0-9, a-z and A-Z as 10-35, else -1. */
public final class DigitTable {
    public static final byte[] digits = new byte[128];

    static {
        java.util.Arrays.fill(digits, (byte) -1);
        for (int i = 0; i < 10; i++) digits['0' + i] = (byte) i;
        for (int i = 0; i < 26; i++) {
            digits['a' + i] = (byte) (10 + i);
            digits['A' + i] = (byte) (10 + i);
        }
    }

    private DigitTable() {
    }
}
