/*
 * Wraps one Kuaishou draw ad for its host function. The constructor records the price when
 * bidding, makes this object the ad's interaction listener and registers it. applyFunction makes
 * the view lazily and caches it, and 8109 drops the ad and the view. Each SDK interaction callback
 * is forwarded to the host with send and one fixed code.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;

import java.util.concurrent.FutureTask;
import java.util.function.Function;

import adapter.DrawAdInitializer;
import base.AdCallbackBase;
import request.AdRequestParams;

/**
 * One draw video ad, handed to its host function at once: its view (6081, made on the main thread
 * in main-thread mode, where a request from another thread waits for it at most 500 ms); events
 * 1008 shown, 1009 clicked, 8150 video start, 8145 video end, 8117 video error.
 */
public final class DrawAdWrapper extends AdCallbackBase implements KsDrawAd.AdInteractionListener {
    public final Context context;
    public final DrawAdInitializer loader;
    public final boolean mainThreadMode;
    public KsDrawAd drawAd;
    public View drawView;

    public DrawAdWrapper(Context context, DrawAdInitializer loader, Function callback, KsDrawAd ad, AdRequestParams params, boolean mainThreadMode) {
        super(params, callback);
        this.context = context;
        this.loader = loader;
        this.mainThreadMode = mainThreadMode;
        drawAd = ad;
        // A negative eCPM from the SDK is recorded as 0, for example -1 becomes 0.
        if (loader.isBidding()) {
            setEcpm(Math.max(ad.getECPM(), 0));
        }
        ad.setAdInteractionListener(this);
        register();
    }

    @Override
    public Object applyFunction(int id, SparseArray args, Class type) {
        if (id == 6081) {
            if (drawView == null && drawAd != null) {
                // Only a call off the main thread in main-thread mode builds the view through a
                // FutureTask on the main thread; any other call builds it here.
                if (mainThreadMode && Looper.myLooper() != Looper.getMainLooper()) {
                    FutureTask<View> creation = new FutureTask<>(() -> drawAd.getDrawView(context));
                    TaskRunner.runOnMain(creation);
                    // If await yields null, drawView stays null and the next 6081 tries again.
                    drawView = (View) await(creation);
                } else {
                    drawView = drawAd.getDrawView(context);
                }
            }
            return drawView;
        }
        // The cleared ad is still passed on, as null, to answer.
        if (id == 8109) {
            drawAd = null;
            drawView = null;
        }
        return answer(drawAd, id, args, type);
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdShow() {
        send(1008);
    }

    @Override
    public void onVideoPlayStart() {
        send(8150);
    }

    @Override
    public void onVideoPlayEnd() {
        send(8145);
    }

    @Override
    public void onVideoPlayError() {
        send(8117);
    }
}
