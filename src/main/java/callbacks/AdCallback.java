/*
 * Turns ad lifecycle events into numbered SparseArray messages and sends them through one listener
 * Function given at construction. The constructor sends message 8128 with the callback itself
 * under key 8035, so the listener learns of this object before any event. Every other method
 * builds a fresh array, stamps an event id through AdEventFactory.fill, adds event-specific keys
 * and calls the listener. The two query methods read back the listener's return value, while the
 * rest ignore it.
 */
package callbacks;

import bridge.BaseAdLoader;
import core.BaseFunctionHandler;
import events.AdEventFactory;

import android.util.SparseArray;

import cn.jiguang.commons.MessageUtils;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.function.Function;

/**
 * 广告生命周期与错误回调，桥接到 GDT SDK 的广告事件。
 */
public abstract class AdCallback extends BaseFunctionHandler {
    public final Function listener;
    public final BaseAdLoader adapter;

    /**
     * listener must be non-null, since it is applied here without a check. Because this runs in
     * the base constructor, the listener sees the object before any subclass constructor body has
     * run.
     */
    public AdCallback(BaseAdLoader adapter, Function<SparseArray<Object>, Object> listener) {
        this.adapter = adapter;
        this.listener = listener;
        SparseArray<Object> param = new SparseArray<>();
        AdEventFactory.fill(8128, param, -99999987, -99999985, Void.class);
        param.put(8035, this);
        listener.apply(param);
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    /**
     * Unlike the other senders, this writes event id 8140 into the caller's own array before
     * forwarding it, so the caller's array is changed.
     */
    public final void dispatchEvent(SparseArray valueArray) {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            AdEventFactory.fill(8140, valueArray, -99999987, -99999985, Void.class);
            listener.apply(valueArray);
        }
    }

    /**
     * 通过回调查询浮点值，无结果时返回 0
     */
    public final double queryDouble() {
        double result = 0D;
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8143, param, -99999987, -99999985, Double.class);
            // The request uses id 8143 with Double.class as the expected type; a null reply
            // becomes 0.0, while a reply of another type throws ClassCastException at this cast.
            Double value = (Double) listener.apply(param);
            result = value == null ? 0D : value;
        }
        return result;
    }

    /**
     * 通过回调查询整数值，无结果时返回 0
     */
    public final int queryInt() {
        int result = 0;
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            // Id 6069 with Integer.class as the expected type; a null reply gives 0, as in
            // queryDouble.
            AdEventFactory.fill(6069, param, -99999987, -99999985, Integer.class);
            Integer value = (Integer) listener.apply(param);
            result = value == null ? 0 : value;
        }
        return result;
    }

    public final void notifyExposure() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8130, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }

    public final void reportRenderFailure(NativeExpressADView adView) {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8134, param, -99999987, -99999985, Void.class);
            param.put(8042, adView);
            // Code 80003 and its text use the same keys 8014 and 8015 that reportError fills
            // through MessageUtils, with the failed view under 8042.
            param.put(8014, 80003);
            param.put(8015, "渲染失败");
            listener.apply(param);
        }
    }

    public final void reportDislike(HashMap reason) {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8131, param, -99999987, -99999985, Void.class);
            param.put(8036, "gdt信息流模板dislike接口无关闭原因");
            // The fixed text goes under 8036 and the caller's map under 8037, stored as given,
            // including null.
            param.put(8037, reason);
            listener.apply(param);
        }
    }

    public final void reportDislikeError() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8132, param, -99999987, -99999985, Void.class);
            // Code -1 and the fixed text go under 8038 and 8039, a pair of keys separate from the
            // 8014/8015 pair used by reportError.
            MessageUtils.putCodeAndMessage(-1, param, 8038, 8039, "gdt信息流模板dislike接口无关闭原因");
            listener.apply(param);
        }
    }

    public final void notifyClick() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8113, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }

    public final void notifySizeUnknown() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8133, param, -99999987, -99999985, Void.class);
            // The constant values -1 and -2 are sent, independent of any view or argument.
            param.put(8040, -1F);
            param.put(8041, -2F);
            listener.apply(param);
        }
    }

    public final void reportError(int code, String msg) {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8117, param, -99999987, -99999985, Void.class);
            // The caller's code and message are handed to MessageUtils together with keys 8014 and
            // 8015.
            MessageUtils.putCodeAndMessage(code, param, 8014, 8015, msg);
            listener.apply(param);
        }
    }

    /**
     * Like notifyExposure, notifyClick, notifyStart, notifyComplete and notifyLoaded, this sends
     * only its event id, here 8118, with no payload.
     */
    public final void notifyClose() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8118, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }

    public final void notifyStart() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8150, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }

    public final void notifyComplete() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8145, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }

    public final void notifyLoaded() {
        Function<SparseArray, Object> listener = this.listener;
        if (listener != null) {
            SparseArray param = new SparseArray();
            AdEventFactory.fill(8146, param, -99999987, -99999985, Void.class);
            listener.apply(param);
        }
    }
}
