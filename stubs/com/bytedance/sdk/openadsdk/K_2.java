// Stand-in for the ad SDK's K_2 (the app's shrunk name for the app-download listener of an ad).
package com.bytedance.sdk.openadsdk;

public interface K_2 {
    void onDownloadPaused();

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
