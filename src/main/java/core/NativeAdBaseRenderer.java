package core;

import android.util.SparseArray;

import java.util.function.Function;

import adapter.ServiceInitializer;
import cn.jiguang.commons.a.A_2;
import events.AdEventFactory;
import nativead.AdLoadCallback;

/**
 * A native ad of the native loader: its attributes go to the host with it (8128, the ad under
 * 8035); its clicks, shows and video go to its host function.
 */
public abstract class NativeAdBaseRenderer extends AdLoadCallback {
    public final ServiceInitializer parent;
    private SparseArray attributes = new SparseArray();

    protected NativeAdBaseRenderer(ServiceInitializer parent, Function callback) {
        super(parent.params, callback);
        this.parent = parent;
    }

    /** Keeps the attributes (get) and hands the ad to its host function. */
    public final void setAttributes(SparseArray attributes) {
        this.attributes = attributes;
        if (callback != null) {
            SparseArray register = new SparseArray();
            AdEventFactory.fill(8128, register, -99999987, -99999985, Void.class);
            register.put(8035, this);
            callback.apply(register);
        }
    }

    @Override
    public final SparseArray get() {
        return attributes;
    }

    /** A video ad (8060 image mode 5). */
    public final boolean isVideoMaterial() {
        return Integer.valueOf(5).equals(attributes.get(8060));
    }

    private void send(int id, int code, String message) {
        if (callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.fill(id, event, -99999987, -99999985, Void.class);
            if (message != null) A_2.o(code, event, 8014, 8015, message);
            callback.apply(event);
        }
    }

    public final void notifyAdClicked() {
        send(1009, 0, null);
    }

    public final void notifyAdShow() {
        send(1008, 0, null);
    }

    public final void notifyVideoPlayStart() {
        send(8150, 0, null);
    }

    public final void notifyVideoPlayComplete() {
        send(8145, 0, null);
    }

    public final void notifyVideoPlayError(int code, String message) {
        send(8117, code, message);
    }
}
