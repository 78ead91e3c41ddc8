package cn.ralmelix.bkgf;

import android.app.Application;
import android.media.MediaFormat;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The app's start: Robolectric creates the Application (and the activity) as Android does, then
 * each line of the steps file plays the Dart side, the mediation SDK or a library's caller.
 * Run: mvn -q test -Dtest=AppMain -Dsteps=examples/app.steps
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {
    private final PrintStream out = System.out;
    private final List<Object> results = new ArrayList<>();
    private final List<Object> ads = new ArrayList<>();
    private Application app;

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("steps", "examples/app.steps");
        start();
        for (String line : Files.readAllLines(Paths.get(steps))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            out.println("> " + line);
            try {
                step(line);
            } catch (InvocationTargetException e) {
                out.println("error: " + e.getCause());
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
    }

    /** Starts the app as Android does. */
    void start() {
        app = RuntimeEnvironment.getApplication();
        out.println("started " + app.getClass().getName());
    }

    /** Splits a step into its words; the last one (JSON) may hold spaces. */
    void step(String line) throws Exception {
        String kind = line.split("\\s+", 2)[0];
        int words = kind.equals("host") ? 5 : kind.equals("message") ? 3 : 4;
        String[] w = line.split("\\s+", words);
        switch (kind) {
            case "call": call(w); break;
            case "host": host(w); break;
            case "ad": ad(w); break;
            case "media": media(w); break;
            default: out.println("unknown step " + w[0]);
        }
    }

    // ---- library calls -------------------------------------------------------------------

    void call(String[] w) throws Exception {
        String rest = w.length > 3 ? w[3] : "[]";
        JSONArray json = new JSONArray(rest);
        Object[] args = new Object[json.length()];
        for (int i = 0; i < args.length; i++) args[i] = json.get(i);
        Object target = null;
        Class<?> type;
        if (w[1].startsWith("$")) {
            target = ref(w[1]);
            type = target.getClass();
        } else {
            type = Class.forName(w[1]);
        }
        List<Executable> candidates = new ArrayList<>();
        if (w[2].equals("new")) {
            candidates.addAll(Arrays.asList(type.getConstructors()));
        } else {
            for (Method m : type.getMethods()) {
                if (m.getName().equals(w[2]) && (target != null || Modifier.isStatic(m.getModifiers()))) candidates.add(m);
            }
        }
        for (Executable e : candidates) {
            Object[] converted = convertAll(e.getParameterTypes(), args);
            if (converted == null) continue;
            Object result;
            if (e instanceof Constructor) {
                result = ((Constructor<?>) e).newInstance(converted);
            } else {
                ((Method) e).setAccessible(true);
                result = ((Method) e).invoke(target, converted);
                if (((Method) e).getReturnType() == void.class) {
                    out.println("done");
                    return;
                }
            }
            results.add(result);
            out.println("$" + results.size() + " = " + show(result));
            return;
        }
        out.println("no " + w[2] + " of " + type.getName() + " takes " + rest);
    }

    Object ref(String name) {
        if (name.equals("$context")) return app;
        return results.get(Integer.parseInt(name.substring(1)) - 1);
    }

    Object[] convertAll(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            try {
                out[i] = convert(types[i], args[i]);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return out;
    }

    /** JSON value to the parameter type; "$n" names an earlier result. Throws if it does not fit. */
    Object convert(Class<?> type, Object v) {
        if (v instanceof String && ((String) v).startsWith("$")) v = ref((String) v);
        if (v == JSONObject.NULL) {
            if (type.isPrimitive()) throw new IllegalArgumentException();
            return null;
        }
        if (type == int.class || type == Integer.class) return ((Number) v).intValue();
        if (type == long.class || type == Long.class) return ((Number) v).longValue();
        if (type == short.class || type == Short.class) return ((Number) v).shortValue();
        if (type == byte.class || type == Byte.class) return ((Number) v).byteValue();
        if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) v).floatValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) v;
        if (type == char.class || type == Character.class) {
            if (((String) v).length() != 1) throw new IllegalArgumentException();
            return ((String) v).charAt(0);
        }
        if (type.isArray() && v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            Object array = Array.newInstance(type.getComponentType(), a.length());
            for (int i = 0; i < a.length(); i++) Array.set(array, i, convert(type.getComponentType(), a.opt(i)));
            return array;
        }
        Object plain = plain(v);
        if (!type.isInstance(plain)) throw new IllegalArgumentException();
        return plain;
    }

    /** org.json values to plain maps, lists and values. */
    static Object plain(Object v) {
        if (v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject o = (JSONObject) v;
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, plain(o.opt(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(plain(((JSONArray) v).opt(i)));
            return list;
        }
        return v;
    }

    static String show(Object v) {
        if (v == null) return "null";
        if (v.getClass().isArray()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(v); i++) items.add(show(Array.get(v, i)));
            return items.toString();
        }
        if (v instanceof Buffer) {
            Buffer b = (Buffer) v;
            List<String> items = new ArrayList<>();
            for (int i = 0; i < b.limit(); i++) items.add(String.valueOf(Array.get(b.array(), i)));
            return b.getClass().getSimpleName() + items;
        }
        if (v instanceof SparseArray) {
            StringBuilder sb = new StringBuilder("{");
            SparseArray<?> s = (SparseArray<?>) v;
            for (int i = 0; i < s.size(); i++) sb.append(i > 0 ? ", " : "").append(s.keyAt(i)).append('=').append(show(s.valueAt(i)));
            return sb.append('}').toString();
        }
        return v.toString();
    }

    // ---- the mediation SDK's part --------------------------------------------------------

    @SuppressWarnings("unchecked")
    void host(String[] w) throws Exception {
        Function<SparseArray<Object>, Object> factory =
                (Function<SparseArray<Object>, Object>) Class.forName(w[1]).getConstructor().newInstance();
        SparseArray<Object> ask = new SparseArray<>();
        ask.put(-99999987, Integer.parseInt(w[2]));
        Function<SparseArray<Object>, Object> component = (Function<SparseArray<Object>, Object>) factory.apply(ask);
        out.println("component " + (component == null ? "null" : component.getClass().getName()));
        if (component != null) send(component, w[3], w.length > 4 ? w[4] : "{}");
    }

    @SuppressWarnings("unchecked")
    void ad(String[] w) throws Exception {
        send((Function<SparseArray<Object>, Object>) ads.get(Integer.parseInt(w[1]) - 1), w[2], w.length > 3 ? w[3] : "{}");
    }

    void send(Function<SparseArray<Object>, Object> to, String id, String json) throws Exception {
        SparseArray<Object> message = sparse(new JSONObject(json));
        message.put(-99999987, Integer.parseInt(id));
        out.println("reply " + show(noteAds(to.apply(message))));
    }

    SparseArray<Object> sparse(JSONObject o) {
        SparseArray<Object> s = new SparseArray<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String k = keys.next();
            s.put(Integer.parseInt(k), hostValue(o.opt(k)));
        }
        return s;
    }

    Object hostValue(Object v) {
        if (v instanceof JSONObject) return sparse((JSONObject) v);
        if ("$context".equals(v)) return app;
        if ("$host".equals(v)) return hostFunction();
        if (v instanceof String && ((String) v).startsWith("$")) return ref((String) v);
        return plain(v);
    }

    /** The host side of the protocol: prints every event and answers queries with null. */
    Function<SparseArray<Object>, Object> hostFunction() {
        return message -> {
            out.println("host event " + show(message));
            for (int i = 0; i < message.size(); i++) noteAds(message.valueAt(i));
            return null;
        };
    }

    /** Ad objects reaching the host are numbered for later `ad` steps. */
    Object noteAds(Object v) {
        if (v instanceof Function && !ads.contains(v)) {
            ads.add(v);
            out.println("ad " + ads.size() + " = " + v.getClass().getName());
        }
        return v;
    }

    // ---- devices -------------------------------------------------------------------------

    void media(String[] w) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, w[2]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(w[1]), format, w[3].getBytes());
        out.println("media " + w[1] + " " + w[2] + " " + w[3].length() + " bytes");
    }
}
