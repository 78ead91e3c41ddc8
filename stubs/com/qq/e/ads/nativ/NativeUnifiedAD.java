// Stand-in for the GDT ad SDK's self-rendered ad loader (com.qq.e.ads.nativ.NativeUnifiedAD): a
// load gives the asked number of ads for a numeric slot id; an ad bound in a container is exposed
// once that container is shown, and its click views click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    public int minVideoDuration;
    public int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    /**
     * The context and token are ignored here; in the SDK the token loads the ad of a server bid.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadData(int count) {
        AdError error = AdError.forSlot(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) ads.add(new Data(posId));
        listener.onADLoaded(ads);
    }

    static final class Data extends LiteAbstractAD implements NativeUnifiedADData {
        NativeADEventListener eventListener;
        boolean exposed;

        Data(String posId) {
            super(posId);
            load();
        }

        @Override
        public void setNativeAdEventListener(NativeADEventListener listener) {
            eventListener = listener;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
            // A text label takes the place of the SDK's logo image.
            TextView logo = new TextView(context);
            logo.setText("GDT");
            container.addView(logo, logoParams != null ? logoParams : new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            for (View view : clickViews) {
                // A click only tells the listener; no landing page or download is opened as in the
                // SDK.
                view.setOnClickListener(v -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    shown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            if (container.isAttachedToWindow()) shown();
        }

        /** The first showing is the exposure. */
        void shown() {
            if (!exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        }
    }
}
