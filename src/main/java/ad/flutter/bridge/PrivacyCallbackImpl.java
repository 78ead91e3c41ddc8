/*
 * Reads its two flags from a raw map through MapValueParser.toBoolean, falling back to a fixed
 * default whenever a key is missing or unparseable.
 */
package ad.flutter.bridge;

import java.util.Map;

import privacy.PrivacyCallback;

/** The mediation privacy settings from Dart's map: personal ads are allowed unless limited. */
public final class PrivacyCallbackImpl implements PrivacyCallback {

    public final Map params;

    public PrivacyCallbackImpl(Map params) {
        this.params = params;
    }

    @Override
    public boolean isLimitPersonalAds() {
        Boolean result = MapValueParser.toBoolean(params.get("limitPersonalAds"));
        // For example "yes" parses to null, giving false.
        return result != null ? result : false;
    }

    @Override
    public boolean isProgrammaticRecommend() {
        Boolean result = MapValueParser.toBoolean(params.get("programmaticRecommend"));
        // A missing flag gives true.
        return result != null ? result : true;
    }
}
