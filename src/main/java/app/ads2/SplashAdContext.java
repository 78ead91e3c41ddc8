/*
 * Drives one GDT splash ad for the host in two steps. 40000 builds the SplashAD with this object
 * as its listener, and 40002 stores the host callback and fetches without showing. Load results go
 * to that callback. Exposure, click and dismiss go to the callback stored on the current
 * SplashAdHolder, so they are dropped while the holder or its callback is null.
 */
package app.ads2;

import android.content.Context;
import android.util.SparseArray;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import core.BaseFunctionHandler;
import events.AdEventFactory;
import params.ParamReader;

/**
 * The host-driven splash source: 40000 creates the splash (context 10000, placement 50000,
 * timeout 50011), 40002 fetches it with the callback 10004, which gets 60000 with the
 * SplashAdHolder (under 50015) or 60001 with the error (50006); the shown ad's events go to the
 * holder's callback.
 */
public class SplashAdContext extends BaseFunctionHandler implements SplashADListener {
    public SplashAD splashAd;
    public SplashAdHolder holder;
    public Function callback;

    @Override
    public final Object applyFunction(int id, SparseArray params, Class returnType) {
        if (id == 40000) {
            Context context = (Context) ParamReader.readOrDefault(params.get(10000), Context.class, null);
            String placementId = (String) ParamReader.readOrDefault(params.get(50000), String.class, null);
            // A missing timeout becomes 3000; a missing context or placement stays null and is
            // passed on as is.
            int timeout = (Integer) ParamReader.readOrDefault(params.get(50011), Integer.class, 3000);
            splashAd = new SplashAD(context, placementId, this, timeout);
        } else if (id == 40002 && splashAd != null) {
            callback = ParamReader.asFunction(params.get(10004));
            splashAd.fetchAdOnly();
        }
        return null;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    private void send(Function to, int id, int key, Object value) {
        // With no target function, the event is dropped without building a message.
        if (to != null) {
            SparseArray message = new SparseArray();
            AdEventFactory.fill(id, message, -99999987, -99999985, null);
            message.put(key, value);
            to.apply(message);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // Each load replaces the holder, so later display events go to the newest holder's
        // callback.
        holder = new SplashAdHolder(splashAd, this);
        List<Object> holders = new ArrayList<>();
        holders.add(holder);
        // The holder is sent inside a one-element list under 50015.
        send(callback, 60000, 50015, holders);
    }

    @Override
    public void onNoAD(AdError error) {
        send(callback, 60001, 50006, new AdErrorHolder(error));
    }

    @Override
    public void onADExposure() {
        // Exposure, click and dismiss put 50006 with a null value; they carry only their event id.
        send(holder == null ? null : holder.callback, 60009, 50006, null);
    }

    @Override
    public void onADClicked() {
        send(holder == null ? null : holder.callback, 60004, 50006, null);
    }

    @Override
    public void onADDismissed() {
        send(holder == null ? null : holder.callback, 60006, 50006, null);
    }

    /**
     * Presentation and countdown ticks are not passed on to the host.
     */
    @Override
    public void onADPresent() {
    }

    @Override
    public void onADTick(long millisLeft) {
    }
}
