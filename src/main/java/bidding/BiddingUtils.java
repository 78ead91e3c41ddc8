package bidding;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

import bridge.BaseAdLoader;
import config.VideoConfig;

/** The rule that sends a GDT ad's SDK calls through the worker thread. */
public final class BiddingUtils {
    private BiddingUtils() {
    }

    /**
     * True for a dynamic adapter: media extra dynamic_adapter_type 1 on a valid (8141) load, or
     * wf_dynamic_adapter_type 1 when the host names no request type (8226), as the Kuaishou
     * adapter decides it.
     */
    public static boolean shouldUseDynamicAdapter(BaseAdLoader loader, VideoConfig config) {
        Map extras = config == null ? null : config.getMediaExtras();
        if (loader == null || extras == null) {
            return false;
        }
        if (Integer.valueOf(1).equals(extras.get("dynamic_adapter_type")) && loader.isValid()) {
            return true;
        }
        Function host = loader.function;
        if (!Integer.valueOf(1).equals(extras.get("wf_dynamic_adapter_type")) || host == null) {
            return false;
        }
        SparseArray ask = new SparseArray();
        ask.put(-99999987, 8226);
        ask.put(-99999985, Integer.class);
        Object type = host.apply(ask);
        return type == null || Integer.valueOf(0).equals(type);
    }
}
