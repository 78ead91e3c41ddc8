package util;

import java.util.List;

/** Picks the ad that a load uses. */
public final class AdSelector {
    private AdSelector() {
    }

    public static Object firstOrNull(List<?> ads) {
        return ads == null || ads.isEmpty() ? null : ads.get(0);
    }
}
