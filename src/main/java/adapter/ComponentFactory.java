package adapter;

import android.util.SparseArray;

import core.BaseFunctionHandler;

public class ComponentFactory extends BaseFunctionHandler
{
    /**
     * Code 10000 gives the init callback and 20001 to 20007 a new initializer per call; other
     * codes give null, and clazz is ignored.
     */
    @Override
    public final Object applyFunction(final int n, final SparseArray sparseArray, final Class clazz) {
        if (n == 10000) {
            return new AdInitCallback();
        }
        if (n == 20001) {
            return new BannerAdInitializer();
        }
        if (n == 20002) {
            return new DrawAdInitializer();
        }
        if (n == 20003) {
            return new FullScreenVideoInitializer();
        }
        if (n == 20004) {
            return new InterstitialAdInitializer();
        }
        if (n == 20005) {
            return new NativeAdInitializer();
        }
        if (n == 20006) {
            return new RewardAdInitializer();
        }
        if (n == 20007) {
            return new SplashAdInitializer();
        }
        return null;
    }
    
    /**
     * This factory offers no parameter table.
     */
    @Override
    public final SparseArray get() {
        return null;
    }
}
