/*
 * Exercises the player's media pieces and several dispatch tasks under Robolectric, one test per
 * area. The network check runs a local HttpServer on a free port. The session and
 * picture-in-picture checks advance the main looper's clock to drive their updates. The overlay,
 * pool and dispatch checks run TaskRunnable and ActionRunnable directly, each with the number that
 * selects a branch.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic.Sample;

import ad.flutter.bridge.AdManager;
import app.factory.PooledBufferSupplier;
import callbacks.MethodCallHandler;
import com.sun.net.httpserver.HttpServer;
import io.flutter.plugin.common.MethodChannel;
import overlay.OverlayHolder;
import pool.ItemPool;
import pool.PoolItem;
import pool.PoolItemState;
import pool.PoolItemTracker;
import pool.PoolRequest;
import uz.shs.better_player_plus.CacheWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The video player's pieces (data source, DRM, pre-cache, media session) and the overlay, pool and dispatch tasks. */
@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a newly set-up activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void httpSourceSendsItsUserAgentAndHeaders() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler records each request's User-Agent and X-Token headers, then sends a two-byte
        // body.
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestHeaders().getFirst("X-Token"));
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            DefaultHttpDataSource source = HttpSourceUtils.createHttpFactory("bkgf/1.0", Map.of("X-Token", "abc")).createDataSource();
            Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4");
            // open returns the length from the response, 2 here, so the request has completed
            // before the recorded headers are checked.
            assertEquals(2, source.open(new DataSpec(uri)));
            source.close();
        } finally {
            server.stop(0);
        }
        assertEquals(List.of("bkgf/1.0 abc"), seen);
        // isHttpUri accepts https, rejects file and returns false for null.
        assertTrue(HttpSourceUtils.isHttpUri(Uri.parse("https://a/b")));
        assertFalse(HttpSourceUtils.isHttpUri(Uri.parse("file:///a")));
        assertFalse(HttpSourceUtils.isHttpUri(null));
    }

    @Test
    public void drmIsTheFrameworksOrTheDummyAndTheProviderHasOneManager() throws Exception {
        // Clear-key gets a framework DRM object; the common PSSH scheme falls back to the dummy.
        assertTrue(new DrmProvider().acquireExoMediaDrm(C.CLEARKEY_UUID) instanceof FrameworkMediaDrm);
        // media3 refuses the common PSSH scheme, as a device refuses a scheme it lacks.
        assertTrue(new DrmProvider().acquireExoMediaDrm(C.COMMON_PSSH_UUID) instanceof DummyExoMediaDrm);
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager.Builder().build(new LocalMediaDrmCallback(new byte[0]));
        FixedDrmSessionManagerProvider provider = new FixedDrmSessionManagerProvider(manager);
        // The provider hands back the one manager it was built with, whatever the media item.
        assertSame(manager, provider.get(MediaItem.fromUri("a.mp4")));
        assertSame(manager, provider.get(MediaItem.fromUri("b.mp4")));
    }

    @Test
    public void preCacheCountsEachFurtherTenthOnceAProgressAndOldSamplesAreEvicted() {
        CacheWorker worker = new CacheWorker();
        // The listener is built for 1000 bytes and reports to the worker, whose d field is read
        // after each progress call.
        CacheProgressListener listener = new CacheProgressListener(1000, worker, "clip");
        int[] counts = new int[4];
        long[] cached = {50, 90, 120, 600};
        for (int i = 0; i < cached.length; i++) {
            listener.onProgress(1000, cached[i], 10);
            counts[i] = worker.d;
        }
        // 5 % passes 0 %, 9 % not yet 10 %, 12 % passes 10 %, 60 % counts only one more tenth.
        assertEquals("[1, 1, 2, 3]", Arrays.toString(counts));
        // Built with 1000 and the default clock: an empty deque evicts nothing, a sample 500 ms
        // old is kept and one 1500 ms old is evicted.
        CacheProgressListener eviction = new CacheProgressListener(1000, Clock.DEFAULT);
        long now = Clock.DEFAULT.elapsedRealtime();
        assertFalse(eviction.shouldEvictSample(new ArrayDeque<>()));
        assertFalse(eviction.shouldEvictSample(new ArrayDeque<>(List.of(new Sample(1, 1, now - 500)))));
        assertTrue(eviction.shouldEvictSample(new ArrayDeque<>(List.of(new Sample(1, 1, now - 1500)))));
    }

    @Test
    public void sessionShowsPlayingOrPausedAndLeavingPictureInPictureReleasesItAndStopsItsRefresh() {
        boolean[] playing = {true};
        // The proxy answers isPlaying from the array and every other method with 4200L, which the
        // session reports as the position.
        Player player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
                (proxy, method, args) -> method.getName().equals("isPlaying") ? playing[0] : (Object) 4200L);
        MediaSessionHolder holder = new MediaSessionHolder(player);
        MediaSessionCompat session = holder.setupMediaSession(activity);
        // Idling lets the first playback state be published.
        shadowOf(Looper.getMainLooper()).idle();
        PlaybackStateCompat state = session.getController().getPlaybackState();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state.getState());
        assertEquals(4200, state.getPosition());
        assertEquals(PlaybackStateCompat.ACTION_SEEK_TO, state.getActions());
        playing[0] = false;
        // After playing turns false, one second of looper time lets the refresh publish the paused
        // state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(PlaybackStateCompat.STATE_PAUSED, session.getController().getPlaybackState().getState());

        PictureInPictureHost host = new PictureInPictureHost(activity);
        // Entering picture-in-picture and advancing 300 ms lets the holder report that it is in
        // that mode, still with the same session.
        host.enterPictureInPicture(holder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(holder.isPictureInPicture());
        assertSame(session, holder.mediaSession);
        // Moving the task to the back leaves the mode: within 100 ms the holder drops its session,
        // the host clears its handler and check, and the updater is no longer queued.
        activity.moveTaskToBack(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(holder.isPictureInPicture());
        assertNull(holder.mediaSession);
        assertNull(host.pipHandler);
        assertNull(host.pipCheck);
        assertFalse(holder.handler.hasCallbacks(holder.updater));
    }

    @Test
    public void overlaySettingsComeFromPreferencesAndItsViewsGo() {
        OverlayHolder holder = new OverlayHolder(activity, activity);
        // Case 1 reads the overlay settings from preferences; with none stored they are radius 30,
        // opaque black and color mode off, and FLAG_SECURE stays clear.
        new TaskRunnable(holder, 1).run();
        assertEquals(30f, holder.getBlurRadius(), 0);
        assertEquals(0xFF000000, holder.getColorValue());
        assertFalse(holder.getColorOverlayMode());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // commit writes synchronously, so the next run reads the stored values.
        holder.preferences().edit().putBoolean("is_screenshot_on", true).putBoolean("is_color_overlay_mode_enabled", true)
                .putFloat("blur_radius", 12f).putInt("color_value", 0xFF00FF00).commit();
        new TaskRunnable(holder, 1).run();
        assertTrue(holder.getColorOverlayMode());
        assertFalse(holder.getImageOverlayMode());
        assertEquals(12f, holder.getBlurRadius(), 0);
        assertEquals(0xFF00FF00, holder.getColorValue());
        // With is_screenshot_on true the window gains FLAG_SECURE, and image mode reads false
        // while color mode is on.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        FrameLayout screen = new FrameLayout(activity);
        holder.setColorView(new View(activity));
        holder.setImageView(new ImageView(activity));
        screen.addView(holder.getColorView());
        screen.addView(holder.getImageView());
        // Case 2 removes the color view from its parent and clears the holder's reference; case 3
        // does the same for the image view, leaving the screen empty.
        new ActionRunnable(holder.getColorView(), holder, 2).run();
        assertNull(holder.getColorView());
        new ActionRunnable(holder.getImageView(), holder, 3).run();
        assertNull(holder.getImageView());
        assertEquals(0, screen.getChildCount());
    }

    @Test
    public void poolItemsChangeStateAndMoveToActiveKeepingOnlyPersistentKeys() {
        List<String> log = new ArrayList<>();
        ItemPool pool = new ItemPool();
        // old is active from the start, so its updates appear when later items move.
        PoolItem old = new PoolItem(() -> log.add("old updated"));
        pool.activeItems.add(old);
        PoolItem[] items = new PoolItem[2];
        for (int i = 0; i < 2; i++) {
            String key = i == 0 ? "once" : "kept";
            PoolItem item = items[i] = new PoolItem(() -> log.add(key + " updated"));
            // Only the request for kept (i == 1) is built with true; the state's callback logs the
            // item's state at that moment, null for a new item.
            PoolItemState state = new PoolItemState(new PoolRequest(key, i == 1), () -> log.add(key + " starts from " + item.state));
            // Case 4 installs the state on the item, and the callback has already seen the null
            // before it.
            new ActionRunnable(item, state, 4).run();
            assertSame(state, item.state);
            pool.pendingItems.add(item);
            pool.itemsByKey.put(key, item);
            // Case 5 moves the item from pending to active; afterwards itemsByKey keeps kept but
            // not once.
            new ActionRunnable(pool, item, 5).run();
        }
        assertEquals(Arrays.asList(old, items[0], items[1]), new ArrayList<>(pool.activeItems));
        assertTrue(pool.pendingItems.isEmpty());
        assertEquals(Map.of("kept", items[1]), pool.itemsByKey);
        // Each move updates the moved item, then the items already active.
        assertEquals(Arrays.asList("once starts from null", "once updated", "once updated", "old updated",
                "kept starts from null", "kept updated", "kept updated"), log.subList(0, 7));
        // The last two updates come in either order, so they are compared as a set.
        assertEquals(Set.of("old updated", "once updated"), Set.copyOf(log.subList(7, 9)));

        // The queue runs in order until a task becomes the active one.
        PoolItemTracker tracker = new PoolItemTracker();
        tracker.queue.add(new PoolItemTracker.QueuedTask(() -> log.add("first")));
        tracker.queue.add(new PoolItemTracker.QueuedTask(() -> tracker.activeTask = "second"));
        tracker.queue.add(new PoolItemTracker.QueuedTask(() -> log.add("third")));
        // Case 2 runs first and second; second sets activeTask, so the run stops and third stays
        // queued without logging.
        new TaskRunnable(tracker, 2).run();
        assertEquals("first", log.get(9));
        assertEquals(10, log.size());
        assertEquals(1, tracker.queue.size());
    }

    @Test
    public void dispatchersKeptBranches() {
        ImageView image = new ImageView(activity);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Case 28 sets the bitmap as the image view's drawable.
        new ActionRunnable(image, bitmap, 28).run();
        assertSame(bitmap, ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap());
        List<Object> events = new ArrayList<>();
        // The third function receives events; case 99 passes the string closed to it.
        AdManager manager = new AdManager((level, message, tag) -> null, () -> null, event -> {
            events.add(event);
            return null;
        });
        new ActionRunnable(manager, "closed", 99).run();
        assertEquals(List.of("closed"), events);
        boolean[] notImplemented = {false};
        // Case 7 answers the given result with notImplemented.
        new TaskRunnable(new MethodCallHandler(new MethodChannel.Result() {
            public void success(Object result) {}
            public void error(String code, String message, Object details) {}
            public void notImplemented() { notImplemented[0] = true; }
        }), 7).run();
        assertTrue(notImplemented[0]);
        // Cases 15 and 16 supply byte and char buffers of length 8192.
        assertEquals(8192, ((byte[]) new PooledBufferSupplier(15).get()).length);
        assertEquals(8192, ((char[]) new PooledBufferSupplier(16).get()).length);
    }
}
