/*
 * Static wrappers for two Android 11 (API 30) platform calls.
 */
package androidx.window.embedding;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public abstract class Api30Impl
{
    public static List getHistoricalProcessExitReasons(ActivityManager manager) {
        // A null package, pid 0 and max 0 ask for the caller's own package, all its processes and
        // no limit on the number of records.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }
    
    public static PendingIntent createTrashRequest(ContentResolver resolver, ArrayList list)
    {
        // True asks to move the listed media to the trash. The returned PendingIntent must be
        // launched to get the user's consent.
        return MediaStore.createTrashRequest(resolver, list, true);
    }
}
