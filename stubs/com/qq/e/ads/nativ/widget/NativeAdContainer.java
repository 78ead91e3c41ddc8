// Stand-in for the GDT ad SDK's container of a self-rendered ad
// (com.qq.e.ads.nativ.widget.NativeAdContainer): the layout that the app binds the ad in.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}
