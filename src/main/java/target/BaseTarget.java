/*
 * Skeleton Target whose size is fixed at construction. The request slot is a plain field, and the
 * lifecycle and clear hooks do nothing. The no-argument constructor passes Integer.MIN_VALUE for
 * both sides. Any pair rejected by Hashing.isValidDimensions throws IllegalArgumentException
 * naming both values.
 */
package target;

import request.Request;
import request.SizeReadyCallback;

import util.Hashing;

import cn.jiguang.commons.MessageUtils;

public abstract class BaseTarget implements Target {
    public final int height;
    public Request request;
    public final int width;

    public BaseTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override // lifecycle.LifecycleListener
    public final void onDestroy() {
    }

    @Override // target.Target
    public final void onLoadCleared() {
    }

    @Override // lifecycle.LifecycleListener
    public final void onStart() {
    }

    @Override // lifecycle.LifecycleListener
    public final void onStop() {
    }

    public BaseTarget(int width, int height) {
        if (!Hashing.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(MessageUtils.concat("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", width, " and height: ", height));
        }
        this.width = width;
        this.height = height;
    }

    /**
     * The callback runs synchronously on the caller's thread with the stored values, without
     * waiting for layout.
     */
    @Override // target.Target
    public final void getSize(SizeReadyCallback callback) {
        callback.onSizeReady(width, height);
    }

    @Override // target.Target
    public final Request getRequest() {
        return request;
    }

    @Override // target.Target
    public final void setRequest(Request request) {
        this.request = request;
    }
}
