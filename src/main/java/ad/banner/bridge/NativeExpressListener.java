package ad.banner.bridge;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.BaseAdLoader;
import callbacks.AdCallback;
import handler.AdHandler;
import params.ParamReader;

/**
 * Hands the express views of a native load (20002) to the host, one AdCallback each under the
 * ad's own function, and reports each view's events through it.
 */
public class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    public final Object owner;
    public final Map<NativeExpressADView, ExpressAdItem> items = new HashMap<>();

    public NativeExpressListener(NativeAdLoader nativeAdLoader) {
        this.owner = nativeAdLoader;
    }

    protected NativeExpressListener(BannerAdController controller) {
        this.owner = controller;
    }

    /** The owner's loader, read when the ads come: the owner creates this listener before it has one. */
    public final BaseAdLoader loader() {
        return owner instanceof NativeAdLoader ? ((NativeAdLoader) owner).config : ((BannerAdController) owner).config;
    }

    /**
     * One express view for the host: 6081 gives the view, 8109 destroys it; ready, request id, win
     * (at the view's price) and loss are the view's, as for the other holders.
     */
    public static final class ExpressAdItem extends AdCallback {
        public final NativeExpressADView view;

        ExpressAdItem(BaseAdLoader loader, NativeExpressADView view) {
            super(loader, loader.getAdFunction());
            this.view = view;
        }

        @Override
        public Object applyFunction(int id, SparseArray params, Class type) {
            if (id == 6081) {
                return view;
            }
            if (id == 8109) {
                view.destroy();
                return ParamReader.defaultValue(type);
            }
            return AdHandler.answer(view, adapter, view.getBoundData().getECPM(), id, params, type);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        loader().reportError(error != null ? error.getErrorCode() : 80001, error != null ? error.getErrorMsg() : "暂无广告");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        ArrayList list = new ArrayList();
        for (NativeExpressADView view : views) {
            ExpressAdItem item = new ExpressAdItem(loader(), view);
            items.put(view, item);
            list.add(item);
            view.render();
        }
        loader().notifyList(list);
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        ExpressAdItem item = items.get(view);
        if (item != null) item.reportRenderFailure(view);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        ExpressAdItem item = items.get(view);
        if (item != null) item.notifySizeUnknown();
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        ExpressAdItem item = items.get(view);
        if (item != null) item.notifyExposure();
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        ExpressAdItem item = items.get(view);
        if (item != null) item.notifyClick();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        ExpressAdItem item = items.remove(view);
        if (item != null) item.notifyClose();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }
}
