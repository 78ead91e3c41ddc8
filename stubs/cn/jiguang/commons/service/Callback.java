// Replacement for the JiGuang core's callback type (cn.jiguang.* is not served under these names):
// the core tells each added callback of a reply, by the event type it answers (10: the server
// config).
package cn.jiguang.commons.service;

import android.content.Context;
import android.os.Bundle;

public interface Callback {
    void onEvent(Context context, int type, Bundle reply);
}
