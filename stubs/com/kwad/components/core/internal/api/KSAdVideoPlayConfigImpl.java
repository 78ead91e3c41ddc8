// Stand-in for the Kuaishou ad SDK's KSAdVideoPlayConfigImpl: how a native ad's video view plays.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    public boolean soundEnabled = true;

    public void setVideoSoundEnable(boolean enabled) {
        soundEnabled = enabled;
    }
}
