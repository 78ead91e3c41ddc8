// Stand-in for the Kuaishou ad SDK's BaseKSAd: what every ad has, its price and bidding calls.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public interface BaseKSAd {
    Map<String, Object> getMediaExtraInfo();

    int getECPM();

    /** 1 an app download, 2 a landing page. */
    int getInteractionType();

    boolean isAdEnable();

    void setBidEcpm(long bidEcpm, long lossBidEcpm);

    void reportAdExposureFailed(int failureCode, AdExposureFailedReason reason);
}
