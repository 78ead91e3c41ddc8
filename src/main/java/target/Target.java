/*
 * Receiver of a request's result: exposes size, holds its request, and gets load and lifecycle
 * notices.
 */
package target;

import lifecycle.LifecycleListener;

import request.Request;
import request.SizeReadyCallback;

public interface Target extends LifecycleListener {
    Request getRequest();

    void getSize(SizeReadyCallback callback);

    void onLoadCleared();

    void onLoadStarted();

    void onResourceReady(Object obj);

    void setRequest(Request request);
}
