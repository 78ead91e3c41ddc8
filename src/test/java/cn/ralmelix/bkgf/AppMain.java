/*
 * Runs the app inside Robolectric and lets a plain-text script stand in for everything that talks
 * to it. start builds the Application and MainActivity with fromApp receiving what the app sends
 * to Dart. run then feeds each script line to step, which splits it and dispatches on its first
 * word, and idles the main looper after each. Values produced along the way are kept in results
 * and named "$1", "$2" and so on in later steps, while function objects met on the host protocol
 * are kept in ads. A failing step only prints its error, and the script goes on.
 */
package cn.ralmelix.bkgf;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import core.BaseFunctionHandler;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.platform.PlatformViewFactory;
import pag.flutter.PagMessageCodec;
import pag.flutter.ScaleMode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: Robolectric creates the Application (and the activity) as Android does, then
 * each line of the steps file plays the Dart side, the mediation SDK or a library's caller.
 * Run: mvn -q test -Dtest=AppMain -Dsteps=examples/app.steps
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {
    private final PrintStream out = System.out;
    /**
     * Numbered from 1 by ref, so "$1" is the first entry; view, call and send steps append here.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * Ad functions in order of first sight; `ad 2 ...` addresses the second.
     */
    private final List<Object> ads = new ArrayList<>();
    /**
     * Counts the per-ad host functions handed out, naming them "host ad 1", "host ad 2" and so on.
     */
    private int hostAds;
    /**
     * Every function hostFunction created, so noteAds can tell the host's own functions from ads.
     */
    private final List<Object> hostFunctions = new ArrayList<>();
    /** What the host and its ad functions answer to a query id (`answer` steps). */
    private final Map<Integer, Object> answers = new HashMap<>();
    private Application app;
    private MainActivity activity;
    private DartExecutor dart;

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
                // Runs what the step posted to the main thread, so its output appears before the
                // next line's.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (InvocationTargetException e) {
                out.println("error: " + e.getCause());
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
    }

    /** Starts the app as Android does, with this launcher as the Dart program. */
    void start() {
        app = RuntimeEnvironment.getApplication();
        DartExecutor.program = this::fromApp;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
        out.println("started " + app.getClass().getName() + " and " + activity.getClass().getName());
    }

    /** Prints what the app sends to Dart: method calls, events (envelopes) and the end of a stream. */
    void fromApp(String channel, ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        if (message == null) {
            out.println("dart <- " + channel + ": end of stream");
        } else if (message.get(message.position()) <= 1) {
            out.println("dart <- " + channel + ": event " + envelope(message));
        } else {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
            out.println("dart <- " + channel + ": " + call.method + " " + show(call.arguments));
        }
        // Every message gets an empty reply, as a Dart side returning nothing would give.
        reply.reply(null);
    }

    /**
     * decodeEnvelope returns a success envelope's result and throws FlutterException for an error
     * one, whose code, message and details are printed instead.
     */
    static String envelope(ByteBuffer envelope) {
        try {
            return "success " + show(StandardMethodCodec.INSTANCE.decodeEnvelope(envelope));
        } catch (FlutterException e) {
            return "error " + e.code + " " + e.getMessage() + " " + show(e.details);
        }
    }

    /** Runs the main looper until the reply arrives (work may go to other threads first). */
    void await(Object[] reply) throws InterruptedException {
        // At most 500 rounds of about 10 ms, so roughly five seconds; if nothing came the slot
        // stays null and the caller prints that.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply[0] == null) Thread.sleep(10);
        }
    }

    // ---- the Dart side -------------------------------------------------------------------

    void channel(String[] w) throws Exception {
        // The optional fourth word is JSON arguments, turned into plain maps, lists and values for
        // the codec; `channel c m {"a":1}` sends {a=1}.
        Object args = w.length > 3 ? plain(new JSONTokener(w[3]).nextValue()) : null;
        Object[] reply = new Object[1];
        dart.dartSend(w[1], StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(w[2], args)),
                r -> reply[0] = r == null ? "not implemented" : envelope(r));
        await(reply);
        out.println(reply[0] == null ? "no reply" : reply[0]);
    }

    /** Splits a step into its words; the last one (JSON) may hold spaces. */
    void step(String line) throws Exception {
        String kind = line.split("\\s+", 2)[0];
        // The first word alone sets how many pieces to split into, so the last keeps the rest of
        // the line: `host` five, `message` and `answer` three, others four. For `channel c m {"a":
        // 1}` the limit of 4 leaves {"a": 1} whole.
        int words = kind.equals("host") ? 5 : kind.equals("message") || kind.equals("answer") ? 3 : 4;
        String[] w = line.split("\\s+", words);
        switch (kind) {
            case "channel": channel(w); break;
            case "message": message(w); break;
            case "view": view(w); break;
            case "call": call(w); break;
            case "host": host(w); break;
            case "ad": ad(w); break;
            case "answer": answer(w); break;
            case "media": media(w); break;
            default: out.println("unknown step " + w[0]);
        }
    }

    /**
     * Dart's codec for the PAG plugin's basic message channels: whole numbers go as Long, "#id"
     * as an instance (type 128), "ScaleMode.X" as a scale mode (type 129).
     */
    static final PagMessageCodec DART = new PagMessageCodec() {
        // Dart has a single integer type, so Integers are widened to Long; "#5" becomes tag 128
        // followed by an ordinary encoded 5, and "ScaleMode.X" loses its 10-character prefix to
        // become constant X.
        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Integer) {
                value = ((Integer) value).longValue();
            } else if (value instanceof String && ((String) value).startsWith("#")) {
                stream.write(128);
                value = Long.parseLong(((String) value).substring(1));
            } else if (value instanceof String && ((String) value).startsWith("ScaleMode.")) {
                value = ScaleMode.valueOf(((String) value).substring(10));
            }
            super.writeValue(stream, value);
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            // Mirrors the instance tag: after 128 comes a whole encoded value, read back as "#"
            // plus that number.
            return type == (byte) 128 ? "#" + readValue(buffer) : super.readValueOfType(type, buffer);
        }
    };

    void message(String[] w) throws Exception {
        // The JSON after the channel name is the whole message; without it null is sent.
        Object message = w.length > 2 ? plain(new JSONTokener(w[2]).nextValue()) : null;
        Object[] reply = new Object[1];
        // A null reply means no handler is registered on that channel.
        dart.dartSend(w[1], DART.encodeMessage(message), r -> reply[0] = r == null ? "no handler" : show(DART.decodeMessage(r)));
        await(reply);
        out.println("reply " + reply[0]);
    }

    /**
     * Creates a platform view as Flutter does, with the factory's codec, puts it on the screen,
     * prints its tree and numbers it for later `call` steps.
     */
    void view(String[] w) throws Exception {
        // w[1] is the registered view type and w[2] the view id.
        PlatformViewFactory factory = activity.getFlutterEngine().getPlatformViewsController().getRegistry().getFactory(w[1]);
        Object args = w.length > 3 ? plain(new JSONTokener(w[3]).nextValue()) : null;
        MessageCodec<Object> codec = factory.getCreateArgsCodec();
        // The arguments round-trip through the factory's own codec, so it receives them in the
        // form the engine decodes, not as the JSON-built objects.
        View view = factory.create(activity, Integer.parseInt(w[2]), codec.decodeMessage(codec.encodeMessage(args))).getView();
        activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        results.add(view);
        out.println("$" + results.size() + " = " + show(view));
        // Measured exactly at 1080x1920, then laid out; without layout every size tree prints
        // would be 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        tree(view, "");
    }

    void tree(View view, String indent) {
        out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tree(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    // ---- library calls -------------------------------------------------------------------

    void call(String[] w) throws Exception {
        // Arguments default to an empty JSON array, which matches only members without parameters.
        String rest = w.length > 3 ? w[3] : "[]";
        JSONArray json = new JSONArray(rest);
        Object[] args = new Object[json.length()];
        // Raw org.json values are kept, since each candidate converts them against its own
        // parameter types.
        for (int i = 0; i < args.length; i++) args[i] = json.get(i);
        Object target = null;
        Class<?> type;
        // A "$" name targets that object and its runtime class; any other word is loaded as a
        // class for static members and constructors.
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
                // Only public members come from getConstructors and getMethods; without a target
                // only static methods qualify.
                if (m.getName().equals(w[2]) && (target != null || Modifier.isStatic(m.getModifiers()))) candidates.add(m);
            }
        }
        // The first candidate whose arity matches and whose every argument converts is called;
        // getMethods has no set order, so among overloads that all accept the arguments any may
        // win.
        for (Executable e : candidates) {
            Object[] converted = convertAll(e.getParameterTypes(), args);
            if (converted == null) continue;
            Object result;
            if (e instanceof Constructor) {
                result = ((Constructor<?>) e).newInstance(converted);
            } else {
                ((Method) e).setAccessible(true);
                result = ((Method) e).invoke(target, converted);
                // A void method prints done and adds nothing to results, so later $n numbers are
                // unaffected.
                if (((Method) e).getReturnType() == void.class) {
                    out.println("done");
                    return;
                }
            }
            results.add(result);
            out.println("$" + results.size() + " = " + show(result));
            return;
        }
        // No member by that name: the word is read as a public field, static when there is no
        // target; getField throws if there is none, and run prints that.
        if (candidates.isEmpty()) {
            results.add(type.getField(w[2]).get(target));
            out.println("$" + results.size() + " = " + show(results.get(results.size() - 1)));
            return;
        }
        out.println("no " + w[2] + " of " + type.getName() + " takes " + rest);
    }

    Object ref(String name) {
        if (name.equals("$context")) return app;
        if (name.equals("$activity")) return activity;
        // "$3" is the third result; an index of 0 or past the end throws, which inside convertAll
        // only rejects the candidate.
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
        // "$impl" for an interface parameter gives a proxy that prints each method called on it
        // with the calling thread's name and returns null.
        if ("$impl".equals(v) && type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                out.println("  " + type.getSimpleName() + "." + method.getName() + " on " + Thread.currentThread().getName());
                return null;
            });
        }
        // References resolve first, so "$2" is then checked against the type like any other value.
        if (v instanceof String && ((String) v).startsWith("$")) v = ref((String) v);
        if (v == JSONObject.NULL) {
            if (type.isPrimitive()) throw new IllegalArgumentException();
            return null;
        }
        // Numbers are narrowed or widened to the parameter type: 2.7 for an int gives 2, 3 for a
        // long gives 3L; a non-number fails the cast.
        if (type == int.class || type == Integer.class) return ((Number) v).intValue();
        if (type == long.class || type == Long.class) return ((Number) v).longValue();
        if (type == short.class || type == Short.class) return ((Number) v).shortValue();
        if (type == byte.class || type == Byte.class) return ((Number) v).byteValue();
        if (type == double.class || type == Double.class) return ((Number) v).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) v).floatValue();
        if (type == boolean.class || type == Boolean.class) return (Boolean) v;
        if (type == char.class || type == Character.class) {
            // A char takes only a one-character string such as "x"; "xy" and "" are rejected.
            if (((String) v).length() != 1) throw new IllegalArgumentException();
            return ((String) v).charAt(0);
        }
        // A JSON array for an array parameter is built element by element, recursively; a "0x"
        // string for byte[] goes through plain instead.
        if (type.isArray() && v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            Object array = Array.newInstance(type.getComponentType(), a.length());
            for (int i = 0; i < a.length(); i++) Array.set(array, i, convert(type.getComponentType(), a.opt(i)));
            return array;
        }
        Object plain = plain(v);
        // Anything else must already fit after plain, e.g. a JSON object passes for a Map
        // parameter as a HashMap.
        if (!type.isInstance(plain)) throw new IllegalArgumentException();
        return plain;
    }

    /** org.json values to plain maps, lists and values; a "0x..." string is bytes. */
    static Object plain(Object v) {
        if (v == JSONObject.NULL) return null;
        // Two hex digits per byte: "0x0aff" gives {10, -1}; an odd last digit is dropped, and "0x"
        // alone gives an empty array.
        if (v instanceof String && ((String) v).startsWith("0x")) {
            String hex = ((String) v).substring(2);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return bytes;
        }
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
        if (v instanceof byte[]) {
            BitmapFactory.Options image = new BitmapFactory.Options();
            // Only the bounds are decoded, so image bytes are labelled with their size and other
            // bytes with just their count.
            image.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray((byte[]) v, 0, ((byte[]) v).length, image);
            return ((byte[]) v).length + " bytes" + (image.outWidth > 0 ? ", image " + image.outWidth + "x" + image.outHeight : "");
        }
        // Arrays over 64 elements print only the component type and length, e.g. short[100].
        if (v.getClass().isArray() && Array.getLength(v) > 64) return v.getClass().getComponentType() + "[" + Array.getLength(v) + "]";
        if (v.getClass().isArray()) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(v); i++) items.add(show(Array.get(v, i)));
            return items.toString();
        }
        if (v instanceof Buffer) {
            Buffer b = (Buffer) v;
            List<String> items = new ArrayList<>();
            // Reads the backing array from index 0 up to the limit, whatever the buffer's
            // position.
            for (int i = 0; i < b.limit(); i++) items.add(String.valueOf(Array.get(b.array(), i)));
            return b.getClass().getSimpleName() + items;
        }
        if (v instanceof SparseArray) {
            StringBuilder sb = new StringBuilder("{");
            SparseArray<?> s = (SparseArray<?>) v;
            for (int i = 0; i < s.size(); i++) sb.append(i > 0 ? ", " : "").append(s.keyAt(i)).append('=').append(show(s.valueAt(i)));
            return sb.append('}').toString();
        }
        if (v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof List || v instanceof Map) return v.toString();
        return v.getClass().getSimpleName() + " " + v;
    }

    // ---- the mediation SDK's part --------------------------------------------------------

    @SuppressWarnings("unchecked")
    void host(String[] w) throws Exception {
        // w[1] names a class with a public no-argument constructor whose instance is a function
        // from SparseArray to Object.
        Function<SparseArray<Object>, Object> factory =
                (Function<SparseArray<Object>, Object>) Class.forName(w[1]).getConstructor().newInstance();
        SparseArray<Object> ask = new SparseArray<>();
        // Key -99999987 carries the id, as in send and the host functions; the factory is asked
        // with id w[2] and returns the component or null.
        ask.put(-99999987, Integer.parseInt(w[2]));
        Function<SparseArray<Object>, Object> component = (Function<SparseArray<Object>, Object>) factory.apply(ask);
        out.println("component " + (component == null ? "null" : component.getClass().getName()));
        // The component is numbered as an ad before w[3] and the optional JSON in w[4] are sent to
        // it.
        if (component != null) send((Function<SparseArray<Object>, Object>) noteAds(component), w[3], w.length > 4 ? w[4] : "{}");
    }

    @SuppressWarnings("unchecked")
    void ad(String[] w) throws Exception {
        // `ad n id json` sends to the n-th noted ad, counting from 1.
        send((Function<SparseArray<Object>, Object>) ads.get(Integer.parseInt(w[1]) - 1), w[2], w.length > 3 ? w[3] : "{}");
    }

    void send(Function<SparseArray<Object>, Object> to, String id, String json) throws Exception {
        // Every JSON key must be an integer, else parsing fails and the step prints the error.
        SparseArray<Object> message = sparse(new JSONObject(json));
        message.put(-99999987, Integer.parseInt(id));
        // Functions in the reply, alone or in a list, are numbered as ads before it is printed; a
        // View reply also becomes a result.
        Object reply = noteAds(to.apply(message));
        out.println("reply " + show(reply));
        if (reply instanceof View) {
            results.add(reply);
            out.println("$" + results.size() + " = the view");
        }
    }

    /** From now on the host answers the query id with the value, or with null when none is given. */
    void answer(String[] w) throws Exception {
        // `answer 5 json` stores the converted value; `answer 5` removes it, and a missing id
        // makes the host return null.
        if (w.length > 2) answers.put(Integer.valueOf(w[1]), hostValue(new JSONTokener(w[2]).nextValue()));
        else answers.remove(Integer.valueOf(w[1]));
        out.println("host answers " + w[1] + " with " + show(answers.get(Integer.valueOf(w[1]))));
    }

    SparseArray<Object> sparse(JSONObject o) {
        SparseArray<Object> s = new SparseArray<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String k = keys.next();
            s.put(Integer.parseInt(k), hostValue(o.opt(k)));
        }
        return s;
    }

    /** A JSON object marked with "$map" stands for a Map of its other entries (media extras, bidding results). */
    Map<String, Object> map(JSONObject o) {
        Map<String, Object> m = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String k = keys.next();
            if (!k.equals("$map")) m.put(k, hostValue(o.opt(k)));
        }
        return m;
    }

    /** A JSON object with numeric keys is a SparseArray, another a map; a string such as "320.5f" is a Float. */
    Object hostValue(Object v) {
        // A "$map" key wins over the key-shape test below.
        if (v instanceof JSONObject && ((JSONObject) v).optString("$map", null) != null) return map((JSONObject) v);
        if (v instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) v).keys();
            // Only the first key decides: an empty object, or one whose first key is an integer
            // such as "-5", becomes a SparseArray (every key must then parse); any other becomes a
            // plain map.
            return !keys.hasNext() || keys.next().matches("-?\\d+") ? sparse((JSONObject) v) : plain(v);
        }
        if (v instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) v).length(); i++) list.add(hostValue(((JSONArray) v).opt(i)));
            return list;
        }
        if ("$context".equals(v)) return app;
        if ("$activity".equals(v)) return activity;
        if ("$host".equals(v)) return hostFunction();
        // Digits ending in f become a Float, e.g. "320.5f" gives 320.5 and "7f" gives 7.0;
        // Float.valueOf accepts the suffix.
        if (v instanceof String && ((String) v).matches("-?\\d+(\\.\\d+)?f")) return Float.valueOf((String) v);
        // Checked after the fixed names, so "$host" never reaches ref, where it would fail to
        // parse.
        if (v instanceof String && ((String) v).startsWith("$")) return ref((String) v);
        return plain(v);
    }

    /**
     * The host side of the protocol: prints every event; asked for an ad's function (8127), gives
     * a new one of its own that prints that ad's events; answers other queries as `answer` steps set.
     */
    Function<SparseArray<Object>, Object> hostFunction() {
        return hostFunction("host");
    }

    Function<SparseArray<Object>, Object> hostFunction(String name) {
        Function<SparseArray<Object>, Object> host = message -> {
            out.println(name + " event " + show(message));
            // Functions among the values, such as ads handed to the host, get numbered.
            for (int i = 0; i < message.size(); i++) noteAds(message.valueAt(i));
            Object id = message.get(-99999987);
            // Id 8127 returns a fresh function named after the incremented hostAds; any other id
            // returns the stored answer or null.
            return Integer.valueOf(8127).equals(id) ? hostFunction("host ad " + ++hostAds) : answers.get(id);
        };
        hostFunctions.add(host);
        return host;
    }

    /** Ad objects reaching the host are numbered for later `ad` steps. */
    Object noteAds(Object v) {
        if (v instanceof List) for (Object item : (List<?>) v) noteAds(item);
        if (v instanceof Function && !ads.contains(v) && !hostFunctions.contains(v)) {
            ads.add(v);
            out.println("ad " + ads.size() + " = " + v.getClass().getName());
            // A BaseFunctionHandler's values are printed when it holds any.
            SparseArray<?> values = v instanceof BaseFunctionHandler ? ((BaseFunctionHandler) v).get() : null;
            if (values != null && values.size() > 0) out.println("  values " + show(values));
        }
        return v;
    }

    // ---- devices -------------------------------------------------------------------------

    void media(String[] w) {
        // `media path mime data` registers a track under the path as a data source, with the MIME
        // type and the text's bytes as sample data.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, w[2]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(w[1]), format, w[3].getBytes());
        out.println("media " + w[1] + " " + w[2] + " " + w[3].length() + " bytes");
    }
}
