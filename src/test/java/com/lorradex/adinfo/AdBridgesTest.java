/*
 * Tests bridges that wrap an ad SDK object exposed as a Function over SparseArray messages: each
 * bridge sends a message keyed by a call id and reads values from the answer. sdkObject builds
 * such an SDK-side object, returning a copy of its values for one id and a fixed answer for one
 * chosen id. Objects can be nested as values, standing for images, app info, dislike reasons and
 * dialogs. The tests cover getters, nested conversions, the draw ad's mediation manager and
 * turning the app's own dislike reasons into message functions.
 */
package com.lorradex.adinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.l_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class AdBridgesTest {
    /** The SDK's side of an ad object: its values, and an answer to one call. */
    private static Function<SparseArray<Object>, Object> sdkObject(Map<Integer, Object> values, int call, Object answer) {
        // The call id is read from key -99999987, and every message must carry an Integer there or
        // unboxing throws. Id -99999986 gets a new SparseArray copy of values, the chosen call id
        // gets answer, and any other id gets null.
        return message -> {
            int id = (Integer) message.get(-99999987);
            if (id == -99999986) {
                SparseArray<Object> snapshot = new SparseArray<>();
                values.forEach(snapshot::put);
                return snapshot;
            }
            return id == call ? answer : null;
        };
    }

    @Test
    public void adObjectsAnswerFromTheSdksValues() {
        // Image, app info, reason and dialog are themselves SDK-side objects, so each bridge
        // getter wraps a further bridge over the object it gets back.
        Function<SparseArray<Object>, Object> image = sdkObject(Map.of(230003, "https://cdn.test/a.png", 230005, true), 0, null);
        Function<SparseArray<Object>, Object> appInfo = sdkObject(Map.of(250001, "Game", 250004, "https://privacy.test"), 0, null);
        Function<SparseArray<Object>, Object> reason = sdkObject(Map.of(), 241104, "Too loud");
        Function<SparseArray<Object>, Object> dislikeInfo = sdkObject(Map.of(243001, List.of(reason)), 0, null);
        Function<SparseArray<Object>, Object> dialog = sdkObject(Map.of(), 240105, true);
        // 140010 holds a two-element list of the same image, which getImageList maps one to one.
        // 140101 is the call whose answer is the dialog object.
        FeedAdBridge ad = new FeedAdBridge(sdkObject(Map.of(140003, "Title", 140004, "Description", 140009, image,
                140010, List.of(image, image), 140013, dislikeInfo, 140014, appInfo), 140101, dialog));

        assertEquals("Title", ad.getTitle());
        assertEquals("Description", ad.getDescription());
        assertEquals("https://cdn.test/a.png", ad.getIcon().getImageUrl());
        assertTrue(ad.getIcon().isValid());
        assertEquals(2, ad.getImageList().size());
        assertEquals("Game", ((AppInfo) ad.getComplianceInfo()).getAppName());
        assertEquals("https://privacy.test", ((AppInfo) ad.getComplianceInfo()).getPrivacyUrl());
        assertEquals("Too loud", ((FilterWordsBridge) ad.getDislikeInfo()).getFilterWords().get(0).getName());
        // The dialog has no values and answers only its one call id with true, so isShow can only
        // report true through that call.
        assertTrue(((DislikeDialogBridge) ad.getDislikeDialog((android.app.Activity) null)).isShow());
        AdStatus status = new AdStatus(sdkObject(Map.of(263001, 20001, 263002, "no fill"), 0, null));
        assertEquals(20001, status.getCode());
        assertEquals("no fill", status.getMsg());
        // The ad has no video cover value, yet getVideoCoverImage still returns an image whose URL
        // is null rather than returning null.
        assertEquals(null, ad.getVideoCoverImage().getImageUrl());
    }

    @Test
    public void theDrawAdGetsItsMediationManagerAsTheOtherAdsDo() {
        // The manager answers true only to call 270101, so isExpress is true only if it sends that
        // id.
        Function<SparseArray<Object>, Object> manager = message -> (Integer) message.get(-99999987) == 270101;
        // The ad hands back the manager only when call 140116 also names Function.class under
        // -99999985, so any other form of the request gives null.
        Function<SparseArray<Object>, Object> sdk = message ->
                (Integer) message.get(-99999987) == 140116 && message.get(-99999985) == Function.class ? manager : null;
        assertTrue(new NativeAdBridge(sdk).getMediationManager().isExpress());
    }

    /** A dislike reason of the app's own. */
    private static final class Reason implements l_2 {
        /**
         * Sub-options are kept in insertion order; hasSecondOptions turns true once one is added.
         */
        final List<l_2> options = new ArrayList<>();
        final String name;
        Reason(String name) { this.name = name; }
        public void addOption(l_2 option) { options.add(option); }
        public String getId() { return name; }
        public boolean getIsSelected() { return false; }
        public String getName() { return name; }
        public List<l_2> getOptions() { return options; }
        public boolean hasSecondOptions() { return !options.isEmpty(); }
        public boolean isValid() { return true; }
        public void setIsSelected(boolean isSelected) { }
    }

    @Test
    public void anOptionsSubOptionsGoOutAsDispatchers() {
        Reason reason = new Reason("Not for me");
        reason.addOption(new Reason("Too often"));
        // Wrapping the app's reason makes it a message function the SDK side can call. A second
        // FilterOptionBridge over that function reads it back, so the loop checks that the
        // sub-options survive the round trip as objects answering getName.
        Function<SparseArray<Object>, Object> served = new FilterOptionBridge((l_2) reason);
        List<String> names = new ArrayList<>();
        for (l_2 option : new FilterOptionBridge(served).getOptions()) names.add(option.getName());
        assertEquals(List.of("Too often"), names);
    }
}
