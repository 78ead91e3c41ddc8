/*
 * Produces a new JSONObject holding only errorCode, the int given at construction, whatever JSON
 * is passed to v.
 */
package ad.video.task;

import com.lorradex.ji.v;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;

import org.json.JSONObject;

public class ErrorJsonProvider implements v {

    public final int errorCode;

    public ErrorJsonProvider(TTRewardVideoActivity activity, int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final JSONObject v(JSONObject source) {
        try {
            JSONObject error = new JSONObject();
            error.put("errorCode", errorCode);
            return error;
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException, and whatever is caught is
            // rethrown unchanged, so v needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
