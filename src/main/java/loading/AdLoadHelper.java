package loading;

import android.content.Context;
import android.util.SparseArray;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;
import java.util.function.Function;

import app.ads2.InitCallback;
import config.VideoConfig;
import core.BaseFunctionHandler;
import events.AdEventFactory;

/**
 * Starts a GDT load: once this adapter has started the SDK the ad loads here; before that the
 * host gets the format's source (8107, under 8303) and drives the SDK through it.
 */
public final class AdLoadHelper {
    private AdLoadHelper() {
    }

    public static void load(Context context, VideoConfig config, Function host, BaseFunctionHandler source, InitCallback next) {
        if (GDTAdSdk.isInitialized()) {
            next.onInitialized();
        } else if (host != null) {
            SparseArray message = new SparseArray();
            AdEventFactory.fill(8107, message, -99999987, -99999985, Void.class);
            ArrayList list = new ArrayList();
            list.add(source);
            message.put(8303, list);
            host.apply(message);
        }
    }
}
