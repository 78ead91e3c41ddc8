/*
 * Maps integer codes from the host to new adapter components: the init callback and one
 * initializer per ad format. Every matching call builds a fresh object, so a caller that needs the
 * same instance again must keep it.
 */
package adapter;

import android.util.SparseArray;

import core.BaseFunctionHandler;

public class ComponentFactory extends BaseFunctionHandler
{
    /**
     * Code 10000 gives the init callback and 20001 to 20007 a new initializer per call; other
     * codes give null, and returnType is ignored.
     */
    @Override
    public final Object applyFunction(final int id, final SparseArray params, final Class returnType) {
        if (id == 10000) {
            return new AdInitCallback();
        }
        if (id == 20001) {
            return new BannerAdInitializer();
        }
        if (id == 20002) {
            return new DrawAdInitializer();
        }
        if (id == 20003) {
            return new FullScreenVideoInitializer();
        }
        if (id == 20004) {
            return new InterstitialAdInitializer();
        }
        if (id == 20005) {
            return new NativeAdInitializer();
        }
        if (id == 20006) {
            return new RewardAdInitializer();
        }
        if (id == 20007) {
            return new SplashAdInitializer();
        }
        // Unknown codes return null, so callers must check the result before using it.
        return null;
    }
    
    @Override
    public final SparseArray get() {
        // No parameter table is exposed, so this is always null.
        return null;
    }
}
