/*
 * Checks that the two id callbacks keep their defaults, an empty id and an unlimited flag, after a
 * nonzero result code or a null bundle, and take the bundle's id string and limit flag only from
 * code 0 with values.
 */
package ad.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import callback.BaseIdCallback;

@RunWith(RobolectricTestRunner.class)
public class OaIdCallbackTest {
    @Test
    public void onlyASuccessWithValuesIsKept() {
        Bundle ids = new Bundle();
        ids.putString("oa_id_flag", "a3f1c2d4-oaid");
        ids.putBoolean("oa_id_limit_state", true);
        OaIdCallback oaId = new OaIdCallback();
        OaIdLimitCallback limit = new OaIdLimitCallback();
        // Both callbacks get the same two rejected calls: code 1 with a full bundle, then code 0
        // with no bundle.
        for (BaseIdCallback callback : new BaseIdCallback[] {oaId, limit}) {
            callback.onResult(1, ids);
            callback.onResult(0, null);
        }
        assertEquals("", oaId.oaId);
        assertFalse(limit.oaIdLimited);
        oaId.onResult(0, ids);
        limit.onResult(0, ids);
        assertEquals("a3f1c2d4-oaid", oaId.oaId);
        assertTrue(limit.oaIdLimited);
    }
}
