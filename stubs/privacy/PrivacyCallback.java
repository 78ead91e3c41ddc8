// Stand-in for the ad SDK's mediation privacy config (the app's shrunk name privacy.PrivacyCallback).
package privacy;

public interface PrivacyCallback {
    boolean isLimitPersonalAds();

    boolean isProgrammaticRecommend();
}
