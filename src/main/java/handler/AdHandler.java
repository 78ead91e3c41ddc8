package handler;

import android.util.SparseArray;

import java.util.function.Function;

import config.VideoConfig;
import core.BaseFunctionHandler;

/**
 * Base of the GDT ad holders: the host talks to a loaded ad through it, and the ad's events go to
 * callback, the ad's own function on the host side.
 */
public abstract class AdHandler extends BaseFunctionHandler {
    public final VideoConfig config;
    public final Function callback;
    private double bidPrice;
    private String bidLevel;
    private int adType;

    public AdHandler(VideoConfig config, Function callback) {
        this.config = config;
        this.callback = callback;
    }

    public final void applyEcpm(double price) {
        bidPrice = price;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    public final void applyEcpmLevel(String level) {
        bidLevel = level;
    }

    public final void setAdType(int type) {
        adType = type;
    }

    /** The ad's values for the host: its price (8016) and material type (8060), as the Kuaishou ads give them. */
    @Override
    public SparseArray get() {
        SparseArray values = new SparseArray();
        values.put(8016, bidPrice);
        values.put(8060, adType);
        return values;
    }

    /** A ready status, 2 (ready) or 4 (not ready), as the host asked for it: a Boolean or the number. */
    public final Object isReadyStatusForProto2(int status, SparseArray args, Class type) {
        return type == Boolean.class || type == boolean.class ? status == 2 : status;
    }
}
