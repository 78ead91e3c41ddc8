/*
 * Runs one SDK query as a Callable selected by kind. Kind 0 calls showOpenOrInstallAppDialog with
 * a CallbackDispatcher for the owner and returns its int result. Any other kind returns the SDK's
 * integration version.
 */
package ad.banner.bridge;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class SdkInfoCallable implements Callable {
    public final int kind;
    public final SdkInfoOwner owner;

    public SdkInfoCallable(SdkInfoOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                SdkInfoOwner SdkInfoOwner = this.owner;
                int integrationSDKVersion;
                try {
                    integrationSDKVersion =
                            GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new com.bytedance.sdk.openadsdk.mediation.CallbackDispatcher(SdkInfoOwner, 29));
                } catch (Throwable th) {
                    th.printStackTrace();
                    // If the dialog call throws, the stack trace is printed and 0 is returned
                    // instead.
                    integrationSDKVersion = 0;
                }
                return integrationSDKVersion;
            default:
                // Calling getClass throws NullPointerException when owner is null, before the
                // version is read.
                this.owner.getClass();
                return SDKStatus.getIntegrationSDKVersion();
        }

    }
}
