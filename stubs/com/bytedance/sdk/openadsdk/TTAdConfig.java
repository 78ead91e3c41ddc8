// Stand-in for the ad SDK's TTAdConfig: the init settings, built with its Builder; the stand-in
// reads only the app id.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private boolean useMediation;
    private boolean supportMultiProcess;
    private M_2 customController;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public M_2 getCustomController() {
        return customController;
    }

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            config.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(M_2 customController) {
            config.customController = customController;
            return this;
        }

        /**
         * In this stub, build hands back the builder's own config rather than a new copy as the
         * SDK does, so later builder calls change a config already passed to init.
         */
        public TTAdConfig build() {
            return config;
        }
    }
}
