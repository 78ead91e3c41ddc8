// Stand-in for the ad SDK's TTNativeExpressAd (an express ad such as a banner): the members the
// app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void setExpressInteractionListener(f0 listener);

    void setDislikeCallback(Activity activity, s callback);

    View getExpressAdView();

    void destroy();
}
