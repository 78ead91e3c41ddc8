/*
 * Turns integer-keyed SparseArrays into typed settings through ParamReader.readOrDefault, and each
 * getter supplies its own fallback. ids backs the app key and the event factory. settings backs
 * flags that are read either directly or from the SparseArray returned by a function stored under
 * 8311 or 8312. Function-based getters build a fresh parameter array, fill it with
 * AdEventFactory.fill, call the function, and read the key only if the result is a SparseArray.
 * mode selects a switch branch, and applySettings is the only method whose branches differ. The
 * constructor sets only mode, so every array field starts null.
 */
package config;

import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import events.AdEventFactory;
import params.ParamReader;
import size.DoubleSize;

/**
 * Reads settings from three optional SparseArrays, through ParamReader in every mode. Several flags
 * and both lists come from a SparseArray returned
 * by the function stored under 8311.
 */
public final class SettingsReader {

    /**
     * Chooses the switch branch. Outside applySettings, both branches of every switch compute the
     * same result.
     */
    public final int mode;

    /**
     * Source for hasSettings, getAppKey and getEventFactory; null and empty are both treated as no
     * settings.
     */
    public SparseArray ids;
    /**
     * Source for every flag, the size and both lists. When it is null, each getter returns its
     * fallback without calling any stored function.
     */
    public SparseArray settings;
    public SparseArray extraSettings;

    public SettingsReader(int mode) {
        this.mode = mode;
    }

    /**
     * Needs at least one entry, so an empty non-null ids makes getAppKey and getEventFactory
     * return null, just as a null ids does.
     */
    public final boolean hasSettings() {
        switch (mode) {
            case 0:
                return ids != null && ids.size() > 0;
            default:
                return ids != null && ids.size() > 0;
        }
    }

    /**
     * Reads key 3 of ids as a String. Gives null when ids is null or empty, or when the entry is
     * absent.
     */
    public String getAppKey() {
        return hasSettings() ? (String) ParamReader.readOrDefault(ids.get(3), String.class, null) : null;
    }

    /**
     * Reads key 8300 of ids and converts it with ParamReader.asFunction. Returns null without
     * touching ids when hasSettings is false.
     */
    public final Function getEventFactory() {
        switch (mode) {
            case 0:
                return hasSettings() ? ParamReader.asFunction(ParamReader.readOrDefault(ids.get(8300), Object.class, null)) : null;
            default:
                return hasSettings() ? ParamReader.asFunction(ParamReader.readOrDefault(ids.get(8300), Object.class, null)) : null;
        }
    }

