/*
 * Stores oa_id_limit_state from the bundle into a volatile field when status is 0 and the bundle
 * exists; an absent key reads as false.
 */
package ad.oaid;

import android.os.Bundle;

import java.util.Objects;

import callback.BaseIdCallback;

public class OaIdLimitCallback extends BaseIdCallback {
    public volatile boolean oaIdLimited = false;

    @Override
    public final void onResult(int status, Bundle result) {
        Objects.toString(result);
        if (status != 0 || result == null) {
            return;
        }
        oaIdLimited = result.getBoolean("oa_id_limit_state");
    }
}
