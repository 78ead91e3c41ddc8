// Stand-in for the Kuaishou ad SDK's KsScene: what a load asks for, built with its Builder.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

public final class KsScene {
    public final long posId;
    public int adNum = 1;
    public int width;
    public int height;
    public String queryInfo;
    public NativeAdExtraData nativeAdExtraData;

    private KsScene(long posId) {
        this.posId = posId;
    }

    /** What the load asks for, as the launcher prints it. */
    @Override
    public String toString() {
        return "position " + posId + ", " + adNum + " ads, " + width + "x" + height + " px, query info " + queryInfo;
    }

    public static final class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public Builder setQueryInfo(String queryInfo) {
            scene.queryInfo = queryInfo;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            scene.nativeAdExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