    /**
     * Always uses ParamReader. Gives null when settings is null, when no function is stored, or
     * when the function returns something other than a SparseArray. Missing dimensions become 0.0.
     */
    public DoubleSize getSize() {
        if (settings != null) {
            Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8312), Object.class, null));
            if (f != null) {
                // A new parameter array is built and filled on every call, so nothing from an
                // earlier call carries into this one.
                SparseArray param = new SparseArray<>();
                AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                // The stored function runs on each getSize call and nothing is cached, so repeated
                // calls repeat its work.
                Object result = f.apply(param);
                if (result instanceof SparseArray) {
                    SparseArray outputSparseArray = (SparseArray) result;
                    // Example: a result holding only 8481 = 320.0 gives DoubleSize(320.0, 0.0).
                    double width = (Double) ParamReader.readOrDefault(outputSparseArray.get(8481), Double.class, 0.0);
                    double height = (Double) ParamReader.readOrDefault(outputSparseArray.get(8482), Double.class, 0.0);
                    return new DoubleSize(width, height);
                }
            }
        }
        return null;
    }

    /**
     * Three outcomes: a null settings gives true, settings without 8026 gives false, and otherwise
     * the stored value is returned. A missing array and a missing entry are not treated alike.
     */
    public boolean isEnabled() {
        return settings != null ? (Boolean) ParamReader.readOrDefault(settings.get(8026), Boolean.class, Boolean.FALSE) : true;
    }

    /**
     * Reads 8478 from the result of the 8311 function. Falls back to true when settings is null,
     * nothing is stored under 8311, or the function returns a non-SparseArray. Falls back to false
     * when the returned array lacks 8478.
     */
    public final boolean isCheckEnabled() {
        switch (mode) {
            case 0:
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            SparseArray outputSparseArray = (SparseArray) result;
                            return (Boolean) ParamReader.readOrDefault(outputSparseArray.get(8478), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return true;
            default:
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            SparseArray outputSparseArray = (SparseArray) result;
                            return (Boolean) ParamReader.readOrDefault(outputSparseArray.get(8478), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return true;
        }
    }

    /**
     * Same fallbacks as isCheckEnabled, but it reads 8028 and always uses ParamReader.
     */
    public boolean isTrackingEnabled() {
        if (settings != null) {
            Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
            if (f != null) {
                SparseArray param = new SparseArray<>();
                AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                Object result = f.apply(param);
                if (result instanceof SparseArray) {
                    SparseArray outputSparseArray = (SparseArray) result;
                    return (Boolean) ParamReader.readOrDefault(outputSparseArray.get(8028), Boolean.class, Boolean.FALSE);
                }
            }
        }
        return true;
    }

    /**
     * Reads 8480 straight from settings, with no function call. Gives true when settings is null
     * and false when the entry is missing.
     */
    public final boolean isPreloadEnabled() {
        switch (mode) {
            case 0:
                return settings != null ? (Boolean) ParamReader.readOrDefault(settings.get(8480), Boolean.class, Boolean.FALSE) : true;
            default:
                return settings != null ? (Boolean) ParamReader.readOrDefault(settings.get(8480), Boolean.class, Boolean.FALSE) : true;
        }
    }

    /**
     * Reads 8027 from the result of the 8311 function. Unlike isCheckEnabled and
     * isTrackingEnabled, every fallback here is false, so a null settings array gives false.
     */
    public final boolean isConvertEnabled() {
        switch (mode) {
            case 0:
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            SparseArray outputSparseArray = (SparseArray) result;
                            return (Boolean) ParamReader.readOrDefault(outputSparseArray.get(8027), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return false;
            default:
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            SparseArray outputSparseArray = (SparseArray) result;
                            return (Boolean) ParamReader.readOrDefault(outputSparseArray.get(8027), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Always uses ParamReader. Gives an empty LinkedList when nothing can be read, but null
     * when the function result lacks the entry, so callers must check for null.
     */
    public List getWhiteList() {
        if (settings != null) {
            Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
            if (f != null) {
                SparseArray param = new SparseArray<>();
                AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                Object result = f.apply(param);
                if (result instanceof SparseArray) {
                    SparseArray outputSparseArray = (SparseArray) result;
                    return (List) ParamReader.readOrDefault(outputSparseArray.get(8476), List.class, null);
                }
            }
        }
        // Returns a new list on each call, so a caller can change it without affecting later
        // calls.
        return new LinkedList<>();
    }

    /**
     * Mirror of getWhiteList on key 8477, with the same split between an empty list and null.
     */
    public List getBlackList() {
        if (settings != null) {
            Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
            if (f != null) {
                SparseArray param = new SparseArray<>();
                AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                Object result = f.apply(param);
                if (result instanceof SparseArray) {
                    SparseArray outputSparseArray = (SparseArray) result;
                    return (List) ParamReader.readOrDefault(outputSparseArray.get(8477), List.class, null);
                }
            }
        }
        return new LinkedList<>();
    }

    /**
     * Reads every setting in a fixed order. Mode 0 does the size, list and tracking lookups inline
     * so they go through ParamReader. The other branch calls getSize, getWhiteList, getBlackList
     * and isTrackingEnabled, which always use ParamReader.
     */
    public final void applySettings() {
        switch (mode) {
            // Mode 0 expands the size, list and tracking reads inline instead of calling getSize,
            // getWhiteList, getBlackList and isTrackingEnabled. Its key order matches the default
            // branch step for step.
            case 0: {
                if (settings != null) {
                    boolean o2 = (Boolean) ParamReader.readOrDefault(settings.get(8024), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    // Same lookup as getSize. With settings present and a function under 8312,
                    // that function runs once here.
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8312), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            SparseArray outputSparseArray = (SparseArray) result;
                            double width = (Double) ParamReader.readOrDefault(outputSparseArray.get(8481), Double.class, 0.0);
                            double height = (Double) ParamReader.readOrDefault(outputSparseArray.get(8482), Double.class, 0.0);
                        }
                    }
                }
                // The default branch reads 8026 inline at this step, while this branch calls
                // isEnabled, which reads the same key.
                isEnabled();
                if (settings != null) {
                    boolean o4 = (Boolean) ParamReader.readOrDefault(settings.get(8023), Boolean.class, Boolean.FALSE);
                }
                // First of five steps in this pass that run the function under 8311; the others
                // are the whitelist, blacklist, isCheckEnabled and tracking steps. A stored
                // function is therefore invoked five times per applySettings call.
                isConvertEnabled();
                if (settings != null) {
                    String o5 = (String) ParamReader.readOrDefault(settings.get(8484), String.class, null);
                }
                isPreloadEnabled();
                if (settings != null) {
                    String o6 = (String) ParamReader.readOrDefault(settings.get(8487), String.class, null);
                }
                if (settings != null) {
                    boolean o7 = (Boolean) ParamReader.readOrDefault(settings.get(8025), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    boolean o8 = (Boolean) ParamReader.readOrDefault(settings.get(8479), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    String o9 = (String) ParamReader.readOrDefault(settings.get(8485), String.class, null);
                }
                // Starts as an empty LinkedList. With no settings, no function, or a
                // non-SparseArray result, the list stays empty rather than null, as in
                // getWhiteList.
                List whiteList = new LinkedList<>();
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            whiteList = (List) ParamReader.readOrDefault(((SparseArray) result).get(8476), List.class, null);
                        }
                    }
                }
                // Objects.toString turns a null list into the text "null" instead of throwing. A
                // result lacking 8476 leaves whiteList null, which is why the loop below is
                // guarded.
                Objects.toString(whiteList);
                // The for-each casts each element to String, so a list holding any other type
                // throws ClassCastException here.
                if (whiteList != null) {
                    // each entry is expected to be a String
                    for (String entry : (List<String>) whiteList) {}
                }
                // Same steps as the whitelist, on key 8477.
                List blackList = new LinkedList<>();
                if (settings != null) {
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            blackList = (List) ParamReader.readOrDefault(((SparseArray) result).get(8477), List.class, null);
                        }
                    }
                }
                Objects.toString(blackList);
                if (blackList != null) {
                    for (String entry : (List<String>) blackList) {}
                }
                if (settings != null) {
                    String o10 = (String) ParamReader.readOrDefault(settings.get(8486), String.class, null);
                }
                // isPreloadEnabled runs twice per pass in both branches, here and after
                // isConvertEnabled, and both calls read the same settings array.
                isCheckEnabled();
                isPreloadEnabled();
                if (settings != null) {
                    // Inline form of isTrackingEnabled, reading 8028 from the result of the 8311
                    // function.
                    Function f = ParamReader.asFunction(ParamReader.readOrDefault(settings.get(8311), Object.class, null));
                    if (f != null) {
                        SparseArray param = new SparseArray<>();
                        AdEventFactory.fill(-99999986, param, -99999987, -99999985, SparseArray.class);
                        Object result = f.apply(param);
                        if (result instanceof SparseArray) {
                            boolean trackingEnabled = (Boolean) ParamReader.readOrDefault(((SparseArray) result).get(8028), Boolean.class, Boolean.FALSE);
                        }
                    }
                }
                if (settings != null) {
                    boolean o11 = (Boolean) ParamReader.readOrDefault(settings.get(8549), Boolean.class, Boolean.FALSE);
                }
                return;
            }
            default: {
                if (settings != null) {
                    boolean o2 = (Boolean) ParamReader.readOrDefault(settings.get(8024), Boolean.class, Boolean.FALSE);
                }
                // getSize builds its own parameter array and runs the 8312 function, the same work
                // mode 0 does inline.
                getSize();
                if (settings != null) {
                    // Same key as isEnabled, but here a null settings skips the read instead of
                    // yielding true.
                    boolean enabled = (Boolean) ParamReader.readOrDefault(settings.get(8026), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    boolean o4 = (Boolean) ParamReader.readOrDefault(settings.get(8023), Boolean.class, Boolean.FALSE);
                }
                isConvertEnabled();
                if (settings != null) {
                    String o5 = (String) ParamReader.readOrDefault(settings.get(8484), String.class, null);
                }
                isPreloadEnabled();
                if (settings != null) {
                    String o6 = (String) ParamReader.readOrDefault(settings.get(8487), String.class, null);
                }
                if (settings != null) {
                    boolean o7 = (Boolean) ParamReader.readOrDefault(settings.get(8025), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    boolean o8 = (Boolean) ParamReader.readOrDefault(settings.get(8479), Boolean.class, Boolean.FALSE);
                }
                if (settings != null) {
                    String o9 = (String) ParamReader.readOrDefault(settings.get(8485), String.class, null);
                }
                // getWhiteList gives an empty list when nothing can be read, and null when the
                // function's result lacks 8476. The null check below covers the second case.
                List whiteList = getWhiteList();
                Objects.toString(whiteList);
                if (whiteList != null) {
                    // each entry is expected to be a String
                    for (String entry : (List<String>) whiteList) {}
                }
                List blackList = getBlackList();
                Objects.toString(blackList);
                if (blackList != null) {
                    for (String entry : (List<String>) blackList) {}
                }
                if (settings != null) {
                    String o10 = (String) ParamReader.readOrDefault(settings.get(8486), String.class, null);
                }
                isCheckEnabled();
                isPreloadEnabled();
                // Fifth run of the 8311 function in this branch, after isConvertEnabled, both
                // lists and isCheckEnabled.
                isTrackingEnabled();
                if (settings != null) {
                    boolean o11 = (Boolean) ParamReader.readOrDefault(settings.get(8549), Boolean.class, Boolean.FALSE);
                }
                return;
            }
        }
    }

}
