package ad.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.M_2;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import cn.ralmelix.bkgf.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterAdPluginTest {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    /** What the app sends to Dart, Dart's program being loaded before the app starts. */
    private final List<String> toDart = new ArrayList<>();
    private final MainActivity app = start();

    private MainActivity start() {
        DartExecutor.program = (channel, message, reply) -> {
            if (channel.equals("gromore_flutter")) {
                MethodCall call = CODEC.decodeMethodCall(message);
                toDart.add(call.method + " " + call.arguments);
            } else {
                toDart.add(channel + " " + CODEC.decodeEnvelope(message));
            }
        };
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        DartExecutor.program = null;
    }

    private Object dart(String channel, String method, Object arguments) throws Exception {
        Object[] reply = {this};
        app.getFlutterEngine().getDartExecutor().dartSend(channel,
                CODEC.encodeMethodCall(new MethodCall(method, arguments)),
                bytes -> reply[0] = CODEC.decodeEnvelope(bytes));
        for (int i = 0; i < 500 && reply[0] == this; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    @Test
    public void attachSaysSoAndTheEventChannelsReachDart() throws Exception {
        assertEquals("onPluginAttached GromoreFlutterManifestConfig(appId=5000001, appName=bkgf, autoInit=false,"
                + " debug=true, useMediation=true, supportMultiProcess=null)", toDart.get(0));

        dart("gromore_flutter/log", "listen", null);
        dart("gromore_flutter/event", "listen", null);
        FlutterAdPlugin plugin = (FlutterAdPlugin) app.getFlutterEngine().getPlugins().get(FlutterAdPlugin.class);
        app.getFlutterEngine().getPlatformViewsController().getRegistry().getFactory("gromore_flutter/ad_view")
                .create(app, 1, Map.of("adId", "a1"));
        new BannerDislikeListener(plugin.getAdManager(), new AdManager.BannerAdHolder("b1")).a("not interested");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(
                "gromore_flutter/log {level=warn, tag=ad, message=attachAdView failed: adId not found: a1}",
                "gromore_flutter/log {level=info, tag=ad, message=banner dislike selected: b1}",
                "gromore_flutter/event {adId=b1, dislike=true, value=not interested}"), toDart.subList(1, 4));
    }

    @Test
    public void initTakesTheManifestsOrDartsConfigAndReportsBack() throws Exception {
        assertEquals(Map.of("success", true, "source", "manifest"), dart("gromore_flutter", "init", null));
        assertEquals("5000001", TTAdSdk.getConfig().getAppId());

        Map<String, Object> options = Map.of("canUsePhoneState", false, "limitPersonalAds", "1",
                "latitude", 30.5, "longitude", "114.25", "oaid", "o-1");
        assertEquals(Map.of("success", true, "source", "dart"),
                dart("gromore_flutter", "init", Map.of("appId", "5000002", "androidOptions", options)));
        M_2 privacy = TTAdSdk.getConfig().getCustomController();
        assertEquals("5000002", TTAdSdk.getConfig().getAppId());
        assertFalse(privacy.l());
        assertTrue(privacy.i());
        assertTrue(privacy.f().isLimitPersonalAds());
        assertEquals("o-1", privacy.d());
        assertEquals(30.5, privacy.g().getLatitude(), 0);
        assertEquals(114.25, privacy.g().getLongitude(), 0);

        assertEquals(Map.of("success", false, "source", "dart", "code", "4000", "message", "appId is empty"),
                dart("gromore_flutter", "init", Map.of("appId", "")));
    }
}
