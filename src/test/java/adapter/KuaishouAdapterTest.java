/*
 * Drives the ad adapter's components the way a mediation host does. It sends SparseArray messages
 * whose key -99999987 holds the call id, then reads back the replies and the events the host
 * function records. Each load first runs init through a component made for id 10000. It then
 * builds a component for the format id and sends it call 8241 with the slot, a new host function
 * and optional sizes. The shared lists gather events and handed-over ads within a test, so tests
 * clear events before the part they check. Idling the main looper after each send lets posted
 * callbacks reach the host.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.StandInKsAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.ads.DrawAdWrapper;
import app.ads.SplashAdManager;
import app.ads.TaskRunner;
import core.BaseFunctionHandler;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /** What the host receives, as "id {key=value, ...}" without the header. */
    private final List<String> events = new ArrayList<>();
    /** The ads handed to the host (8035). */
    private final List<Object> ads = new ArrayList<>();
    /** What the host answers to a query id. */
    private final Map<Integer, Object> answers = new HashMap<>();

    /** The mediation SDK's side: records events and gives each ad a function of its own (8127). */
    private Function<SparseArray, Object> host() {
        // An 8127 request records nothing and returns a new function of the same kind, which still
        // writes into the same lists; any message holding 8035 adds that object to ads.
        return m -> {
            int id = (Integer) m.get(-99999987);
            if (id == 8127) return host();
            if (m.get(8035) != null) ads.add(m.get(8035));
            // Ids 8141, 8226 and 8136 are answered but never recorded, so they never appear in
            // events.
            if (id != 8141 && id != 8226 && id != 8136) {
                // Cloning leaves the component's own message intact while the two header keys are
                // stripped from the recorded copy.
                SparseArray copy = m.clone();
                copy.remove(-99999987);
                copy.remove(-99999985);
                events.add(id + " " + copy);
            }
            // Ids with no entry in answers get null; the bidding test puts true under 8136.
            return answers.get(id);
        };
    }

    /**
     * keyValues alternates Integer keys and their values; for example message(0, 3, "x") holds id
     * 0 under -99999987 and "x" under key 3.
     */
    private static SparseArray<Object> message(int id, Object... keyValues) {
        SparseArray<Object> m = new SparseArray<>();
        m.put(-99999987, id);
        for (int i = 0; i < keyValues.length; i += 2) m.put((Integer) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * Applies the message through BaseFunctionHandler, then runs all tasks queued on the main
     * looper so callbacks the component posted reach the host before the reply is returned.
     */
    private Object send(Object component, int id, Object... keyValues) {
        Object reply = ((BaseFunctionHandler) component).apply(message(id, keyValues));
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Init sends 8240 with the application under 8009 and a config under 8424 holding app id
     * 5100001 under key 3, ks-1 under 8411 and the host function under 8300.
     */
    private void init() {
        send(new ComponentFactory().apply(message(10000)), 8240, 8009, RuntimeEnvironment.getApplication(),
                8424, message(0, 3, "5100001", 8411, "ks-1", 8300, host()));
    }

    /** Loads through the component for the format; the size table (8089) takes keyValues. */
    private Object load(int format, String slot, Object... sizes) {
        // Init runs again on every load and its events are then cleared, so afterwards events
        // starts with the load's own messages.
        init();
        events.clear();
        // The factory receives the format as the message id.
        Object component = new ComponentFactory().apply(message(format));
        send(component, 8241, 8009, RuntimeEnvironment.getApplication(), 8424,
                message(0, 8007, slot, 8011, host(), 8089, message(0, sizes)));
        // Returns the last ad handed over under 8035, or null when the load handed none, as on the
        // error paths.
        return ads.isEmpty() ? null : ads.get(ads.size() - 1);
    }

    /**
     * Descends one child index per step; path 0, 1 means the second child of the first child.
     */
    private static View child(View view, int... path) {
        for (int i : path) view = ((ViewGroup) view).getChildAt(i);
        return view;
    }

    private void show(View view) {
        // Attaches the view to the activity's content with -1 by -1 (match parent) params, then
        // idles so attach and layout callbacks run.
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initStartsTheSdkAndAnswersTheHostsQueries() {
        Object init = new ComponentFactory().apply(message(10000));
        send(init, 8240, 8009, RuntimeEnvironment.getApplication(), 8424, message(0, 3, "5100001", 8411, "ks-1", 8300, host()));
        // The app id sent under key 3 reaches the SDK config.
        assertEquals("5100001", KsAdSDK.getConfig().appId);
        // The first recorded event is 8270 and the second is 8122, which carries an
        // adapter.AdInitCallback under 8021.
        assertTrue(events.get(0).startsWith("8270 {8555="));
        assertTrue(events.get(1).startsWith("8122 {8021=adapter.AdInitCallback"));
        // 8101 answers the fixed adapter version string, 8104 the SDK's own version and 8105 the
        // id given under 8411.
        assertEquals("5.3.20.1.1", send(init, 8101));
        assertEquals(KsAdSDK.getSDKVersion(), send(init, 8104));
        assertEquals("ks-1", send(init, 8105));
        // The config under 8517 carries a function under 8311 that answers 8027 true; afterwards
        // the SDK's personalRecommend is false.
        send(init, 8124, 8517, message(0, 8311, (Function<SparseArray, Object>) m -> message(0, 8027, true)));
        assertFalse(KsAdSDK.personalRecommend);
    }

    @Test
    public void splashShowsInTheHostsContainerOnce() {
        SplashAdManager.SplashAdHolder splash = (SplashAdManager.SplashAdHolder) load(20007, "2001");
        // 8121 with Integer.class under -99999985 answers 2.
        assertEquals(2, send(splash, 8121, -99999985, Integer.class));
        FrameLayout container = new FrameLayout(activity);
        show(container);
        // 6152 gives the splash the host container under 20060; the two clicks hit the first and
        // second child of the view it added.
        send(splash, 6152, 20060, container);
        child(container, 0, 0).performClick();
        child(container, 0, 1).performClick();
        container.removeAllViews();
        // Showing a second time, after the container was emptied, is refused and reported as event
        // 1017 with code 40005.
        send(splash, 6152, 20060, container);
        // Event 2 is skipped and not pinned; the others are 8140 with 8059=4, the 8128 handover of
        // this holder, then 1008, 1009, 1019, 1011 and the refusal.
        assertEquals(List.of("8140 {8059=4}", "8128 {8035=" + splash + "}", "1008 {}", "1009 {}", "1019 {}", "1011 {}",
                "1017 {8014=40005, 8015=the splash ad has been shown}"), List.of(events.get(0), events.get(1), events.get(3),
                events.get(4), events.get(5), events.get(6), events.get(7)));
        // For slot 2001, 8147 answers "2001-0", and after 8109 is sent 8120 answers true.
        assertEquals("2001-0", send(splash, 8147));
        send(splash, 8109);
        assertEquals(true, send(splash, 8120));
    }

    @Test
    public void fullScreenVideoPlaysToItsEnd() {
        Object video = load(20003, "2002");
        // 8113 shows the video on the activity passed under 20033; dismissing the latest dialog
        // ends it and idling delivers the closing events.
        send(video, 8113, 20033, activity);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The fourth event overall is 8112 with 8014=-1 and an empty 8015.
        assertEquals(List.of("1008 {}", "1026 {}", "1014 {}"), events.subList(events.size() - 3, events.size()));
        assertTrue(events.get(3).startsWith("8112 {8014=-1, 8015=, 8303="));
    }

    @Test
    public void drawAdsGoEachToTheirOwnFunction() {
        // Sizes 13, 2 put 2 under key 13 of the size table, and two draw ads come back, each
        // handed over in its own 8128 event.
        load(20002, "2003", 13, 2);
        assertEquals(2, ads.size());
        // 6081 on the first ad gives a non-null value.
        assertNotNull(send(ads.get(0), 6081));
        assertEquals(2, events.stream().filter(e -> e.startsWith("8128 ")).count());
    }

    @Test
    public void biddingSlotsHandTheHostEachAdsPrice() {
        // With the host answering 8136 with true, each ad's 8016 property equals its draw ad's
        // eCPM as a double.
        answers.put(8136, true);
        load(20002, "2017", 13, 2);
        assertEquals(2, ads.size());
        for (Object ad : ads) assertEquals((double) ((DrawAdWrapper) ad).drawAd.getECPM(), ((BaseFunctionHandler) ad).get().get(8016));
    }

    @Test
    public void nativeAdsCarryTheirAttributesAndLayOutInTheHostsViews() {
        // Key 13 is 3 and key 1 is 1080; the three native ads report 5, 3 and 4 under 8060 in
        // handover order.
        load(20005, "2004", 13, 3, 1, 1080);
        assertEquals(5, ((BaseFunctionHandler) ads.get(0)).get().get(8060));
        assertEquals(3, ((BaseFunctionHandler) ads.get(1)).get().get(8060));
        assertEquals(4, ((BaseFunctionHandler) ads.get(2)).get().get(8060));
        FrameLayout container = new FrameLayout(activity);
        FrameLayout logo = new FrameLayout(activity);
        FrameLayout video = new FrameLayout(activity);
        logo.setId(11);
        video.setId(12);
        Button cta = new Button(activity);
        container.addView(logo);
        container.addView(video);
        container.addView(cta);
        show(container);
        // The ids function maps query id 271027 to the video view's id 12 and 271032 to the logo
        // view's id 11; any other id gets null.
        Map<Integer, Integer> viewIds = Map.of(271027, 12, 271032, 11);
        Function<SparseArray, Object> ids = m -> viewIds.get(m.get(-99999987));
        events.clear();
        // 8159 binds the first ad with the activity, the container, an empty list under 8068, the
        // call-to-action under 8069 and the ids function under 8071.
        send(ads.get(0), 8159, 20033, activity, 8067, container, 8068, new ArrayList<View>(), 8069, List.of(cta), 8071, ids);
        cta.performClick();
        // After binding and one click, the ad has placed one child in the video view and one in
        // the logo view.
        assertEquals(1, video.getChildCount());
        assertEquals(1, logo.getChildCount());
        // Events 0 to 3 are fixed and event 5 starts with 8155, while event 4 is left unchecked.
        assertEquals(List.of("1008 {}", "8150 {}", "1009 {}", "8153 {}"), events.subList(0, 4));
        assertTrue(events.get(5).startsWith("8155 {"));
        // A second native load, with true under key 6 and 640 under key 1, ends with event 8133
        // carrying -1.0 and -2.0.
        load(20005, "2015", 6, true, 1, 640);
        assertEquals("8133 {8040=-1.0, 8041=-2.0}", events.get(events.size() - 1));
    }

    @Test
    public void bannerSlotGivesABannerAFeedAdOrANativeAd() {
        // Key 7 picks the banner form: 1 gives a banner view, 2 a feed ad and 3 a native ad
        // holder.
        Object banner = load(20001, "2005", 7, 1);
        View view = (View) send(banner, 6081);
        show(view);
        // Clicking the first and second child of the returned view leaves 1008, 1009 and 1014 as
        // the last events.
        child(view, 0).performClick();
        child(view, 1).performClick();
        assertEquals(List.of("1008 {}", "1009 {}", "1014 {}"), events.subList(events.size() - 3, events.size()));
        // The feed ad returns a view when key 1 gives 640; without that width the load reports
        // 8108 with code 40004.
        assertNotNull(send(load(20001, "2006", 7, 2, 1, 640), 6081));
        load(20001, "2007", 7, 2);
        assertEquals("8108 {8014=40004, 8015=no width to render the feed ad at}", events.get(0));
        assertTrue(load(20001, "2008", 7, 3) instanceof app.ads.BannerFeedNativeLoader.NativeAdHolder);
    }

    @Test
    public void rewardVideoGivesTheRequestsRewardAtItsEnd() {
        // The request's 8443 extras hold the name coins under 8452 and the amount 10 under 8453,
        // which come back in event 8231 as 8019 and 8018, with 8017 true.
        Object reward = load(20006, "2009", 8443, message(0, 8452, "coins", 8453, 10));
        send(reward, 8113, 20033, activity);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("8230 {}", "8118 {}", "8231 {8017=true, 8018=10, 8019=coins}", "8116 {}"),
                events.subList(events.size() - 4, events.size()));
    }

    @Test
    public void interstitialShowsAndCloses() {
        Object interstitial = load(20004, "2010");
        send(interstitial, 8113, 20033, activity);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial closes with the same three events as the full-screen video: 1008, 1026
        // and 1014.
        assertEquals(List.of("1008 {}", "1026 {}", "1014 {}"), events.subList(events.size() - 3, events.size()));
    }

    @Test
    public void badSlotIdsAndEmptyLoadsReachTheHostAsErrors() {
        // Slot full-1 is rejected; each failure in this test reaches the host as a single 8108
        // event with code 80001 and the SDK's own message under 8015.
        load(20003, "full-1");
        assertEquals(List.of("8108 {8014=80001, 8015=代码位不合法}"), events);
        // A 0 under key 13 makes the draw, native and banner loads come back empty, each with its
        // own message.
        load(20002, "2011", 13, 0);
        assertEquals(List.of("8108 {8014=80001, 8015=请求成功，但无广告可用}"), events);
        load(20005, "2012", 13, 0);
        assertEquals(List.of("8108 {8014=80001, 8015=返回广告位列表空}"), events);
        load(20001, "2013", 13, 0);
        assertEquals(List.of("8108 {8014=80001, 8015=load成功，返回为空}"), events);
    }

    @Test
    public void bidResultsReachTheSdk() {
        SplashAdManager.SplashAdHolder splash = (SplashAdManager.SplashAdHolder) load(20007, "2014");
        StandInKsAd ad = (StandInKsAd) splash.splashAd;
        // 8142 passes the win prices under 8006, and 8144 passes the loss details under the same
        // key.
        send(splash, 8142, 8006, Map.of("bidEcpm", 350.0, "lossBidEcpm", 200.0));
        send(splash, 8144, 8006, Map.of("failureCode", 2, "bidEcpm", 420.0, "adType", 1, "adnName", "gdt"));
        // The 350.0 and 200.0 doubles reach the ad as the whole numbers 350 and 200.
        assertEquals(350, ad.bidEcpm);
        assertEquals(200, ad.lossBidEcpm);
        assertEquals(2, ad.failureCode);
        assertEquals(420, ad.lossReason.winEcpm);
        assertEquals("gdt", ad.lossReason.adnName);
    }

    @Test
    public void queryInfoOfTheMediaExtrasReachesTheScene() {
        // The gm_query_info entry of the media extras under 8449 becomes the queryInfo of the
        // scene the SDK last loaded.
        load(20003, "2020", 8443, message(0, 8449, Map.of("gm_query_info", "q-2020")));
        assertEquals("q-2020", KsAdSDK.getLastScene().queryInfo);
    }

    @Test
    public void bannerSlotNativeAdCarriesItsAttributesAndDownloads() {
        BaseFunctionHandler ad = (BaseFunctionHandler) load(20001, "2021", 7, 3);
        // 8061 answers Download for this ad.
        assertEquals("Download", ad.get().get(8061));
        Button cta = new Button(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(cta);
        show(container);
        events.clear();
        // Here 8068 carries the call-to-action list and no ids function is sent; event 4 is again
        // left unchecked and event 5 starts with 8155.
        send(ad, 8159, 20033, activity, 8067, container, 8068, List.of(cta));
        cta.performClick();
        assertEquals(List.of("1008 {}", "1009 {}", "8153 {}"), events.subList(0, 3));
        assertTrue(events.get(4).startsWith("8155 {"));
    }

    @Test
    public void drawAdInMainThreadModeGivesItsViewOnTheFirstRequest() throws Exception {
        // wf_dynamic_adapter_type 1 in the media extras sets the mode under test; the test then
        // waits for a no-op TaskRunner task and idles the main looper before asking for the view
        // with 6081.
        load(20002, "2022", 8443, message(0, 8449, Map.of("wf_dynamic_adapter_type", 1)));
        TaskRunner.submit(() -> null).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(send(ads.get(0), 6081));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void bannerSlotTakesItsSizeInDpUnderTheHostsKeys() {
        // Under xhdpi (density 2), 320 dp under key 10 and 50 dp under key 9 become a 640 by 100
        // pixel scene.
        assertNotNull(send(load(20001, "2023", 7, 2, 10, 320f, 9, 50f), 6081));
        assertEquals(640, KsAdSDK.getLastScene().width);
        assertEquals(100, KsAdSDK.getLastScene().height);
    }

    @Test
    public void rewardAndInterstitialLoadsBeforeInitAnswerTheLoadManagerError() {
        // With the SDK's load manager null and no init, the reward (20006) and interstitial
        // (20004) loads each report the same 8108 error.
        KsAdSDK.loadManager = null;
        for (int format : new int[] {20006, 20004}) {
            send(new ComponentFactory().apply(message(format)), 8241, 8009, RuntimeEnvironment.getApplication(),
                    8424, message(0, 8007, "2024", 8011, host()));
        }
        String error = "8108 {8014=80001, 8015=loadManager is null can not load ads}";
        assertEquals(List.of(error, error), events);
    }
}
