/*
 * Drives the ad adapter through SparseArray messages in the form the mediation SDK uses, with host
 * recording each message it receives. send writes a call id under -99999987 and applies the
 * message to an adapter or ad function. load passes a slot's parameters, with host as callback and
 * the slot id, to a format's loader. Tests read the recorded call ids, the collected ad functions
 * and the error codes, and answers lets a test choose what host returns for a query id. start
 * initializes the adapter before every test and clears the record.
 */
package mediation.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.qq.e.ads.LiteAbstractAD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import ad.banner.bridge.AdListenerAdapter;
import ad.banner.bridge.SplashHolder;
import ad.banner.bridge.NativeExpressListener;
import app.ads2.NativeAdManager;
import core.BaseFunctionHandler;
import handler.AdHandler;
import thread.PriorityThreadFactory;
import thread.ThreadNamer;

/** The GDT adapter as the mediation SDK drives it: the host records what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    /**
     * Every message host receives, in order; ids() maps them to their call ids.
     */
    final List<SparseArray> events = new ArrayList<>();
    /**
     * Ad functions the adapter passes to host under key 8035, in arrival order, so ads.get(0) is
     * the first ad loaded in a test.
     */
    final List<Function> ads = new ArrayList<>();
    /** What the host answers to a query id. */
    final Map<Object, Object> answers = new HashMap<>();
    Activity activity;

    /** Records every message; asked for an ad's function (8127), gives one that records too. */
    final Function<SparseArray, Object> host = m -> {
        events.add(m);
        if (m.get(8035) instanceof Function) ads.add((Function) m.get(8035));
        // Any id other than 8127 is answered from the answers map, or null when unset, so a test
        // turns a host check on by putting true under its id.
        return Integer.valueOf(8127).equals(m.get(-99999987)) ? this.host : answers.get(m.get(-99999987));
    };

    static SparseArray of(Object... keysAndValues) {
        SparseArray s = new SparseArray();
        // Arguments are taken as key and value pairs with Integer keys; an odd count throws
        // ArrayIndexOutOfBoundsException when the last key has no value.
        for (int i = 0; i < keysAndValues.length; i += 2) s.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        return s;
    }

    Object send(Function to, int id, Object... args) {
        SparseArray m = of(args);
        // Set after the pairs, so the call id overrides any id passed among them.
        m.put(-99999987, id);
        return to.apply(m);
    }

    /**
     * Asks the factory for the loader of the given format, then sends call 8241 with the context
     * under 8009 and the slot parameters under 8424. Host is stored under 8011 and the slot id
     * under 8007, overriding any extra entries with those keys.
     */
    Object load(int format, Object context, String slot, Object... slotEntries) {
        SparseArray slotParams = of(slotEntries);
        slotParams.put(8011, host);
        slotParams.put(8007, slot);
        return send((Function) new AdComponentFactory().apply(of(-99999987, format)), 8241, 8009, context, 8424, slotParams);
    }

    List<Object> ids() {
        List<Object> ids = new ArrayList<>();
        for (SparseArray e : events) ids.add(e.get(-99999987));
        return ids;
    }

    @Before
    public void start() {
        // A real Activity is kept for loaders that need one. The adapter is then initialized with
        // an app id and host, and the record is cleared so each test sees only its own messages.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Function adapter = (Function) new AdComponentFactory().apply(of(-99999987, 10000));
        send(adapter, 8240, 8009, RuntimeEnvironment.getApplication(), 8424, of(3, "1110001", 8300, host));
        assertEquals("4.680.1550.1", send(adapter, 8101));
        events.clear();
    }

    @Test
    public void initStartsTheSdkAndReportsReady() {
        Function adapter = (Function) new AdComponentFactory().apply(of(-99999987, 10000));
        // initialized is a static flag already set by start, so it is reset to make the SDK start
        // run again.
        GdtSdkAdapter.initialized = false;
        send(adapter, 8240, 8009, RuntimeEnvironment.getApplication(), 8424, of(3, "1110001", 8300, host));
        // A fresh start sends three messages in this order, the second carrying 1 under 8557.
        assertEquals(List.of(8266, 8270, 8122), ids());
        assertEquals(1, events.get(1).get(8557));
        assertEquals("4.680.1550", send(adapter, 8104));
    }

    @Test
    public void bannerRegistersAndAnswersTheHost() {
        load(20001, activity, "2001");
        // A banner load sends these five ids in order, starting with the 8127 function request.
        assertEquals(List.of(8127, 8110, 8141, 8128, 8107), ids());
        Function banner = ads.get(0);
        assertEquals(2, send(banner, 8121));
        // The answer to 8147 is a fixed prefix followed by the slot id.
        assertEquals("gdt-2001", send(banner, 8147));
        send(banner, 8109);
        assertEquals(true, send(banner, 8120));
    }

    @Test
    public void nativeLoadsRegisterEachAd() {
        // A count of 2 under key 13 of the 8089 map registers two ads in one load; the express
        // load after it adds one more.
        load(20002, RuntimeEnvironment.getApplication(), "2005", 8089, of(13, 2));
        assertEquals(2, ads.size());
        load(20002, RuntimeEnvironment.getApplication(), "2004", 8033, true);
        assertEquals(3, ads.size());
        assertTrue(ids().contains(8133));
    }

    @Test
    public void selfRenderedBannerShowsInItsViewWithTheLogoParams() {
        FrameLayout.LayoutParams logo = new FrameLayout.LayoutParams(120, 40);
        // The 8089 map's 8443 entry holds a map whose logo params entry must end up on the view's
        // second child as the same object.
        load(20001, activity, "2013", 20, 2, 8089, of(16, 4, 8443, of(8449, Collections.singletonMap("key_gdt_native_logo_params", logo))));
        events.clear();
        ViewGroup view = (ViewGroup) send(ads.get(0), 6081);
        assertSame(logo, view.getChildAt(1).getLayoutParams());
        activity.setContentView(view);
        view.getChildAt(0).performClick();
        // A click on the view's first child sends 1008 then 1009 to host.
        assertEquals(List.of(1008, 1009), ids());
    }

    @Test
    public void expressItemsAnswerFromTheirView() {
        // With 8110 answered true, call 8142 records a win on the bound ad and 8144 records a loss
        // with the reason 2 taken from the map.
        answers.put(8110, true);
        load(20002, RuntimeEnvironment.getApplication(), "2014", 8033, true);
        Function item = ads.get(0);
        // The express item's view holds the ad as bound data, whose result field records the last
        // win or loss notice.
        LiteAbstractAD ad = (LiteAbstractAD) ((NativeExpressListener.ExpressAdItem) item).view.getBoundData();
        assertEquals(2, send(item, 8121));
        assertEquals("gdt-2014", send(item, 8147));
        send(item, 8142, 8006, Collections.emptyMap());
        assertEquals("win 14", ad.result);
        send(item, 8144, 8006, Collections.singletonMap("bidding_lose_reason", 2));
        assertEquals("loss 2", ad.result);
    }

    @Test
    public void nativeSourceSelfRenderedAdsAnswerAndSendTheirEvents() {
        NativeAdManager source = new NativeAdManager();
        send(source, 40036, 50000, "1015", 10000, activity);
        send(source, 40037, 10004, host, 10013, 1);
        // The loaded ads arrive in the first recorded message as a list under 50015.
        Function ad = (Function) ((List) events.get(0).get(50015)).get(0);
        assertEquals(15, send(ad, 40003));
        assertEquals("ad 1015", send(ad, 40032));
        send(ad, 40009, 50009, host);
        events.clear();
        // After host is passed under 50009, a click on the returned view's first child records
        // 60009 then 60004.
        ViewGroup view = (ViewGroup) send(ad, 40035);
        activity.setContentView(view);
        view.getChildAt(0).performClick();
        assertEquals(List.of(60009, 60004), ids());
        send(ad, 40011);
        assertEquals(true, send(ad, 40012));
    }

    @Test
    public void fullScreenVideoShowsInTheActivity() {
        load(20003, activity, "2006", 8089, of(15, "user-7"));
        events.clear();
        // Showing takes the Activity under 20033 and sends 1015 then 1008 without any looper
        // idling.
        send(ads.get(0), 8113, 20033, activity);
        assertEquals(List.of(1015, 1008), ids());
    }

    @Test
    public void interstitialShowsOnTheMainThread() {
        load(20004, activity, "2007");
        events.clear();
        send(ads.get(0), 8113, 20033, activity);
        // Idled so work posted to the main looper runs before the ids are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1015, 1008), ids());
    }

    @Test
    public void nativeSourceLoadsForTheHost() {
        NativeAdManager source = new NativeAdManager();
        // 40031 and 40030 configure the manager before 40002 loads; the single loaded ad reaches
        // host in a 60000 message.
        send(source, 40031, 50014, 300);
        send(source, 40030, 50000, "1001", 10000, RuntimeEnvironment.getApplication());
        send(source, 40002, 10004, host, 10013, 1);
        assertEquals(60000, events.get(0).get(-99999987));
        assertEquals(1, ((List) events.get(0).get(50015)).size());
    }

    @Test
    public void rewardVideoRewardsWithTheSlotsReward() {
        // The reward name and amount come from the 8443 map's 8452 and 8453 entries and return
        // under 8019 and 8018 in the last message.
        load(20006, RuntimeEnvironment.getApplication(), "2009", 8089, of(8443, of(8452, "coins", 8453, 10)));
        events.clear();
        send(ads.get(0), 8113, 20033, activity);
        shadowOf(Looper.getMainLooper()).idle();
        SparseArray reward = events.get(events.size() - 1);
        assertEquals(List.of(8136, 8230, 8118, 8231), ids());
        assertEquals("coins", reward.get(8019));
        assertEquals(10, reward.get(8018));
    }

    @Test
    public void splashShowsAndRejectsAnExpiredAd() {
        load(20007, activity, "2010", 8089, of(17, 5000));
        FrameLayout container = new FrameLayout(activity);
        send(ads.get(0), 6152, 20060, container);
        assertEquals(1, container.getChildCount());
        SplashHolder proxy = (SplashHolder) ads.get(0);
        events.clear();
        // An onADLoaded time 1000 ms past elapsedRealtime makes the holder report error 80001
        // under 8014.
        new AdListenerAdapter(proxy, 1).onADLoaded(SystemClock.elapsedRealtime() + 1000);
        assertEquals(80001, events.get(0).get(8014));
        events.clear();
        load(20007, activity, "splash-1");
        // The slot splash-1 gets no ad, so only the function request and a 1017 message carrying
        // 4004 are sent.
        assertEquals(List.of(8127, 1017), ids());
        assertEquals(4004, events.get(1).get(8014));
    }

    @Test
    public void errorsCarryTheCodeAndMessage() {
        load(20001, RuntimeEnvironment.getApplication(), "2011");
        load(20004, activity, "");
        load(20006, RuntimeEnvironment.getApplication(), "reward-1");
        List<Object> codes = new ArrayList<>();
        // Only messages with an error code under 8014 are kept, each paired with its text under
        // 8015.
        for (SparseArray e : events) if (e.get(8014) != null) codes.add(e.get(8014) + " " + e.get(8015));
        // Each load fails its own way: a banner given the Application instead of an Activity, an
        // empty slot id, and a slot with no ad.
        assertEquals(List.of("80006 context type error, context need activity", "4001 placement id is empty",
                "4004 no ad for placement reward-1"), codes);
    }

    @Test
    public void biddingTokenHandsTheLoaderBack() {
        load(20006, RuntimeEnvironment.getApplication(), "2012", 8089, of(8443, of(8449, Collections.singletonMap("bidding_token", "true"))));
        // With the bidding token entry in the slot's extra map, the load sends only 8138, which
        // has nothing under -99999985.
        assertEquals(List.of(8138), ids());
        assertNull(events.get(0).get(-99999985));
    }

    @Test
    public void clientBiddingCarriesThePriceAndNotifiesTheAd() throws Exception {
        answers.put(8110, true);
        load(20001, activity, "2013");
        Function banner = ads.get(0);
        // The banner's own parameter map holds the price 13.0 under 8016.
        assertEquals(13.0, ((BaseFunctionHandler) banner).get().get(8016));
        UnifiedBannerView view = (UnifiedBannerView) send(banner, 6081);
        send(banner, 8142, 8006, Collections.emptyMap());
        assertEquals("win 13", view.ad.result);
        send(banner, 8144, 8006, Collections.singletonMap("bidding_lose_reason", 2));
        assertEquals("loss 2", view.ad.result);
        answers.remove(8110);
        answers.put(8141, true);
        // When host answers 8141 instead of 8110, the ad gets bid level A3 and price 0.0; bidLevel
        // is private, so it is read by reflection.
        load(20001, activity, "2314");
        Field level = AdHandler.class.getDeclaredField("bidLevel");
        level.setAccessible(true);
        assertEquals("A3", level.get(ads.get(1)));
        assertEquals(0.0, ((BaseFunctionHandler) ads.get(1)).get().get(8016));
    }

    @Test
    public void serverBiddingCreatesTheAdWithTheHostsToken() {
        // With 8136 answered true, host's answer to 8137 is used as the ad's token, which the ad
        // then returns for 8147.
        answers.put(8136, true);
        answers.put(8137, "bid-token-1");
        load(20006, RuntimeEnvironment.getApplication(), "2015");
        assertEquals("bid-token-1", send(ads.get(0), 8147));
    }

    @Test
    public void expressBannerTakesTheHostsSizeInDp() {
        load(20001, activity, "2016", 20, 1, 8089, of(16, 4, 10, 320.5f, 9, 180f));
        View view = (View) send(ads.get(0), 6081);
        float dp = activity.getResources().getDisplayMetrics().density;
        // The expected sizes are 320 and 180 dp times the display density, cast to int; the width
        // is given as 320.5 under key 10.
        assertEquals((int) (320 * dp), view.getLayoutParams().width);
        assertEquals((int) (180 * dp), view.getLayoutParams().height);
    }

    @Test
    public void factoryThreadRunsItsRunnable() throws Exception {
        boolean[] ran = {false};
        Thread thread = new PriorityThreadFactory(new ThreadNamer() {
        }, "source", false).newThread(() -> ran[0] = true);
        thread.start();
        thread.join();
        // The factory's first thread is numbered 0 and its name includes the source name given.
        assertEquals("glide-source-thread-0", thread.getName());
        assertTrue(ran[0]);
    }
}
