/*
 * Checks two helpers of Api30Impl under Robolectric. The exit-reason lookup must return what the
 * shadow activity manager recorded. The trash request must reach the media authority as a provider
 * call. The nested provider is registered under MediaStore.AUTHORITY, so the resolver routes the
 * call to it, and it keeps the method and extras it got for the test to inspect.
 */
package androidx.window.embedding;

import static org.junit.Assert.*;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
public class Api30ImplTest {

    @Test
    public void exitReasonsListRecordedExits() {
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow records a single crash exit, so the helper's list must hold exactly that
        // entry, with REASON_CRASH.
        Shadows.shadowOf(manager).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setReason(ApplicationExitInfo.REASON_CRASH).build());
        List exits = Api30Impl.getHistoricalProcessExitReasons(manager);
        assertEquals(1, exits.size());
        assertEquals(ApplicationExitInfo.REASON_CRASH, ((ApplicationExitInfo) exits.get(0)).getReason());
    }

    /** Stands in for the media provider: records the call and answers with a PendingIntent. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Both fields stay null until the resolver delivers a call.
         */
        String method;
        Bundle extras;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            this.method = method;
            this.extras = extras;
            Bundle result = new Bundle();
            // FLAG_IMMUTABLE is set because recent platform levels reject a PendingIntent created
            // without a mutability flag.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the other operations go unused
         * here and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void trashRequestAsksProviderToTrash() {
        MediaProvider provider = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.parse("content://media/external/images/media/1"));
        // For one image URI the request must be non-null, the provider must have seen
        // create_trash_request, and its content_values must set IS_TRASHED to 1.
        assertNotNull(Api30Impl.createTrashRequest(RuntimeEnvironment.getApplication().getContentResolver(), uris));
        assertEquals("create_trash_request", provider.method);
        ContentValues values = provider.extras.getParcelable("content_values");
        assertEquals(1, (int) values.getAsInteger(MediaStore.MediaColumns.IS_TRASHED));
    }
}
