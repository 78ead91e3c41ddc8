/*
 * Turns the GDT SDK's listener calls into SparseArray messages for a host function, one dispatcher
 * per owner and kind. The constructor fixes both, and each listener method casts owner to the
 * class its kind implies, so owner must be that class. A message carries its event id under
 * -99999987 and its result class under -99999985, set through AdEventFactory.fill or put by hand,
 * with the payload under positive keys. Every message goes out through send, so a null callback
 * means nothing is sent.
 */
package com.bytedance.sdk.openadsdk.mediation;

import android.util.Log;
import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ad.banner.bridge.BannerAdController;
import ad.banner.bridge.NativeAdHolder;
import app.ads2.AdErrorHolder;
import app.ads2.NativeAdManager;
import app.ads2.NativeExpressItem;
import app.ads2.NativeUnifiedItem;
import app.ads2.RewardVideoManager;
import events.AdEventFactory;
import params.ParamReader;

/**
 * The GDT adapter's listeners, by kind: 12 the init failure's answer to the host, 22 an express
 * ad's video events (NativeExpressItem), 23 a source's self-rendered load (NativeAdManager), 24 a
 * source's reward video (RewardVideoManager), 25 a source's self-rendered ad's events
 * (NativeUnifiedItem), 28 a banner's self-rendered load (BannerAdController), 29 the app dialog's
 * click (SdkInfoOwner).
 */
public final class CallbackDispatcher implements Function<SparseArray, Object>, NativeExpressMediaListener, NativeADUnifiedListener,
        RewardVideoADListener, NativeADEventListener, GDTAdSdk.AppDialogListener {
    /**
     * Read by every listener method for its callback or fields; the cast each method does must
     * match kind.
     */
    public final Object owner;
    public final int kind;

    public CallbackDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Drops the message when callback is null, and ignores whatever the host function returns.
     */
    private static void send(Function callback, SparseArray message) {
        if (callback != null) {
            callback.apply(message);
        }
    }

    /** A source's ads loaded (60000, the holders under 50015). */
    private static void sendLoaded(Function callback, List<?> holders) {
        // The header is put by hand with a null result class instead of through fill; for two
        // loaded ads, 50015 holds a list of two holders.
        SparseArray result = new SparseArray();
        result.put(-99999987, 60000);
        result.put(-99999985, null);
        result.put(50015, holders);
        send(callback, result);
    }

    private static SparseArray event(int id) {
        SparseArray message = new SparseArray();
        AdEventFactory.fill(id, message, -99999987, -99999985, Void.class);
        return message;
    }

    /** Kind 12: the host's questions about the failed init get the type's default. */
    @Override
    public Object apply(SparseArray message) {
        // The host names the class it wants back under -99999985; a value that is not a Class
        // gives defaultValue a null type.
        Object type = message.get(-99999985);
        return ParamReader.defaultValue(type instanceof Class ? (Class) type : null);
    }

    // ---- 22: express video events, as AdCallback numbers them ----

    @Override
    public void onVideoStart(NativeExpressADView view) {
        send(((NativeExpressItem) owner).callback, event(8150));
    }

    @Override
    public void onVideoComplete(NativeExpressADView view) {
        send(((NativeExpressItem) owner).callback, event(8145));
    }

    @Override
    public void onVideoError(NativeExpressADView view, AdError error) {
        // The code and message use keys 8014 and 8015, the same keys AdErrorCallback.onLoadFailed
        // fills.
        SparseArray message = event(8117);
        message.put(8014, error.getErrorCode());
        message.put(8015, error.getErrorMsg());
        send(((NativeExpressItem) owner).callback, message);
    }

    // ---- 23 and 28: self-rendered loads ----

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Kind 28 passes the raw list with a null error to the banner's register, while onNoAD
        // below passes a null list with the error; other kinds wrap each ad in order.
        if (kind == 28) {
            BannerAdController controller = (BannerAdController) owner;
            NativeAdHolder.register(controller.config, controller.adRequest, ads, null, controller.context, controller.logoLayoutParams);
            return;
        }
        NativeAdManager manager = (NativeAdManager) owner;
        List<NativeUnifiedItem> holders = new ArrayList<>();
        for (NativeUnifiedADData data : ads) {
            holders.add(new NativeUnifiedItem(data, manager.context));
        }
        sendLoaded(manager.callback, holders);
    }

    @Override
    public void onNoAD(AdError error) {
        if (kind == 28) {
            BannerAdController controller = (BannerAdController) owner;
            NativeAdHolder.register(controller.config, controller.adRequest, null, error, null, null);
        } else {
            NativeAdManager.notifyError((NativeAdManager) owner, error);
        }
    }

    // ---- 24: a source's reward video, with the ids the adapter's own reward video sends ----

    @Override
    public void onADLoad() {
        // initHolder runs before holder is read, and the list sent holds exactly that one holder.
        RewardVideoManager manager = (RewardVideoManager) owner;
        manager.initHolder();
        List<Object> holders = new ArrayList<>();
        holders.add(manager.holder);
        sendLoaded(manager.callback, holders);
    }

    @Override
    public void onError(AdError error) {
        // A failure uses 60001 with the error wrapped under 50006, the counterpart of the 60000
        // that sendLoaded uses for a load.
        SparseArray result = new SparseArray();
        result.put(-99999987, 60001);
        result.put(-99999985, null);
        result.put(50006, new AdErrorHolder(error));
        send(((RewardVideoManager) owner).callback, result);
    }

    /**
     * Before a load there is no holder, so the show, reward, click and close events below send
     * nothing.
     */
    private Function holderCallback() {
        RewardVideoManager manager = (RewardVideoManager) owner;
        return manager.holder == null ? null : manager.holder.callback;
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onADShow() {
        send(holderCallback(), event(8230));
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> info) {
        // The reward is always marked granted under 8017, with the SDK's info map passed on as it
        // is under 8020.
        SparseArray message = event(8231);
        message.put(8017, Boolean.TRUE);
        message.put(8020, info);
        send(holderCallback(), message);
    }

    @Override
    public void onADClick() {
        send(holderCallback(), event(8115));
    }

    @Override
    public void onVideoComplete() {
        send(holderCallback(), event(8118));
    }

    @Override
    public void onADClose() {
        send(holderCallback(), event(8116));
    }

    // ---- 25: a source's self-rendered ad, with the ids the source's express items send ----

    @Override
    public void onADExposed() {
        // Exposure is sent as 60009 and a click, below, as 60004.
        send(((NativeUnifiedItem) owner).callback, event(60009));
    }

    @Override
    public void onADClicked() {
        send(((NativeUnifiedItem) owner).callback, event(60004));
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADStatusChanged() {
    }

    // ---- 29: the app dialog ----

    @Override
    public void onButtonClick(int which) {
        Log.i("gdt", "app dialog button " + which);
    }
}
