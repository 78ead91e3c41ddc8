/*
 * Reads ad-slot and video settings out of three optional SparseArrays through
 * ParamReader.readOrDefault, and each getter has its own fallback. Getters on primaryParams first
 * require hasPrimaryParams, so an empty array counts as missing. Getters on secondaryParams and
 * extraParams check only for null. The map under extra 8449 feeds the duration and video option
 * getters, which look up fixed string keys in it.
 */
package config;

import android.util.SparseArray;

import java.util.Map;

import params.ParamReader;

public final class VideoConfig {

    /**
     * The three arrays are public and never set by this class.
     */
    public SparseArray primaryParams;
    public SparseArray secondaryParams;
    public SparseArray extraParams;

    /**
     * Null and empty both count as absent, so each primary getter then returns its default without
     * reading.
     */
    public final boolean hasPrimaryParams() {
        return primaryParams != null && primaryParams.size() > 0;
    }

    public final String getSourceId() {
        return hasPrimaryParams() ? (String) ParamReader.readOrDefault(this.primaryParams.get(8007), String.class, null) : null;
    }

    /**
     * Note the two fallbacks: 1 when secondaryParams is null, but 0 when it exists without key 13.
     */
    public final int getSlotCount() {
        SparseArray params = this.secondaryParams;
        if (params != null) {
            return (Integer) ParamReader.readOrDefault(params.get(13), Integer.class, 0);
        }
        return 1;
    }

    public final int getTimeout() {
        return hasPrimaryParams() ? (Integer) ParamReader.readOrDefault(primaryParams.get(8094), Integer.class, Integer.valueOf(0)) : 0;
    }

    public final float getWidth() {
        SparseArray p = this.secondaryParams;
        return p != null ? (Float) ParamReader.readOrDefault(p.get(10), Float.class, Float.valueOf(0.0F)) : 0.0F;
    }

    /**
     * Null when extraParams is null or holds no Map under 8449. The three getters below treat null
     * as having no extras.
     */
    public final Map getMediaExtras() {
        SparseArray p = this.extraParams;
        return p != null ? (Map) ParamReader.readOrDefault(p.get(8449), Map.class, null) : null;
    }

    /**
     * Only an Integer value counts. A Long or a String under the key gives 0, as does a missing
     * map.
     */
    public final int getMaxVideoDuration() {
        Map m = getMediaExtras();
        if (m != null) {
            Object o = m.get("key_gdt_max_video_duration");
            if (o instanceof Integer) {
                return (Integer) o;
            }
        }
        return 0;
    }

    public final int getMinVideoDuration() {
        Map m = getMediaExtras();
        if (m != null) {
            Object o = m.get("key_gdt_min_video_duration");
            if (o instanceof Integer) {
                return (Integer) o;
            }
        }
        return 0;
    }

    /**
     * Returns the raw value of any type, or null when the map or the key is absent.
     */
    public final Object getVideoOption() {
        Map m = getMediaExtras();
        if (m != null) {
            return m.get("key_gdt_video_option");
        }
        return null;
    }

    public final int getVideoWidth() {
        return hasPrimaryParams() ? (Integer) ParamReader.readOrDefault(primaryParams.get(8085), Integer.class, Integer.valueOf(0)) : 0;
    }

    public final int getRewardAmount() {
        SparseArray p = this.extraParams;
        return p != null ? (Integer) ParamReader.readOrDefault(p.get(8453), Integer.class, Integer.valueOf(0)) : 0;
    }

    /**
     * There are two empty results: "" when extraParams is null, and null when it lacks 8452.
     * Callers must handle both.
     */
    public final String getRewardName() {
        SparseArray p = this.extraParams;
        return p != null ? (String) ParamReader.readOrDefault(p.get(8452), String.class, null) : "";
    }

    /**
     * Same split as getRewardName: "" without secondaryParams, null without the entry.
     */
    public final String getSessionId() {
        SparseArray p = this.secondaryParams;
        return p != null ? (String) ParamReader.readOrDefault(p.get(15), String.class, null) : "";
    }

    /**
     * Short-circuit evaluation skips the read when primaryParams is missing or empty, giving
     * false.
     */
    public final boolean isAutoPlay() {
        return hasPrimaryParams() && (Boolean) ParamReader.readOrDefault(primaryParams.get(8033), Boolean.class, Boolean.FALSE);
    }


    /** The slot's ad type (secondary 16); 4 is a native slot that a banner loads as native ads. */
    public final int getAdType() {
        return secondaryParams != null ? (Integer) ParamReader.readOrDefault(secondaryParams.get(16), Integer.class, 0) : 0;
    }

    /** How a native slot renders (primary 20): 1 express, 2 self-rendered. */
    public final int getOriginType() {
        return hasPrimaryParams() ? (Integer) ParamReader.readOrDefault(primaryParams.get(20), Integer.class, 0) : 0;
    }
}
