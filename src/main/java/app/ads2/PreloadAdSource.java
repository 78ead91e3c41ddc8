package app.ads2;

import android.util.SparseArray;

import core.BaseFunctionHandler;

/** The host-driven source of a GDT format; the code names none of its commands, so it answers none. */
public class PreloadAdSource extends BaseFunctionHandler {
    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }
}
