/*
 * A Runnable that, when run, passes its settings reader to the static SdkInfoOwner.applySettings.
 */
package tasks;

import ad.banner.bridge.SdkInfoOwner;
import config.SettingsReader;

/** The 8124 settings update on the worker thread. */
public final class ApplySettingsTask implements Runnable {
    public final SdkInfoOwner owner;
    public final SettingsReader config;

    public ApplySettingsTask(SdkInfoOwner owner, SettingsReader config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        SdkInfoOwner.applySettings(config);
    }
}
