/*
 * Bridges a host-supplied callback Function to one ad loader. The host calls applyFunction with
 * sign 8241. That call builds a VideoConfig from nested SparseArrays, stores it, and takes the
 * host Function out of the slot params. It then either hands the loader back for bidding or calls
 * the subclass's loadAd. Every other method talks to the host by filling a SparseArray request and
 * passing it to that Function, so until an 8241 call supplies a host they return false, "" or
 * null, or do nothing. register is the exception and always calls its target.
 */
package bridge;

import core.BaseFunctionHandler;
import convert.ValueConverter;

import params.ParamReader;
import config.VideoConfig;
import events.AdEventFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jiguang.commons.MessageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public abstract class BaseAdLoader extends BaseFunctionHandler {
    /**
     * Host callback read from primary slot key 8011 on each 8241 call. It is null before that call
     * or when the key is missing, which turns the guarded methods below into no-ops.
     */
    public Function function;
    /**
     * Config from the latest 8241 call, stored before loadAd runs so subclasses and getSlotId can
     * read it during the load.
     */
    public VideoConfig slotValueSet;

    /**
     * Sends request code 8137 expecting a String. A null reply from the host is returned as null,
     * while a missing host gives the empty string.
     */
    public final String getToken() {
        if (this.function != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(8137, params, -99999987, -99999985, String.class);
            return (String) this.function.apply(params);
        }
        return "";
    }

    /**
     * Request code 8127. Whatever the host returns is converted by ParamReader.asFunction before
     * it reaches the caller; for example, LoadTask builds its holder with it.
     */
    public final Function getAdFunction() {
        if (this.function != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(8127, params, -99999987, -99999985, Object.class);
            return ParamReader.asFunction(this.function.apply(params));
        }
        return null;
    }

    /**
     * Request code 8141. A null reply counts as false, so unboxing cannot throw.
     */
    public final boolean isValid() {
        if (this.function == null) {
            return false;
        }
        SparseArray params = new SparseArray();
        AdEventFactory.fill(8141, params, -99999987, -99999985, Boolean.class);
        Boolean valid = (Boolean) this.function.apply(params);
        if (valid == null) {
            return false;
        }
        return valid.booleanValue();
    }

    /**
     * Builds the request header by hand with code 8107 and type Object.class, then sends a fresh
     * ArrayList holding the same elements under key 8303. Later edits to the caller's list
     * therefore do not change what was sent. An empty list sends an empty copy, and a null list
     * throws once a host exists.
     */
    public final void notifyList(ArrayList arrayList) {
        if (this.function != null) {
            SparseArray params = new SparseArray();
            params.put(-99999987, 8107);
            params.put(-99999985, Object.class);
            ArrayList copy = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                copy.add(it.next());
            }
            params.put(8303, copy);
            this.function.apply(params);
        }
    }

    /**
     * Unlike the other methods, target receives code 8128 with the listener under key 8035 even
     * when no host is set, so target must not be null. With a host, target is then forwarded alone
     * through notifyList.
     */
    public final void register(Function listener, Function target) {
        SparseArray params = new SparseArray();
        AdEventFactory.fill(8128, params, -99999987, -99999985, Void.class);
        params.put(8035, listener);
        target.apply(params);
        if (this.function != null) {
            ArrayList list = new ArrayList();
            list.add(target);
            notifyList(list);
        }
    }

    /**
     * Called only from applyFunction when the request is not a bidding one. Context comes from key
     * 8009 and may be null, so each implementation checks it itself.
     */
    public abstract void loadAd(VideoConfig videoConfig, Context context);

    /**
     * Null until an 8241 call has stored a config.
     */
    public final String getSlotId() {
        VideoConfig videoConfig = this.slotValueSet;
        if (videoConfig != null) {
            return videoConfig.getSourceId();
        }
        return null;
    }

    /**
     * Only sign 8241 does anything, and every path returns null. A repeated 8241 call replaces
     * both the stored config and the host Function before loading again.
     */
    @Override // handler.BaseFunctionHandler
    public final Object applyFunction(int funcSign, SparseArray params, Class returnType) {
        if (funcSign == 8241) {
            Context context = (Context) ParamReader.readOrDefault(params.get(8009), Context.class, null);
            // When key 8424 is missing or does not convert, the parsing block is skipped and an
            // empty VideoConfig is still stored and loaded.
            SparseArray slotParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(params.get(8424), Object.class, null));
            VideoConfig videoConfig = new VideoConfig();
            if (slotParams != null) {
                videoConfig.primaryParams = slotParams;
                // Secondary params come from the 8090 wrapper when it exists, else from the slot
                // itself. For example, {8090:{8089:A}} gives A, {8089:B} gives B, and {8090:{},
                // 8089:B} gives null because the slot's own 8089 is ignored once a wrapper exists.
                // Extras are always key 8443 inside whichever secondary was chosen.
                SparseArray wrapperParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(slotParams.get(8090), Object.class, null));
                if (wrapperParams == null) {
                    videoConfig.secondaryParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(slotParams.get(8089), Object.class, null));
                    SparseArray nestedSecondary = videoConfig.secondaryParams;
                    if (nestedSecondary != null) {
                        videoConfig.extraParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(nestedSecondary.get(8443), Object.class, null));
                    }
                } else {
                    videoConfig.secondaryParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(wrapperParams.get(8089), Object.class, null));
                    SparseArray nestedSecondary = videoConfig.secondaryParams;
                    if (nestedSecondary != null) {
                        videoConfig.extraParams = ValueConverter.toSparseArray(ParamReader.readOrDefault(nestedSecondary.get(8443), Object.class, null));
                    }
                }
                // The reads below only walk the slot parameters; their values are not kept
                Objects.toString(videoConfig.hasPrimaryParams() ? ParamReader.readOrDefault(videoConfig.primaryParams.get(8011), Object.class, null) : null);
                videoConfig.getSourceId();
                if (videoConfig.hasPrimaryParams()) {
                    ParamReader.readOrDefault(slotParams.get(4), String.class, null);
                }
                videoConfig.getSessionId();
                videoConfig.getSlotCount();
                SparseArray secondary = videoConfig.secondaryParams;
                if (secondary != null) {
                    ((Integer) ParamReader.readOrDefault(secondary.get(7), Integer.class, 0)).intValue();
                }
                if (secondary != null) {
                    ((Integer) ParamReader.readOrDefault(secondary.get(8), Integer.class, 0)).intValue();
                }
                videoConfig.getWidth();
                SparseArray sizeParams = videoConfig.secondaryParams;
                if (sizeParams != null) {
                    ((Float) ParamReader.readOrDefault(sizeParams.get(9), Float.class, 0.0F)).floatValue();
                }
                SparseArray extras = videoConfig.extraParams;
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8444), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                extras = videoConfig.extraParams;
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8445), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                extras = videoConfig.extraParams;
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8446), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                extras = videoConfig.extraParams;
                if (extras != null) {
                    ((Float) ParamReader.readOrDefault(extras.get(8447), Float.class, 0.0F)).floatValue();
                }
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8448), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                Objects.toString(videoConfig.getMediaExtras());
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8450), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                if (extras != null) {
                    ParamReader.readOrDefault(extras.get(8451), String.class, null);
                }
                videoConfig.getRewardName();
                videoConfig.getRewardAmount();
                if (extras != null) {
                    ((Boolean) ParamReader.readOrDefault(extras.get(8454), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                videoConfig.isAutoPlay();
                if (secondary != null) {
                    ((Integer) ParamReader.readOrDefault(secondary.get(16), Integer.class, 0)).intValue();
                }
                if (videoConfig.hasPrimaryParams()) {
                    ParamReader.readOrDefault(slotParams.get(8083), String.class, null);
                }
                if (videoConfig.hasPrimaryParams()) {
                    ParamReader.readOrDefault(slotParams.get(8084), String.class, null);
                }
                videoConfig.getVideoWidth();
                videoConfig.getTimeout();
                Map mediaExtras = videoConfig.getMediaExtras();
                if (mediaExtras != null) {
                    boolean hasAppSid = mediaExtras.get("key_baidu_appsid") instanceof String;
                }
                Map mediaExtras2 = videoConfig.getMediaExtras();
                if (mediaExtras2 != null) {
                    Object policy = mediaExtras2.get("key_baidu_down_app_config_policy");
                    if (policy instanceof Integer) {
                        ((Integer) policy).intValue();
                    }
                }
                Map mediaExtras3 = videoConfig.getMediaExtras();
                if (mediaExtras3 != null) {
                    Object countdown = mediaExtras3.get("key_baidu_use_reward_countdown");
                    if (countdown instanceof Boolean) {
                        ((Boolean) countdown).booleanValue();
                    }
                }
                Map mediaExtras4 = videoConfig.getMediaExtras();
                if (mediaExtras4 != null) {
                    Object skipDialog = mediaExtras4.get("key_baidu_show_dialog_on_skip");
                    if (skipDialog instanceof Boolean) {
                        ((Boolean) skipDialog).booleanValue();
                    }
                }
                Map mediaExtras5 = videoConfig.getMediaExtras();
                if (mediaExtras5 != null) {
                    Object wifiOnly = mediaExtras5.get("key_baidu_cache_video_only_wifi");
                    if (wifiOnly instanceof Boolean) {
                        ((Boolean) wifiOnly).booleanValue();
                    }
                }
                Map mediaExtras6 = videoConfig.getMediaExtras();
                Objects.toString(mediaExtras6 != null ? mediaExtras6.get("key_baidu_request_parameters") : null);
                Map mediaExtras7 = videoConfig.getMediaExtras();
                Objects.toString(mediaExtras7 != null ? mediaExtras7.get("key_baidu_native_smart_opt_style_params") : null);
                videoConfig.getMinVideoDuration();
                videoConfig.getMaxVideoDuration();
                Objects.toString(videoConfig.getVideoOption());
                Map mediaExtras8 = videoConfig.getMediaExtras();
                Objects.toString(mediaExtras8 != null ? mediaExtras8.get("key_gdt_down_app_config_policy") : null);
                Map mediaExtras9 = videoConfig.getMediaExtras();
                Objects.toString(mediaExtras9 != null ? mediaExtras9.get("key_gdt_native_logo_params") : null);
                secondary = videoConfig.secondaryParams;
                if (secondary != null) {
                    ((Integer) ParamReader.readOrDefault(secondary.get(17), Integer.class, 3000)).intValue();
                }
                if (extras != null) {
                    ((Float) ParamReader.readOrDefault(extras.get(8455), Float.class, 0.0F)).floatValue();
                }
                if (extras != null) {
                    ((Float) ParamReader.readOrDefault(extras.get(8456), Float.class, 0.0F)).floatValue();
                }
                if (videoConfig.hasPrimaryParams()) {
                    ((Integer) ParamReader.readOrDefault(slotParams.get(20), Integer.class, 0)).intValue();
                }
                if (videoConfig.hasPrimaryParams()) {
                    ((Boolean) ParamReader.readOrDefault(slotParams.get(11), Boolean.class, Boolean.FALSE)).booleanValue();
                }
                Objects.toString(videoConfig.hasPrimaryParams() ? (Map) ParamReader.readOrDefault(videoConfig.primaryParams.get(8044), Map.class, null) : new HashMap());
            }
            // Stored before the host and before loadAd, so getSlotId and subclasses such as
            // SplashLoader see this config while loading.
            this.slotValueSet = videoConfig;
            this.function = ParamReader.asFunction(videoConfig.hasPrimaryParams() ? ParamReader.readOrDefault(videoConfig.primaryParams.get(8011), Object.class, null) : null);
            Map biddingExtras = videoConfig.getMediaExtras();
            // Bidding applies only when media extras map key bidding_token to the exact String
            // "true". A missing map, a non-String value or "TRUE" all compare unequal and lead to
            // a normal load.
            boolean biddingRequest = TextUtils.equals((biddingExtras == null || !(biddingExtras.get("bidding_token") instanceof String)) ? "" : (String) biddingExtras.get("bidding_token"), "true");
            // A bidding request hands this loader back to the host instead of loading here
            if (biddingRequest) {
                Function host = this.function;
                if (host != null) {
                    // The bidding hand-off sends code 8138 with a null type slot and this loader
                    // under key 8043. With no host, nothing is sent and nothing is loaded.
                    SparseArray biddingParams = new SparseArray();
                    biddingParams.put(-99999987, 8138);
                    biddingParams.put(-99999985, null);
                    biddingParams.put(8043, this);
                    host.apply(biddingParams);
                }
            } else {
                loadAd(videoConfig, context);
            }
        }
        return null;
    }

    /**
     * Request code 8136. No host or a null reply gives false.
     */
    public final boolean isBidding() {
        Function host = this.function;
        if (host == null) {
            return false;
        }
        SparseArray params = new SparseArray();
        AdEventFactory.fill(8136, params, -99999987, -99999985, Boolean.class);
        Boolean bidding = (Boolean) this.function.apply(params);
        if (bidding == null) {
            return false;
        }
        return bidding.booleanValue();
    }

    /**
     * Request code 8110, with the same null handling as isBidding.
     */
    public final boolean isReady() {
        Function host = this.function;
        if (host == null) {
            return false;
        }
        SparseArray params = new SparseArray();
        AdEventFactory.fill(8110, params, -99999987, -99999985, Boolean.class);
        Boolean ready = (Boolean) this.function.apply(params);
        if (ready == null) {
            return false;
        }
        return ready.booleanValue();
    }

    /**
     * Sends the callback under 8303 with -1 under 8014 and an empty string under 8015, the same
     * two keys reportError passes to MessageUtils.
     */
    public final void setCallback(Function callback) {
        if (this.function != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(8112, params, -99999987, -99999985, Void.class);
            params.put(8303, callback);
            params.put(8014, -1);
            params.put(8015, "");
            this.function.apply(params);
        }
    }

    /**
     * Errors go only to the host. Without one, for example when slot key 8011 was absent, a
     * loader's 80006 or 80001 report is dropped silently.
     */
    public final void reportError(int code, String msg) {
        if (this.function != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(8108, params, -99999987, -99999985, Void.class);
            MessageUtils.putCodeAndMessage(code, params, 8014, 8015, msg);
            this.function.apply(params);
        }
    }

    /**
     * No shared parameters are exposed; this always returns null.
     */
    @Override // handler.BaseFunctionHandler
    public final SparseArray get() {
        return null;
    }
}
