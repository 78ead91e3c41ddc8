/*
 * Drives the ad plugin end to end under Robolectric. DartExecutor.program is set to a handler that
 * records every message the app sends toward Dart, and only then is MainActivity built, so
 * messages sent at startup are captured too. The dart helper sends a method call on a channel and
 * pumps the main looper until a reply arrives. load, show and events build on it to load an ad,
 * attach its platform view and read back the event-channel lines. The after hook clears program so
 * that one test's recorder does not carry into the next.
 */
package ad.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.M_2;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import cn.ralmelix.bkgf.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FlutterAdPluginTest {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    /** What the app sends to Dart, Dart's program being loaded before the app starts. */
    private final List<String> toDart = new ArrayList<>();
    /**
     * Field initializers run in order: toDart is declared above, so it already exists when start's
     * recorder adds to it during setup.
     */
    private final MainActivity app = start();

    private MainActivity start() {
        // Calls on the plugin's main channel are decoded as method calls and logged as the method
        // plus its arguments. Anything else, such as the log and event streams, is decoded as an
        // envelope and logged after its channel name.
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
        // Holding this marks that no reply has come yet, so the loop can tell a missing reply from
        // one that came back null.
        Object[] reply = {this};
        app.getFlutterEngine().getDartExecutor().dartSend(channel,
                CODEC.encodeMethodCall(new MethodCall(method, arguments)),
                bytes -> reply[0] = bytes);
        // Waits at most 500 rounds of 10 ms, about 5 seconds, idling the main looper each round so
        // that work posted there runs. A reply still missing after that reaches decodeEnvelope as
        // this and fails the ByteBuffer cast.
        for (int i = 0; i < 500 && reply[0] == this; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // decodeEnvelope returns the success result, or throws FlutterException for an error
        // envelope; the not_ready test relies on that exception.
        return CODEC.decodeEnvelope((ByteBuffer) reply[0]);
    }

    @Test
    public void attachSaysSoAndTheEventChannelsReachDart() throws Exception {
        // Index 0 is the attach message sent during startup, before any test call.
        assertEquals("onPluginAttached GromoreFlutterManifestConfig(appId=5000001, appName=bkgf, autoInit=false,"
                + " debug=true, useMediation=true, supportMultiProcess=null)", toDart.get(0));

        dart("gromore_flutter/log", "listen", null);
        dart("gromore_flutter/event", "listen", null);
        FlutterAdPlugin plugin = (FlutterAdPlugin) app.getFlutterEngine().getPlugins().get(FlutterAdPlugin.class);
        // Creating a view for adId a1, which nothing has loaded, must log a warning rather than
        // throw.
        app.getFlutterEngine().getPlatformViewsController().getRegistry().getFactory("gromore_flutter/ad_view")
                .create(app, 1, Map.of("adId", "a1"));
        // The dislike callback is called directly with a reason. It must produce an info log and a
        // dislike event for b1.
        new BannerDislikeListener(plugin.getAdManager(), new AdManager.BannerAdHolder("b1", "b1")).a("not interested");
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the attach line, so the lines at indexes 1 to 3 must be exactly these, in
        // this order.
        assertEquals(List.of(
                "gromore_flutter/log {level=warn, tag=ad, message=attachAdView failed: adId not found: a1}",
                "gromore_flutter/log {level=info, tag=ad, message=banner dislike selected: b1}",
                "gromore_flutter/event {adId=b1, dislike=true, value=not interested}"), toDart.subList(1, 4));
    }

    @Test
    public void initTakesTheManifestsOrDartsConfigAndReportsBack() throws Exception {
        // A null argument makes init use the manifest config, which shows as the manifest's appId
        // 5000001 reaching TTAdSdk.
        assertEquals(Map.of("success", true, "source", "manifest"), dart("gromore_flutter", "init", null));
        assertEquals("5000001", TTAdSdk.getConfig().getAppId());

        // limitPersonalAds and longitude arrive as strings, yet they come out below as a set flag
        // and 114.25. So init must parse strings as well as native types.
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

        // An empty appId is refused with code 4000 and success false, and is still tagged with
        // source dart.
        assertEquals(Map.of("success", false, "source", "dart", "code", "4000", "message", "appId is empty"),
                dart("gromore_flutter", "init", Map.of("appId", "")));
    }

    /** Loads an ad through the plugin's channel; the events of the load follow on the main looper. */
    private String load(String method, Map<String, Object> args) throws Exception {
        dart("gromore_flutter/log", "listen", null);
        dart("gromore_flutter/event", "listen", null);
        String adId = (String) dart("gromore_flutter", method, args);
        // Idling after the reply lets the load's posted events reach the recorder before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return adId;
    }

    /** Flutter shows the ad in a platform view, on the screen. */
    private ViewGroup show(String adId) {
        View view = app.getFlutterEngine().getPlatformViewsController().getRegistry().getFactory("gromore_flutter/ad_view")
                .create(app, 1, Map.of("adId", adId)).getView();
        app.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) view;
    }

    private List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        for (String line : toDart) {
            // 22 is the length of the event prefix, so each event keeps only its map text.
            if (line.startsWith("gromore_flutter/event ")) events.add(line.substring(22));
        }
        return events;
    }

    private static void pickDislikeReason(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the row at position which, with its id also set to which, on the newest alert
        // dialog.
        dialog.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsShowsAndIsClickedAndDisliked() throws Exception {
        String adId = load("loadBannerAd", Map.of("slotId", "102", "width", 320, "height", 50));
        ViewGroup view = show(adId);
        ViewGroup ad = (ViewGroup) view.getChildAt(0);
        // Child 0 gives the click event and child 1 opens the dislike dialog. Picking reason 0
        // gives Not interested and must leave the container empty.
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        pickDislikeReason(0);
        assertEquals(List.of("{adId=ad_1, event=loaded}", "{adId=ad_1, event=show}", "{adId=ad_1, event=click}",
                "{adId=ad_1, dislike=true, value=Not interested}"), events());
        assertEquals(0, view.getChildCount());
    }

    @Test
    public void feedRendersExpressWithItsSizeOnceOrNativeWithTheDownloadLabel() throws Exception {
        String express = load("loadFeedAd", Map.of("slotId", "103", "width", 360, "height", 240));
        AdManager.FeedAdHolder holder = (AdManager.FeedAdHolder) ((FlutterAdPlugin) app.getFlutterEngine().getPlugins()
                .get(FlutterAdPlugin.class)).getAdManager().entries.get(express);
        // A second render, called by hand, must add a rendered event but no second renderSize; the
        // size is sent only once.
        holder.ad.render();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("{adId=ad_1, event=loaded}", "{adId=ad_1, width=360.0, event=renderSize, height=240.0}",
                "{adId=ad_1, event=rendered}", "{adId=ad_1, event=rendered}"), events());
        // The platform view must host the very adView that the holder keeps.
        assertEquals(holder.adView, show(express).getChildAt(0));

        // With express set to false the feed ad takes the native path. Its child 0 shows the title
        // and its child 2 is the call-to-action.
        String nativeAd = load("loadFeedAd", Map.of("slotId", "104", "express", false));
        ViewGroup ad = (ViewGroup) show(nativeAd).getChildAt(0);
        assertEquals("Ad 1 of slot 104", ((TextView) ad.getChildAt(0)).getText());
        // Clicking the call-to-action must give an interaction event and switch its text to the
        // kind-1 label of CtaTextSetter.
        ad.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即安装", ((TextView) ad.getChildAt(2)).getText());
        ad.getChildAt(3).performClick();
        pickDislikeReason(1);
        // The first five events belong to the express ad, so the native ad's events start at index
        // 5.
        assertEquals(List.of("{adId=ad_2, event=loaded}", "{adId=ad_2, event=rendered}", "{adId=ad_2, event=interaction}",
                "{adId=ad_2, dislike=true, value=Seen too often}", "{adId=ad_2, event=dismiss}"), events().subList(5, 10));
    }

    @Test
    public void drawRendersExpressOrNativeAndIsDismissedOffScreen() throws Exception {
        load("loadDrawAd", Map.of("slotId", "105", "width", 1080, "height", 1920));
        // The first draw ad has a size and renders as express. The second, given only a slot id,
        // renders as native and is the one shown.
        ViewGroup view = show(load("loadDrawAd", Map.of("slotId", "106")));
        ((ViewGroup) view.getChildAt(0)).getChildAt(1).performClick();
        // Removing the ad from its container takes it off the screen, which must yield dismiss for
        // ad_2.
        view.removeAllViews();
        assertEquals(List.of("{adId=ad_1, event=loaded}", "{adId=ad_1, width=1080.0, event=renderSize, height=1920.0}",
                "{adId=ad_1, event=rendered}", "{adId=ad_2, event=loaded}", "{adId=ad_2, event=rendered}",
                "{adId=ad_2, event=interaction}", "{adId=ad_2, event=dismiss}"), events());
    }

    @Test
    public void fullScreenVideoAskedWithCountZeroLoadsAndShowsAgainOnceClosed() throws Exception {
        // With count 0 the ad must still load, and the same adId must show again after each close.
        // The log line checked at the end must record the cache for slot 107.
        String adId = load("loadFullScreenVideoAd", Map.of("slotId", "107", "count", 0));
        for (int i = 0; i < 2; i++) {
            assertEquals(true, dart("gromore_flutter", "showFullScreenVideoAd", Map.of("adId", adId)));
            // Dismissing the latest dialog closes the ad, after which complete and close must
            // follow show.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(List.of("{adId=ad_1, event=loaded}", "{adId=ad_1, event=show}", "{adId=ad_1, event=complete}",
                "{adId=ad_1, event=close}", "{adId=ad_1, event=show}", "{adId=ad_1, event=complete}",
                "{adId=ad_1, event=close}"), events());
        assertTrue(toDart.contains("gromore_flutter/log {level=info, tag=ad, message=fullscreen cached with ad: 107}"));
    }

    @Test
    public void rewardVideoGivesTheRewardAtItsEnd() throws Exception {
        String adId = load("loadRewardVideoAd", Map.of("slotId", "108", "rewardName", "coins", "rewardAmount", 10));
        dart("gromore_flutter", "showRewardVideoAd", Map.of("adId", adId));
        ShadowDialog.getLatestDialog().dismiss();
        // The reward, carrying the name and amount given to the load, must be the fourth event,
        // and close must be the fifth.
        assertEquals("{amount=10, adId=ad_1, verified=true, name=coins, event=reward}", events().get(3));
        assertEquals("{adId=ad_1, event=close}", events().get(4));
    }

    @Test
    public void expressFeedAndDrawWithNoWidthReachDartAsRenderErrors() throws Exception {
        // With width 0 the load succeeds but the express render fails. Each ad therefore gets
        // loaded and then a 40004 error tagged feed or draw.
        load("loadFeedAd", Map.of("slotId", "110", "width", 0));
        load("loadDrawAd", Map.of("slotId", "111", "width", 0));
        assertEquals(List.of("{adId=ad_1, event=loaded}",
                "{code=40004, requestId=ad_1, slotId=110, tag=feed, event=error, message=no width to render the express ad at}",
                "{adId=ad_2, event=loaded}",
                "{code=40004, requestId=ad_2, slotId=111, tag=draw, event=error, message=no width to render the express ad at}"), events());
    }

    @Test
    public void showAndDestroyWithoutAnAdIdAnswerAsForAnUnknownAd() throws Exception {
        // assertThrows catches the FlutterException that dart's decodeEnvelope raises for an error
        // reply.
        assertEquals("not_ready", assertThrows(FlutterException.class, () -> dart("gromore_flutter", "showRewardVideoAd", Map.of())).code);
        assertEquals(false, dart("gromore_flutter", "destroyAd", Map.of()));
    }

    @Test
    public void badSlotIdsAndEmptyLoadsReachDartAsErrors() throws Exception {
        for (String method : List.of("loadBannerAd", "loadFeedAd", "loadDrawAd", "loadFullScreenVideoAd", "loadRewardVideoAd")) {
            // Every format with an empty slot id, and feed with the non-numeric feed-1, must give
            // a 40006 error. The request ids ad_1 to ad_5 follow the order of the list.
            load(method, Map.of("slotId", method.equals("loadFeedAd") ? "feed-1" : ""));
        }
        // Slot 109 with count 0 must instead give the empty_ad error, as the sixth and last event.
        load("loadBannerAd", Map.of("slotId", "109", "count", 0));
        List<String> events = events();
        assertEquals("{code=40006, requestId=ad_1, slotId=, tag=banner, event=error, message=invalid slot id: }", events.get(0));
        assertEquals("{code=40006, requestId=ad_2, slotId=feed-1, tag=feed, event=error, message=invalid slot id: feed-1}", events.get(1));
        // For the draw, full-screen and reward failures, only the code and the request id are
        // fixed.
        for (int i = 2; i < 5; i++) assertTrue(events.get(i).startsWith("{code=40006, requestId=ad_" + (i + 1)));
        assertEquals("{code=empty_ad, requestId=ad_6, slotId=109, tag=banner, event=error, message=No banner ad returned.}", events.get(5));
        assertEquals(6, events.size());
    }
}
