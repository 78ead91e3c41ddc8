/*
 * Drives the image compression plugin through the activity's Flutter engine as Dart would, by
 * encoding a compressWithList call onto its channel and decoding the reply envelope. Source images
 * are generated 400x200 JPEGs with a chosen EXIF orientation. The tests check the decoded size,
 * the format signature, that lower quality shrinks the output, that autorotation swaps the asked
 * sides, and that bad input gives null.
 */
package calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import cn.ralmelix.bkgf.MainActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** compressWithList as Dart calls it: [bytes, minWidth, minHeight, quality, rotate, autoCorrectionAngle, format, keepExif, inSampleSize]. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressTest {
    /**
     * JUnit makes a fresh instance per test, so each test gets its own activity and engine.
     */
    private final MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Object compress(byte[] image, int width, int height, int quality, boolean autoRotate, int format) throws Exception {
        // The slot starts as this test object rather than null, because null is itself a valid
        // decoded result; the loop waits until the slot changes.
        Object[] reply = {this};
        app.getFlutterEngine().getDartExecutor().dartSend("flutter_image_compress",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("compressWithList",
                        Arrays.asList(image, width, height, quality, 0, autoRotate, format, false, 1))),
                bytes -> reply[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(bytes));
        // Waits about ten seconds at most, idling the main looper after each pause so replies
        // posted there run.
        for (int i = 0; i < 1000 && reply[0] == this; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    /** 400x200, as JPEG with the given EXIF orientation. */
    private static byte[] image(int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.setPixel(10, 10, Color.RED);
        // ExifInterface edits the orientation in a file, so the JPEG goes through a temp file
        // before its bytes are read back.
        File file = File.createTempFile("image", ".jpg");
        try (var out = Files.newOutputStream(file.toPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // saveAttributes rewrites the file, so the bytes are read only after it.
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    private static Bitmap decode(Object bytes) {
        return BitmapFactory.decodeByteArray((byte[]) bytes, 0, ((byte[]) bytes).length);
    }

    @Test
    public void compressesToTheAskedSizeFormatAndQuality() throws Exception {
        byte[] source = image(ExifInterface.ORIENTATION_NORMAL);
        // JPEG (0), PNG (1) and WebP (3); the sizes are those asked.
        for (int format : new int[] {0, 1, 3}) {
            // The orientation is normal, so autorotation changes nothing and only the scaling to
            // 200x100 shows.
            Bitmap out = decode(compress(source, 200, 100, 90, true, format));
            assertEquals(200, out.getWidth());
            assertEquals(100, out.getHeight());
        }
        byte[] jpeg = (byte[]) compress(source, 200, 100, 90, false, 0);
        // 0xFF 0xD8 is the JPEG start-of-image marker; masking with 0xFF reads the signed bytes as
        // unsigned.
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);
        assertTrue(((byte[]) compress(source, 200, 100, 5, false, 0)).length < jpeg.length);
        // The PNG signature is 0x89 then "PNG"; a WebP file is RIFF, a four-byte size, then "WEBP"
        // at offset 8.
        assertEquals('P', ((byte[]) compress(source, 200, 100, 90, false, 1))[1]);
        assertEquals("WEBP", new String((byte[]) compress(source, 200, 100, 90, false, 3), 8, 4, "US-ASCII"));
    }

    @Test
    public void autoRotationTurnsTheImageAndSwapsTheSides() throws Exception {
        // Asked 100x200 upright: the sides are swapped to 200x100 for the stored 400x200 image, which
        // is then turned upright. Without the swap it would come out 200x400, unturned 200x100.
        Bitmap at90 = decode(compress(image(ExifInterface.ORIENTATION_ROTATE_90), 100, 200, 90, true, 0));
        Bitmap at270 = decode(compress(image(ExifInterface.ORIENTATION_ROTATE_270), 100, 200, 90, true, 0));
        for (Bitmap out : new Bitmap[] {at90, at270}) {
            assertEquals(100, out.getWidth());
            assertEquals(200, out.getHeight());
        }
    }

    @Test
    public void anUnknownFormatOrBytesThatAreNoImageReplyNull() throws Exception {
        // Format 2 and bytes that decode to no image must both give a null success result.
        assertNull(compress(image(ExifInterface.ORIENTATION_NORMAL), 200, 100, 90, true, 2));
        assertNull(compress("no image".getBytes("US-ASCII"), 200, 100, 90, true, 0));
    }
}
