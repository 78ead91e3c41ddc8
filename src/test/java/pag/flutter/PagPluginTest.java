/*
 * Drives the PAG plugin in a Robolectric-built MainActivity by sending messages on its
 * "dev.flutter.pigeon.pag_android." channels as Dart would, encoded and decoded with a subclass of
 * the plugin's own PagMessageCodec. send wraps the arguments in a list, idles the main looper so
 * the handler runs, and returns the first reply; call also requires a one-item success reply.
 * Instances travel as Tagged values of type 128 holding an id, so tests create views under ids
 * they choose and pass those references back. A static program hook on DartExecutor, cleared after
 * each test, lets one test see what the plugin sends to Dart.
 */
package pag.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ralmelix.bkgf.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libpag.PAGView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays the Dart side of the PAG plugin in the running app. */
@RunWith(RobolectricTestRunner.class)
public class PagPluginTest {
    /**
     * Every channel is this prefix plus API and method, e.g.
     * "dev.flutter.pigeon.pag_android.PagViewApi.play".
     */
    private static final String PREFIX = "dev.flutter.pigeon.pag_android.";

    /** A Dart-side value written with its own type byte: 128 is an instance id, 129 a scale mode. */
    static final class Tagged {
        final int type;
        final long value;

        Tagged(int type, long value) {
            this.type = type;
            this.value = value;
        }
    }

    /** Dart's codec: the plugin's, with instances as their ids. */
    static final PagMessageCodec DART = new PagMessageCodec() {
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            // A Tagged value goes out as its own type byte, then its value written by the base
            // codec with that value's standard type byte; readValueOfType mirrors this by calling
            // readValue after the 128.
            if (value instanceof Tagged) {
                stream.write(((Tagged) value).type);
                super.writeValue(stream, ((Tagged) value).value);
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Only type 128 comes back as a Tagged; any other type, 129 included, is left to the
            // plugin codec.
            return type == (byte) 128 ? new Tagged(128, (Long) readValue(buffer)) : super.readValueOfType(type, buffer);
        }
    };

