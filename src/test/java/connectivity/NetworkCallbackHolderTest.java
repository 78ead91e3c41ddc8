/*
 * Tests that NetworkCallbackHolder, once a Dart listener subscribes, sends the active network's
 * transport kinds to the sink as a list of names. It then sends another list for each capability
 * change and for loss, driven here by calling the registered callbacks by hand.
 */
package connectivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkCallbackHolderTest {
    @Test
    public void theNetworkKindsGoToDartOnListenAndOnEachChange() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Wi-Fi plus VPN on the active network make the first event [wifi, vpn], in that order.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), wifi);
        List<Object> events = new ArrayList<>();
        new NetworkCallbackHolder(context).onListen(null, new EventChannel.EventSink() {
            public void success(Object event) { events.add(event); }
            public void error(String code, String message, Object details) {}
            public void endOfStream() {}
        });
        // Idling runs any work onListen posted to the main looper before the callbacks are driven.
        shadowOf(Looper.getMainLooper()).idle();

        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Every registered callback is fired, and the expected list holds each change once, so
        // exactly one registration may exist.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), cellular);
            // Cellular maps to mobile, capabilities with no transport map to other, and onLost
            // maps to none.
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
            callback.onLost(manager.getActiveNetwork());
        }
        // Idled again so any posted events reach the sink before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[[wifi, vpn], [mobile], [other], [none]]", events.toString());
    }
}
