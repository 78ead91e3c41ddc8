/*
 * Turns a GDT AdError into a value the host reads through get, which builds a new table on each
 * call; applyFunction answers nothing. A null error reads as code 80001 with the no-ad message.
 */
package app.ads2;

import android.util.SparseArray;

import com.qq.e.comm.util.AdError;

import core.BaseFunctionHandler;

/** A GDT load error for the host: its code under 8014 and message under 8015. */
public class AdErrorHolder extends BaseFunctionHandler {
    public final AdError error;

    public AdErrorHolder(AdError error) {
        this.error = error;
    }

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        return null;
    }

    @Override
    public final SparseArray get() {
        SparseArray values = new SparseArray();
        values.put(8014, error == null ? 80001 : error.getErrorCode());
        values.put(8015, error == null ? "暂无广告" : error.getErrorMsg());
        return values;
    }
}
