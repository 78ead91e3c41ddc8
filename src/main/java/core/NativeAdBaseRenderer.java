package core;

import android.util.SparseArray;

import java.util.function.Function;

import adapter.NativeAdInitializer;
import nativead.NativeAdBase;

/**
 * A native ad of the native loader: its attributes go to the host with it (8128, the ad under
 * 8035); its clicks, shows and video go to its host function.
 */
public abstract class NativeAdBaseRenderer extends NativeAdBase {
    public final NativeAdInitializer parent;

    protected NativeAdBaseRenderer(NativeAdInitializer parent, Function callback) {
        super(parent.params, callback);
        this.parent = parent;
    }

    /** Keeps the attributes (get) and hands the ad to its host function. */
    public final void setAttributes(SparseArray attributes) {
        this.attributes = attributes;
        register();
    }

    /** A video ad (8060 image mode 5). */
    public final boolean isVideoMaterial() {
        return Integer.valueOf(5).equals(attributes.get(8060));
    }

    public final void notifyAdClicked() {
        send(1009);
    }

    public final void notifyAdShow() {
        send(1008);
    }

    public final void notifyVideoPlayStart() {
        send(8150);
    }

    public final void notifyVideoPlayComplete() {
        send(8145);
    }

    public final void notifyVideoPlayError(int code, String message) {
        send(8117, 8014, code, 8015, message);
    }
}
