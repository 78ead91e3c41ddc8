/*
 * Robolectric tests that start MainActivity with its Flutter engine and drive its method channels
 * from the Dart side. The helper call encodes a MethodCall with the standard codec and sends it
 * through the engine's DartExecutor. It then idles the main looper until a reply arrives, so each
 * assertion sees the decoded success value, the FlutterException of an error envelope, or a marker
 * for a null reply. The helper video gives a path one track through ShadowMediaExtractor, and
 * Videos answers the media store query, so audio extraction can be checked for plain paths,
 * content URIs and a video with no audio.
 */
package cn.ralmelix.bkgf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import pag.flutter.PagPlugin;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The media store's row of a video, as a provider on the device answers it. */
    public static class Videos extends ContentProvider {
        /**
         * The row has three values, and MatrixCursor rejects a row whose length differs from the
         * column count, so this only serves queries that project exactly three columns. The
         * Holiday.m4a name the extraction test expects comes from the second value.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"", "Holiday", "/sdcard/DCIM/holiday.mp4"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets a freshly set-up
     * activity and engine.
     */
    private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * The executor that call sends through, acting as the Dart end of each channel.
     */
    private final DartExecutor dart = app.get().getFlutterEngine().getDartExecutor();

    /** A Dart call: the success value, the error, or "not implemented". */
    private Object call(String channel, String method, Object args) throws InterruptedException {
        // One-slot array so the reply lambda can write its result. A null slot means no reply yet,
        // which is why a null binary reply is mapped to a non-null marker string.
        Object[] reply = new Object[1];
        dart.dartSend(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, args)), r -> {
            try {
                // A null reply comes back for a method the handler does not implement.
                // decodeEnvelope returns the success value or throws FlutterException for an error
                // envelope, which is stored instead.
                reply[0] = r == null ? "not implemented" : StandardMethodCodec.INSTANCE.decodeEnvelope(r);
            } catch (FlutterException e) {
                reply[0] = e;
            }
        });
        // Robolectric's main looper only runs queued work when idled, so it is idled each round,
        // and the sleep gives background work time to post. After 500 rounds of 10 ms, about five
        // seconds, the loop stops and the method returns null.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply[0];
    }

    /**
     * Gives the path a single track of the given MIME type with a four-byte sample, so a
     * MediaExtractor opened on that exact path string finds it. The same string must later be
     * passed as videoPath.
     */
    private static void video(String path, String mime) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mime);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[] {1, 2, 3, 4});
    }

    @Test
    public void appStartsWithItsChannelsAndPlugins() throws Exception {
        // After the wiring checks, the calls show that each of the three channels has a handler
        // that answers an unknown method with the not-implemented marker, rather than timing out
        // to null.
        assertTrue(app.get().getApplication() instanceof PrivacyApplication);
        assertTrue(app.get().getFlutterEngine().getPlugins().has(PagPlugin.class));
        assertEquals("not implemented", call("app", "anything", null));
        assertEquals("not implemented", call("app-android", "anything", null));
        assertEquals("not implemented", call("audio_extractor", "other", null));

        // newIntent must replace the activity's intent, so getIntent returns the same object
        // afterwards.
        Intent intent = new Intent("again");
        app.newIntent(intent);
        assertSame(intent, app.get().getIntent());
    }

    @Test
    public void audioIsExtractedIntoTheCache() throws Exception {
        // The upper-case .MOV extension is dropped and .m4a added, so clip.MOV yields clip.m4a in
        // the cache directory.
        video("/sdcard/clip.MOV", "audio/mp4a-latm");
        Map<?, ?> result = (Map<?, ?>) call("audio_extractor", "extractAudio", Collections.singletonMap("videoPath", "/sdcard/clip.MOV"));
        assertEquals("clip.m4a", result.get("fileName"));
        assertEquals(new File(app.get().getCacheDir(), "clip.m4a").getAbsolutePath(), result.get("audioPath"));
        assertTrue(new File((String) result.get("audioPath")).exists());

        // A content URI takes the media store's title; a numeric name becomes a timestamp name.
        Robolectric.setupContentProvider(Videos.class, "media");
        // setupContentProvider registers Videos under the media authority, which the external
        // video URI uses, so a query on this URI reaches Videos.
        String content = MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/42";
        video(content, "audio/mp4a-latm");
        assertEquals("Holiday.m4a", ((Map<?, ?>) call("audio_extractor", "extractAudio", Collections.singletonMap("videoPath", content))).get("fileName"));
        video("/sdcard/42", "audio/mp4a-latm");
        String numeric = (String) ((Map<?, ?>) call("audio_extractor", "extractAudio", Collections.singletonMap("videoPath", "/sdcard/42"))).get("fileName");
        // Only the pattern is checked, since the digits vary between runs; the assertion message
        // shows the actual name on failure.
        assertTrue(numeric, numeric.matches("extracted_video_\\d+\\.m4a"));
    }

    @Test
    public void videoWithoutAudioGivesExtractError() throws Exception {
        // The only track is video, so extraction returns an error envelope whose code and exact
        // message text are checked.
        video("/sdcard/silent.mp4", "video/avc");
        FlutterException e = (FlutterException) call("audio_extractor", "extractAudio", Collections.singletonMap("videoPath", "/sdcard/silent.mp4"));
        assertEquals("EXTRACT_ERROR", e.code);
        assertEquals("视频中没有音频轨道", e.getMessage());
    }
}
