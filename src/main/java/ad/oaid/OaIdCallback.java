/*
 * Result callback that stores the bundle's oa_id_flag string in a volatile field, ignoring nonzero
 * statuses and null bundles.
 */
package ad.oaid;

import android.os.Bundle;

import callback.BaseIdCallback;

public class OaIdCallback extends BaseIdCallback {
    public volatile String oaId = "";

    @Override
    public final void onResult(int status, Bundle result) {
        if (status != 0 || result == null) {
            return;
        }
        oaId = result.getString("oa_id_flag");
    }
}
