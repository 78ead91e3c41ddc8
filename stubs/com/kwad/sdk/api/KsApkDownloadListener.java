// Stand-in for the Kuaishou ad SDK's KsApkDownloadListener: the state of an ad's app download.
package com.kwad.sdk.api;

public interface KsApkDownloadListener {
    void onDownloadFailed();

    void onDownloadFinished();

    void onDownloadStarted();

    void onIdle();

    void onInstalled();

    void onPaused(int progress);

    void onProgressUpdate(int progress);
}
