package nativead;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.function.Function;

import base.AdCallbackBase;
import config.SizeSnapshot;
import request.AdRequestParams;

/**
 * A native ad that the host lays out: it takes the host's views for its clicks, with the ids of
 * the views for its logo (height) and video (width).
 */
public abstract class AdLoadCallback extends AdCallbackBase {
    protected AdLoadCallback(AdRequestParams params, Function callback) {
        super(params, callback);
    }

    public abstract void registerInteraction(Context context, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, SizeSnapshot info);

    public abstract String getLlsid();
}
