package request;

import android.content.Context;
import android.util.SparseArray;

import java.util.Map;

import params.ParamReader;

/**
 * The Kuaishou adapter's slot config, from the load message (8424): the slot table, its size and
 * play table (8089), and the extra table (8443 of that). Keys: slot 8007 slot id; size 13 ad count,
 * 1 and 2 width and height in px, 10 and 9 width and height in dp (floats, as the GDT adapter reads
 * them), 4 muted, 5 orientation (2 landscape), 6 config feed, 7 banner style (1 banner, 2 express
 * feed, 3 native); extra 8449 the media extras (e.g. "gm_query_info", "ksEnableRotate").
 */
public final class AdRequestParams {
    public SparseArray primaryParams;
    public SparseArray secondaryParams;
    public SparseArray extraParams;

    public String getSlotId() {
        return primaryParams != null ? (String) ParamReader.readOrDefault(primaryParams.get(8007), String.class, null) : null;
    }

    public int getAdCount() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(13), Integer.class, 1) : 1;
    }

    public int getWidthPx() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(1), Integer.class, 0) : 0;
    }

    public int getHeight() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(2), Integer.class, 0) : 0;
    }

    public float getWidthDp() {
        return secondaryParams != null ? (Float) ParamReader.readOrDefault(secondaryParams.get(10), Float.class, 0f) : 0f;
    }

    public float getHeightDp() {
        return secondaryParams != null ? (Float) ParamReader.readOrDefault(secondaryParams.get(9), Float.class, 0f) : 0f;
    }

    /** A size in px: the px value, else the dp value at the context's density, rounded (0 for neither). */
    public static int toPx(Context context, int px, float dp) {
        return px != 0 ? px : (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public boolean isMuted() {
        return secondaryParams != null && (Boolean) ParamReader.readOrDefault(secondaryParams.get(4), Boolean.class, false);
    }

    public int getOrientation() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(5), Integer.class, 0) : 0;
    }

    public boolean isConfigFeed() {
        return secondaryParams != null && (Boolean) ParamReader.readOrDefault(secondaryParams.get(6), Boolean.class, false);
    }

    public int getBannerStyle() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(7), Integer.class, 1) : 1;
    }

    public Map<String, Object> extras() {
        return extraParams != null ? (Map<String, Object>) ParamReader.readOrDefault(extraParams.get(8449), Map.class, null) : null;
    }
}
