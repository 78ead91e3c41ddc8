package app.factory;

import com.lorradex.re.tc;

import java.util.function.Supplier;

/**
 * Each instance fixes one index at construction; get() calls the chosen method on every call.
 */
public final class TcValueSupplier implements Supplier {
    public final int index;

    public TcValueSupplier(int i) {
        this.index = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Indexes 0 to 28 each pick one method; any other index, including negatives, falls to
        // tc.U().
        switch (this.index) {
            case 0:
                return tc.V();
            case 1:
                return tc.a0();
            case 2:
                return tc.H();
            case 3:
                return tc.O();
            case 4:
                return tc.I();
            case 5:
                return tc.t();
            case 6:
                return tc.Z();
            case 7:
                return tc.B();
            case 8:
                return tc.c0();
            case 9:
                return tc.P();
            case 10:
                return tc.C();
            case 11:
                return tc.d();
            case 12:
                return tc.f0();
            case 13:
                return tc.J();
            case 14:
                return tc.l();
            case 15:
                return tc.A();
            case 16:
                return tc.o();
            case 17:
                return tc.e0();
            case 18:
                return tc.Y();
            case 19:
                return tc.h0();
            case 20:
                return tc.R();
            case 21:
                return tc.F();
            case 22:
                return tc.D();
            case 23:
                return tc.K();
            case 24:
                return tc.L();
            case 25:
                return tc.g0();
            case 26:
                return tc.m();
            case 27:
                return tc.E();
            case 28:
                return tc.w();
            default:
                return tc.U();
        }
    }
}
