package callback;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import cn.jiguang.commons.MessageUtils;
import convert.ValueConverter;
import core.BaseFunctionHandler;
import events.AdEventFactory;
import params.ParamReader;
import request.AdRequestParams;

/**
 * A Kuaishou loader as the mediation SDK drives it: the load message (8241: context 8009, slot
 * config 8424 with the host's function under 8011) starts load(); the results go back to the
 * host's function.
 */
public abstract class AdErrorCallback extends BaseFunctionHandler {
    public Function callback;
    public AdRequestParams params;

    public abstract void load(Context context, AdRequestParams params);

    @Override
    public final Object applyFunction(int id, SparseArray message, Class returnType) {
        if (id == 8241) {
            Context context = (Context) ParamReader.readOrDefault(message.get(8009), Context.class, null);
            AdRequestParams request = new AdRequestParams();
            request.primaryParams = ValueConverter.toSparseArray(message.get(8424));
            if (request.primaryParams != null) {
                request.secondaryParams = ValueConverter.toSparseArray(request.primaryParams.get(8089));
                callback = ParamReader.asFunction(request.primaryParams.get(8011));
            }
            if (request.secondaryParams != null) {
                request.extraParams = ValueConverter.toSparseArray(request.secondaryParams.get(8443));
            }
            params = request;
            load(context, request);
        }
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    private Object ask(int id, Class<?> type) {
        if (callback == null) {
            return null;
        }
        SparseArray message = new SparseArray();
        AdEventFactory.fill(id, message, -99999987, -99999985, type);
        return callback.apply(message);
    }

    /** Whether the host may use this loader (8141). */
    public final boolean isValid() {
        return Boolean.TRUE.equals(ask(8141, Boolean.class));
    }

    /** Whether the slot is bid for (8136). */
    public final boolean isBidding() {
        return Boolean.TRUE.equals(ask(8136, Boolean.class));
    }

    /** A new function of the host for one ad's events (8127). */
    public final Function createFunction() {
        return ParamReader.asFunction(ask(8127, Object.class));
    }

    /** The load failed (8108: code 8014, message 8015). */
    public final void onLoadFailed(int code, String message) {
        if (callback != null) {
            SparseArray error = new SparseArray();
            AdEventFactory.fill(8108, error, -99999987, -99999985, Void.class);
            MessageUtils.putCodeAndMessage(code, error, 8014, 8015, message);
            callback.apply(error);
        }
    }

    /** The ads loaded, as their functions (8107, list under 8303). */
    public final void onAdsLoaded(List functions) {
        if (callback != null) {
            SparseArray loaded = new SparseArray();
            AdEventFactory.fill(8107, loaded, -99999987, -99999985, Object.class);
            loaded.put(8303, new ArrayList<Object>(functions));
            callback.apply(loaded);
        }
    }

    /** One ad loaded: its function learns the ad's holder (8128, under 8035), then the host learns the function. */
    public final void onAdLoaded(Function holder, Function function) {
        SparseArray register = new SparseArray();
        AdEventFactory.fill(8128, register, -99999987, -99999985, Void.class);
        register.put(8035, holder);
        function.apply(register);
        List<Object> loaded = new ArrayList<>();
        loaded.add(function);
        onAdsLoaded(loaded);
    }

    /** A video ad is ready to show (8112: its function under 8303, code -1, empty message). */
    public final void onLoadComplete(Function function) {
        if (callback != null) {
            SparseArray complete = new SparseArray();
            AdEventFactory.fill(8112, complete, -99999987, -99999985, Void.class);
            complete.put(8303, function);
            MessageUtils.putCodeAndMessage(-1, complete, 8014, 8015, "");
            callback.apply(complete);
        }
    }
}
