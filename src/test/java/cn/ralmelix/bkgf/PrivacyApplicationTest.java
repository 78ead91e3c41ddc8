/*
 * Tests that PrivacyApplication drops package-change receivers registered by a class under an ad
 * SDK package, across four registerReceiver overloads. The same receiver for another action, and
 * an unrelated receiver for the same action, still register.
 */
package cn.ralmelix.bkgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.yxcorp.InstallReceiver;

@RunWith(RobolectricTestRunner.class)
public class PrivacyApplicationTest {
    /**
     * Package broadcasts carry a package: data URI, so the filter adds that scheme.
     */
    static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme("package");
        return filter;
    }

    @Test
    public void installReceiversOfAdSdksAreDroppedOnEveryOverload() throws Exception {
        PrivacyApplication app = (PrivacyApplication) RuntimeEnvironment.getApplication();
        BroadcastReceiver ad = new InstallReceiver();
        IntentFilter added = filter(Intent.ACTION_PACKAGE_ADDED);
        IntentFilter removed = filter(Intent.ACTION_PACKAGE_REMOVED);
        // Each overload is called once, with and without flags and the permission and handler
        // arguments, and none of them may leave a registered receiver.
        app.registerReceiver(ad, added);
        app.registerReceiver(ad, removed, Context.RECEIVER_EXPORTED);
        app.registerReceiver(ad, added, null, null);
        app.registerReceiver(ad, removed, null, null, Context.RECEIVER_EXPORTED);
        assertTrue(Shadows.shadowOf(app).getRegisteredReceivers().isEmpty());

        // Another action of the same SDK, and a plain receiver of the same action, still register.
        app.registerReceiver(ad, new IntentFilter(Intent.ACTION_SCREEN_ON));
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        }, added);
        assertTrue(Shadows.shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
        // Size minus one equal to one means exactly two entries: the SDK receiver's screen-on
        // registration and the plain receiver.
        assertEquals(1, Shadows.shadowOf(app).getRegisteredReceivers().size() - 1);
        // A null receiver is not reported as an ad package receiver even with a matching filter.
        assertFalse(PrivacyApplication.isAdPackageReceiver(null, added));
    }
}
