package cn.jiguang.device;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.commons.service.Callback;

/**
 * Hears the reply to the server-config request (event 10) that initServerConfig sends: once the
 * server config is there, data reads are under its control.
 */
public class ConfigCallback implements Callback {
    @Override
    public void onEvent(Context context, int type, Bundle reply) {
        if (type == 10) {
            JCommonHelper.DataCollectorDefaultApi.getInstance(context).setConfigControl();
        }
    }
}
