// Stand-in for the Kuaishou ad SDK's KsVideoPlayConfig: how a video ad plays.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {
    public boolean landscape;
    public boolean soundEnabled = true;

    public static final class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public Builder videoSoundEnable(boolean enabled) {
            config.soundEnabled = enabled;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
