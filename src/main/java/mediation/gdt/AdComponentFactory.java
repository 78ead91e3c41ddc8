/*
 * Maps integer signs to new component instances. 10000 yields a fresh GdtSdkAdapter, and 20001
 * through 20007 each yield a new loader of a different class. get always returns null.
 */
package mediation.gdt;

import android.util.SparseArray;

import core.BaseFunctionHandler;

public class AdComponentFactory extends BaseFunctionHandler {
    @Override // handler.BaseFunctionHandler
    public final Object applyFunction(int sign, SparseArray params, Class returnType) {
        if (sign == 10000) {
            return new GdtSdkAdapter();
        }
        if (sign == 20001) {
            return new ActivityAdLoader();
        }
        if (sign == 20002) {
            return new ContextAdLoader();
        }
        if (sign == 20003) {
            return new FullScreenInterstitialLoader();
        }
        if (sign == 20004) {
            return new InterstitialLoader();
        }
        if (sign == 20005) {
            return new ContextOnlyAdLoader();
        }
        if (sign == 20006) {
            return new RewardVideoLoader();
        }
        if (sign == 20007) {
            return new SplashLoader();
        }
        // Unknown signs, such as 20008 or 0, fall through to null, so callers must check before
        // casting.
        return null;
    }

    @Override // handler.BaseFunctionHandler
    public final SparseArray get() {
        return null;
    }
}
