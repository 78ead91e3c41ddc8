package callback;

import android.os.Bundle;

/**
 * Receives the result of an id query: a status (0 when it succeeded) and the result's values.
 */
public abstract class BaseIdCallback {
    public abstract void onResult(int status, Bundle result);
}
