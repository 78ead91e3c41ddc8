/*
 * Wraps an SDK info request as a Callable: call passes the stored request map to the static
 * SdkInfoOwner.queryInfo and returns the map it gives back.
 */
package lookup;

import java.util.Map;
import java.util.concurrent.Callable;

import ad.banner.bridge.SdkInfoOwner;

/** The 8103 SDK info query on the worker thread. */
public final class SdkInfoQueryTask implements Callable<Map> {
    public final SdkInfoOwner owner;
    public final Map request;

    public SdkInfoQueryTask(SdkInfoOwner owner, Map request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Map call() {
        return SdkInfoOwner.queryInfo(request);
    }
}
