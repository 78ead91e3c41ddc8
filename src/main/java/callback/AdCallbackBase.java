package callback;

import android.content.Context;
import android.util.SparseArray;

import java.util.function.Function;

import cn.jiguang.commons.MessageUtils;
import config.SettingsReader;
import convert.ValueConverter;
import core.BaseFunctionHandler;
import events.AdEventFactory;
import params.ParamReader;

/**
 * The Kuaishou adapter's init as the mediation SDK drives it: the init message (8240: context
 * 8009, settings 8424 with their custom (8457) and extra (8475) tables) starts init(); other
 * messages go to handleCall. The result goes to the settings' event function: 8122 ready (the
 * adapter under 8021), 8123 failed (code 8014, message 8015).
 */
public abstract class AdCallbackBase extends BaseFunctionHandler {
    public SettingsReader reader;

    public abstract void init(Context context, SettingsReader reader);

    public abstract Object handleCall(int id, SparseArray params);

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        if (id != 8240) {
            return handleCall(id, params);
        }
        Context context = (Context) ParamReader.readOrDefault(params.get(8009), Context.class, null);
        SettingsReader settings = new SettingsReader(0);
        settings.ids = ValueConverter.toSparseArray(params.get(8424));
        if (settings.ids != null) {
            settings.extraSettings = ValueConverter.toSparseArray(settings.ids.get(8457));
            settings.settings = ValueConverter.toSparseArray(settings.ids.get(8475));
        }
        settings.applySettings();
        reader = settings;
        init(context, settings);
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    private void report(int id, String failure) {
        Function events = reader != null ? reader.getEventFactory() : null;
        if (events != null) {
            SparseArray message = new SparseArray();
            AdEventFactory.fill(id, message, -99999987, -99999985, Void.class);
            message.put(8021, this);
            if (failure != null) MessageUtils.putCodeAndMessage(80000, message, 8014, 8015, failure);
            events.apply(message);
        }
    }

    public final void onInitSuccess() {
        report(8122, null);
    }

    public final void onInitFail(String message) {
        report(8123, message);
    }

    /** Init was asked for again after the SDK started: the adapter is ready as before. */
    public final void fallbackInit() {
        onInitSuccess();
    }
}