    private ActivityController<MainActivity> app;
    private FlutterEngine engine;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the engine and the
        // plugin's channels exist before each test.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        engine = app.get().getFlutterEngine();
    }

    @After
    public void stop() {
        // Removes the hook set in droppedReferencesAreFinalizedAndTheManagerClears so later tests
        // do not inherit it.
        DartExecutor.program = null;
    }

    private List<?> send(String channel, Object... args) {
        List<Object> replies = new ArrayList<>();
        engine.getDartExecutor().dartSend(PREFIX + channel, DART.encodeMessage(Arrays.asList(args)),
                reply -> replies.add(DART.decodeMessage(reply)));
        // The handler runs only when the main looper is idled; get(0) below then expects a reply
        // to have arrived.
        shadowOf(Looper.getMainLooper()).idle();
        // A success reply decodes to a one-item list holding the result; an error reply has three
        // items, the first being the exception's class name, as the tests of loadAsset and
        // setScaleMode check.
        return (List<?>) replies.get(0);
    }

    /** The reply's result; fails on an error reply. */
    private Object call(String channel, Object... args) {
        List<?> reply = send(channel, args);
        // The message is the whole reply, so a failure shows the plugin's error.
        assertEquals(String.valueOf(reply), 1, reply.size());
        return reply.get(0);
    }

    private PlatformViewFactory factory() {
        return engine.getPlatformViewsController().getRegistry().getFactory("hebei.dev/PAGView");
    }

    static Tagged ref(long id) {
        return new Tagged(128, id);
    }

    /**
     * 16 little-endian bytes: 'P', 'A', 'G', 1, then the ints 8, width and height; pag(320, 240)
     * reads back as 320 wide and 240 high.
     */
    static byte[] pag(int width, int height) {
        return ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .put(new byte[] {'P', 'A', 'G', 1}).putInt(8).putInt(width).putInt(height).array();
    }

    @Test
    public void channelsAndViewFactoryComeWithTheEngineAndChannelsGoOnDetach() {
        List<String> channels = new ArrayList<>(Arrays.asList(
                "PigeonInternalInstanceManager.removeStrongReference", "PigeonInternalInstanceManager.clear",
                "PagCompositionApi.getWidth", "PagCompositionApi.getHeight",
                "PagFileApi.loadAsset", "PagFileApi.loadFile", "PagFileApi.loadBytes"));
        // Adds the 13 PagViewApi methods to the list.
        for (String m : "createView getComposition getProgress getRepeatCount getScaleMode isPlaying pause play setComposition setProgress setRepeatCount setScaleMode stop".split(" ")) {
            channels.add("PagViewApi." + m);
        }
        assertNotNull(factory());
        for (String channel : channels) {
            // With argument 0 some calls may fail, but any reply, error or not, shows a handler is
            // registered.
            assertNotNull(channel, send(channel, 0L));
        }
        // After destroy each channel replies null at once, within dartSend, since its handler is
        // gone.
        app.destroy();
        for (String channel : channels) {
            List<Object> replies = new ArrayList<>();
            engine.getDartExecutor().dartSend(PREFIX + channel, DART.encodeMessage(List.of(0L)), replies::add);
            assertNull(channel, replies.get(0));
        }
        // The cleanup task of the instance manager stopped with it (the framework's own pause of its
        // animators, a second after the window goes, runs first).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // A next task time of zero means nothing is left scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void loadsFilesAndBytesAndAnUnreadableAssetIsAnErrorReply() throws Exception {
        // loadBytes answers with a Tagged reference that the composition getters take as their
        // argument.
        Tagged bytes = (Tagged) call("PagFileApi.loadBytes", pag(320, 240));
        assertEquals(320L, call("PagCompositionApi.getWidth", bytes));
        assertEquals(240L, call("PagCompositionApi.getHeight", bytes));
        File file = File.createTempFile("anim", ".pag");
        file.deleteOnExit();
        Files.write(file.toPath(), pag(64, 32));
        // The reference from loadFile goes straight into getHeight; 32 is the height given to
        // pag(64, 32).
        assertEquals(32L, call("PagCompositionApi.getHeight", call("PagFileApi.loadFile", file.getPath())));
        // Load gives null; the API declares a PAGFile, so Dart gets an error.
        List<?> reply = send("PagFileApi.loadAsset", "missing.pag");
        assertEquals(3, reply.size());
        assertEquals("NullPointerException", reply.get(0));
    }

    @Test
    public void dartControlsAView() {
        Tagged view = ref(1);
        // createView registers the view under the id Dart chose and returns nothing; ref(1) then
        // refers to it.
        assertNull(call("PagViewApi.createView", 1L));
        Tagged file = (Tagged) call("PagFileApi.loadBytes", pag(8, 8));
        call("PagViewApi.setComposition", view, file);
        // Only ids are compared, since each reply decodes to a new Tagged.
        assertEquals(file.value, ((Tagged) call("PagViewApi.getComposition", view)).value);
        call("PagViewApi.play", view);
        assertEquals(true, call("PagViewApi.isPlaying", view));
        call("PagViewApi.setProgress", view, 0.5);
        assertEquals(0.5, call("PagViewApi.getProgress", view));
        call("PagViewApi.pause", view);
        assertEquals(false, call("PagViewApi.isPlaying", view));
        call("PagViewApi.stop", view);
        // stop brings the progress back from 0.5 to 0.0.
        assertEquals(0.0, call("PagViewApi.getProgress", view));
        call("PagViewApi.setRepeatCount", view, 3L);
        assertEquals(3L, call("PagViewApi.getRepeatCount", view));
        // A scale mode outside 0..3 decodes to null: an error reply.
        assertEquals(3, send("PagViewApi.setScaleMode", view, new Tagged(129, 7)).size());
        // With a null composition, play leaves isPlaying false.
        call("PagViewApi.setComposition", view, null);
        call("PagViewApi.play", view);
        assertEquals(false, call("PagViewApi.isPlaying", view));
    }

    @Test
    public void droppedReferencesAreFinalizedAndTheManagerClears() {
        call("PagViewApi.createView", 1L);
        call("PagViewApi.createView", 2L);
        List<Object> finalized = new ArrayList<>();
        // From here on the plugin's messages to Dart reach this lambda, which records only
        // removeStrongReference ones.
        DartExecutor.program = (channel, message, reply) -> {
            if (channel.equals(PREFIX + "PigeonInternalInstanceManager.removeStrongReference")) {
                finalized.add(DART.decodeMessage(message));
            }
        };
        // Dropping Dart's strong reference to view 1 lets it be collected; the plugin then reports
        // id 1 back on the same channel, as the final assertion expects.
        assertNull(call("PigeonInternalInstanceManager.removeStrongReference", 1L));
        // System.gc() is only a request, so up to 20 rounds each run 3 seconds of looper tasks
        // until the report arrives.
        for (int i = 0; i < 20 && finalized.isEmpty(); i++) {
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertEquals(List.of(List.of(1L)), finalized);
        // View 2 is still known, so the factory builds it before clear.
        factory().create(app.get(), 0, 2L);
        assertNull(call("PigeonInternalInstanceManager.clear"));
        // After clear id 2 is unknown and the factory throws.
        assertThrows(IllegalStateException.class, () -> factory().create(app.get(), 0, 2L));
    }

    @Test
    public void theFactoryShowsADartCreatedView() {
        call("PagViewApi.createView", 5L);
        // The id reaches the factory here as an int and at the clear test as a long; both find the
        // view.
        PlatformView view = factory().create(app.get(), 0, 5);
        assertTrue(view instanceof PagViewWrapper);
        assertTrue(view.getView() instanceof PAGView);
        // Id 6 was never created, so the factory throws.
        assertThrows(IllegalStateException.class, () -> factory().create(app.get(), 1, 6L));
    }

    @Test
    public void scaleModeIsType129BothWays() {
        Tagged view = ref(1);
        call("PagViewApi.createView", 1L);
        call("PagViewApi.setScaleMode", view, ScaleMode.ZOOM);
        List<ByteBuffer> replies = new ArrayList<>();
        engine.getDartExecutor().dartSend(PREFIX + "PagViewApi.getScaleMode", DART.encodeMessage(List.of(view)), replies::add);
        // A one-item list, then the type byte.
        assertEquals((byte) 129, replies.get(0).get(2));
        assertEquals(List.of(ScaleMode.ZOOM), DART.decodeMessage(replies.get(0)));
    }
}
