/*
 * Receives template-ad events and forwards them. Load results and errors go to the manager's
 * callback, and per-view events go to the callback of the NativeExpressItem mapped to that view.
 * On load, each view is wrapped in a new item and registered in manager.adViewMap, and the map is
 * created on first use. The other handlers only look items up, so an event is dropped when its
 * view is not in the map or its item has no callback. Closing a view marks its item destroyed,
 * unregisters it and destroys the view.
 */
package app.ads2;

import com.bumptech.glide.AdMediaUtils;
import events.AdEventFactory;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    /**
     * Manager whose callback and adViewMap these handlers read and write.
     */
    public final NativeAdManager manager;

    public NativeExpressListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNoAD(AdError e) {
        Objects.toString(e);
        AdMediaUtils.logCurrentThreadName();
        // Errors go to the manager-level callback, not to any item.
        NativeAdManager.notifyError(manager, e);
    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        Objects.toString(adView);
        AdMediaUtils.logCurrentThreadName();
        if (manager.adViewMap != null) {
            NativeExpressItem item = manager.adViewMap.get(adView);
            if (item !=null) {
                if (item.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    // Each per-view result carries only its event code from AdEventFactory, and
                    // the code differs per handler (60004 here).
                    AdEventFactory.fill(60004, result, -99999987, -99999985, Void.class);
                    item.callback.apply(result);
                }
            }
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Objects.toString(list);
        if (list != null) {
            list.size();
        }
        AdMediaUtils.logCurrentThreadName();
        // With no manager callback, or a null list, no items are created or registered.
        if (manager.callback != null) {
            if (list != null) {
                SparseArray<Object> result = new SparseArray<>();
                List<NativeExpressItem> expressAds = new ArrayList<>(list.size());
                if (manager.adViewMap == null) {
                    manager.adViewMap = new ConcurrentHashMap<>();
                }
                // The map is keyed by view, so a view delivered again replaces its earlier item.
                for (NativeExpressADView adView : list) {
                    NativeExpressItem item = new NativeExpressItem(manager, adView);
                    expressAds.add(item);
                    manager.adViewMap.put(adView, item);
                }
                // The item list keeps the order of the incoming list and goes under 50015, with
                // code 60000 under -99999987.
                result.put(50015, expressAds);
                result.put(-99999987, 60000);
                result.put(-99999985, null);
                manager.callback.apply(result);
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        Objects.toString(adView);
        AdMediaUtils.logCurrentThreadName();
        if (manager.adViewMap != null) {
            NativeExpressItem item = manager.adViewMap.get(adView);
            if (item != null) {
                if (item.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventFactory.fill(60016, result, -99999987, -99999985, Void.class);
                    item.callback.apply(result);
                }
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        Objects.toString(adView);
        AdMediaUtils.logCurrentThreadName();
        if (manager.adViewMap != null) {
            NativeExpressItem item = manager.adViewMap.get(adView);
            if (item != null) {
                if (item.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventFactory.fill(60017, result, -99999987, -99999985, Void.class);
                    // Unlike the other per-view events, this result also receives extra fields
                    // from AdEventFactory.putFields besides its code.
                    AdEventFactory.putFields(-1, result, 50014, -2, 50016);
                    item.callback.apply(result);
                }
            }
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        Objects.toString(adView);
        AdMediaUtils.logCurrentThreadName();
        if (manager.adViewMap != null) {
            NativeExpressItem item = manager.adViewMap.get(adView);
            if (item != null) {
                if (item.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventFactory.fill(60009, result, -99999987, -99999985, Void.class);
                    item.callback.apply(result);
                }
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        Objects.toString(adView);
        AdMediaUtils.logCurrentThreadName();
        if (manager.adViewMap != null) {
            NativeExpressItem item = manager.adViewMap.get(adView);
            if (item != null) {
                // Marked before the callback runs, so 40012 already reports true inside the
                // callback.
                item.destroyed = true;
                if (item.callback != null) {
                    SparseArray<Object> result = new SparseArray<>();
                    AdEventFactory.fill(60006, result, -99999987, -99999985, Void.class);
                    item.callback.apply(result);
                }
            }
            // The entry is removed even when no item was found. The view is destroyed even when
            // the map is null.
            manager.adViewMap.remove(adView);
        }
        if (adView != null) {
            adView.destroy();
        }
    }
}
