/*
 * Presents a native ad that lives behind a dispatcher function. Plain attributes such as title,
 * sizes and scores come from a ValueSet fetched once in the constructor and read by numeric key,
 * so they show the ad as it was at construction. Actions and listener setters each build a new
 * SparseArray and send it to the dispatcher. Each array holds a method id, an expected reply type
 * and positional arguments from key 0 up. Listeners passed in are wrapped in bridge classes before
 * they go out. Nested objects coming back pass through ValueConverter.convert and are wrapped as
 * AdImageBridge, FilterWordsBridge and the like.
 */
package com.lorradex.adinfo;

import static com.lorradex.event.EventParser.EMPTY_VALUE_SET;
import static com.lorradex.event.EventParser.NULL_DISPATCHER;
import static com.lorradex.event.EventParser.parse;
import static events.AdEventFactory.fill;
import static events.AdEventFactory.createBoolean;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorradex.annotation.ProcessorVersion;
import com.lorradex.callback.AdInteractionBridge;
import com.lorradex.callback.DownloadListenerBridge;
import com.lorradex.customvideo.CustomVideoBridge;
import com.lorradex.dislike.DislikeCallbackBridge;
import com.lorradex.draw.DrawVideoBridge;
import com.lorradex.interaction.EasyPlayWidgetBridge;
import com.lorradex.interaction.ExpressRenderBridge;
import com.lorradex.interaction.InteractionBridge;
import com.lorradex.mediation.MediationManagerBridge;
import com.lorradex.render.ExpressRenderGBridge;
import com.lorradex.render.NativeInteractionBridge;
import com.lorradex.video.VideoAdBridge;
import com.lorradex.video.VideoRewardBridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.K_2;
import com.bytedance.sdk.openadsdk.N_2;
import com.bytedance.sdk.openadsdk.P_2;
import com.bytedance.sdk.openadsdk.Q_2;
import com.bytedance.sdk.openadsdk.S_2;
import com.bytedance.sdk.openadsdk.T_2;
import com.bytedance.sdk.openadsdk.U_2;
import com.bytedance.sdk.openadsdk.Y_2;
import com.bytedance.sdk.openadsdk.a0_2;
import com.bytedance.sdk.openadsdk.b0;
import com.bytedance.sdk.openadsdk.c0;
import com.bytedance.sdk.openadsdk.h_2;
import com.bytedance.sdk.openadsdk.i;
import com.bytedance.sdk.openadsdk.j_2;
import com.bytedance.sdk.openadsdk.s;
import com.bytedance.sdk.openadsdk.t;
import com.bytedance.sdk.openadsdk.u;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import convert.ValueConverter;

import listener.NativeInteractionListener;
import listener.RenderCallback;

import mediation.MediationManager;

@ProcessorVersion(value = {0, 1, 8, 9})
public class NativeAdBridge implements U_2 {
    // Stays EMPTY_VALUE_SET when the constructor's reply is not a SparseArray, and every plain
    // getter below then reads from that empty set.
    public ValueSet values = EMPTY_VALUE_SET;
    // Never null: a null constructor argument becomes NULL_DISPATCHER.
    public final Function<SparseArray<Object>, Object> dispatcher;

    public NativeAdBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : NULL_DISPATCHER;
        // Ask the dispatcher once for the ad's values
        SparseArray<Object> request = new SparseArray<>();
        // One request for the whole attribute set; plain attribute getters read only these cached
        // values, while each action method sends a new request per call.
        fill(-99999986, request, -99999987, -99999985, SparseArray.class);
        Object reply = this.dispatcher.apply(request);
        if (reply instanceof SparseArray) {
            values = parse((SparseArray<Object>) reply).toValueSet();
        }
    }

    @Override
    public void destroy() {
        SparseArray<Object> argument = new SparseArray<>(2);
        // Nothing here clears values, so attribute getters keep returning the cached data after
        // destroy.
        fill(140114, argument, -99999987, -99999985, Void.class);
        dispatcher.apply(argument);
    }

    public int getAdViewHeight() {
        return values.intValue(160004);
    }

    public int getAdViewWidth() {
        return values.intValue(160003);
    }

    public Bitmap getAdLogo() {
        return values.objectValue(140002, Bitmap.class);
    }

    @Override
    public View getAdView() {
        return values.objectValue(140016, View.class);
    }

    public int getAppCommentNum() {
        return values.intValue(140006);
    }

    public int getAppScore() {
        return values.intValue(140005);
    }

    public int getAppSize() {
        return values.intValue(140007);
    }

    @Override
    public String getButtonText() {
        return values.stringValue(140018);
    }

    public h_2 getComplianceInfo() {
        // Each call converts the stored entry to a dispatcher and wraps it anew; the wrapper is
        // not cached.
        return new AppInfo(ValueConverter.convert(values.objectValue(140014, Object.class)));
    }

    public Q_2 getCustomVideo() {
        return new CustomVideoBridge(ValueConverter.convert(values.objectValue(160002, Object.class)));
    }

    @Override
    public String getDescription() {
        return values.stringValue(140004);
    }

    @Override
    public t getDislikeDialog(Activity activity) {
        SparseArray<Object> argument = new SparseArray<>(3);
        // Expects an Object reply. The activity goes at key 0, and the reply is converted and
        // wrapped as the dialog.
        fill(140101, argument, -99999987, -99999985, Object.class);
        argument.put(0, activity);
        return new DislikeDialogBridge(ValueConverter.convert(dispatcher.apply(argument)));
    }

    public i getDislikeInfo() {
        // FilterWordsBridge's constructor sends its own request, so each call here costs one
        // dispatcher round trip.
        return new FilterWordsBridge(ValueConverter.convert(values.objectValue(140013, Object.class)));
    }

    public j_2 getDownloadStatusController() {
        return new DownloadStatusBridge(ValueConverter.convert(values.objectValue(140015, Object.class)));
    }

    @Override
    public Y_2 getIcon() {
        // Like the cover image, this gives a new AdImageBridge per call, each sending one request
        // from its constructor.
        return new AdImageBridge(ValueConverter.convert(values.objectValue(140009, Object.class)));
    }

    @Override
    public List<Y_2> getImageList() {
        // A missing list gives an empty result, never null, and each call builds fresh wrappers.
        List<Object> images = this.values.objectValue(140010, List.class);
        if (images == null) {
            images = new ArrayList<>(0);
        }
        List<Y_2> data = new ArrayList<>();
        for (Object value : images) {
            // Example: three stored images give three AdImageBridge objects and three constructor
            // requests, one to each image's own dispatcher.
            data.add(new AdImageBridge(ValueConverter.convert(value)));
        }
        return data;
    }

    public int getImageMode() {
        return values.intValue(140012);
    }

    @Override
    public int getInteractionType() {
        return values.intValue(140011);
    }

    public Map<String, Object> getMediaExtraInfo() {
        // Map.class is raw, so the compiler does not check the String-to-Object typing of the
        // result.
        return values.objectValue(140017, Map.class);
    }

    @Override
    public MediationManager getMediationManager() {
        SparseArray<Object> argument = new SparseArray<>(2);
        argument.put(-99999987, 140116);
        // The reply is expected to be a Function; it is converted and wrapped in
        // MediationManagerBridge, with a new wrapper on each call.
        argument.put(-99999985, Function.class);
        return new MediationManagerBridge(ValueConverter.convert(dispatcher.apply(argument)));
    }

    @Override
    public String getSource() {
        return values.stringValue(140008);
    }

    @Override
    public String getTitle() {
        return values.stringValue(140003);
    }

    @Override
    public Y_2 getVideoCoverImage() {
        // The cover image is fetched by its AdImageBridge constructor on each call, separately
        // from this object's cached values.
        return new AdImageBridge(ValueConverter.convert(values.objectValue(140001, Object.class)));
    }

    @Override
    public double getVideoDuration() {
        return values.doubleValue(160001);
    }

    public void loss(Double winPrice, String secondPrice, String loseReason) {
        // The three arguments keep their order at keys 0 to 2: win price, second price, then the
        // loss reason.
        SparseArray<Object> argument = new SparseArray<>(5);
        fill(210102, argument, -99999987, -99999985, Void.class);
        argument.put(0, winPrice);
        argument.put(1, secondPrice);
        argument.put(2, loseReason);
        dispatcher.apply(argument);
    }

    public void registerViewForInteraction(ViewGroup container, View view, a0_2 listener) {
        // Each registerViewForInteraction overload here uses its own id, from 140103 to 140107 as
        // more view lists are added. Each puts the wrapped listener in the slot right after the
        // last view argument.
        SparseArray<Object> argument = new SparseArray<>(5);
        fill(140103, argument, -99999987, -99999985, Void.class);
        argument.put(0, container);
        argument.put(1, view);
        argument.put(2, new InteractionBridge(listener));
        dispatcher.apply(argument);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickView, List<View> creativeView, a0_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(6);
        fill(140104, argument, -99999987, -99999985, Void.class);
        argument.put(0, container);
        argument.put(1, clickView);
        argument.put(2, creativeView);
        argument.put(3, new InteractionBridge(listener));
        dispatcher.apply(argument);
    }

    @Override
    public void render() {
        SparseArray<Object> argument = new SparseArray<>(2);
        // Sends no positional arguments, only what fill puts in.
        fill(140110, argument, -99999987, -99999985, Void.class);
        dispatcher.apply(argument);
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(140109, argument, -99999987, -99999985, Void.class);
        // The activity is passed as is at key 0, not wrapped.
        argument.put(0, activity);
        dispatcher.apply(argument);
    }

    @Override
    public void setDislikeCallback(Activity activity, s callback) {
        SparseArray<Object> argument = new SparseArray<>(4);
        fill(140112, argument, -99999987, -99999985, Void.class);
        argument.put(0, activity);
        // The activity goes raw at key 0, while the callback goes out wrapped in
        // DislikeCallbackBridge.
        argument.put(1, new DislikeCallbackBridge(callback));
        dispatcher.apply(argument);
    }

    public void setDislikeDialog(N_2 dialog) {
        SparseArray<Object> argument = new SparseArray<>(6);
        fill(140113, argument, -99999987, -99999985, Void.class);
        argument.put(0, dialog);
        // dialog must be non-null, since c() is called on it. Key 0 gets the dialog itself and key
        // 1 the converted result of c().
        argument.put(1, ValueConverter.convert(dialog.c()));
        dispatcher.apply(argument);
    }

    @Override
    public void setDownloadListener(K_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 140108);
        argument.put(-99999985, Void.class);
        // Sets its header entries directly instead of through fill, under the same keys -99999987
        // and -99999985 that the fill calls receive.
        argument.put(0, new DownloadListenerBridge(listener));
        dispatcher.apply(argument);
    }

    @Override
    public void setExpressRenderListener(c0 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(140111, argument, -99999987, -99999985, Void.class);
        // Index 1 tells the receiver which kind of listener was wrapped
        boolean isRenderCallback = listener instanceof RenderCallback;
        // Example: a RenderCallback gives ExpressRenderGBridge with flag 1; any other listener, or
        // null, gives ExpressRenderBridge with flag 0.
        if (isRenderCallback) {
            argument.put(0, new ExpressRenderGBridge((RenderCallback) listener));
            argument.put(1, 1);
        } else {
            argument.put(0, new ExpressRenderBridge(listener));
            argument.put(1, 0);
        }
        dispatcher.apply(argument);
    }

    public void showInteractionExpressAd(Activity activity) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(140115, argument, -99999987, -99999985, Void.class);
        // Activity at key 0, unwrapped, with a Void reply type.
        argument.put(0, activity);
        dispatcher.apply(argument);
    }

    public void uploadDislikeEvent(String dislikeTag) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(140118, argument, -99999987, -99999985, Void.class);
        // The tag is passed unchanged at key 0.
        argument.put(0, dislikeTag);
        dispatcher.apply(argument);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickView, List<View> creativeView, View imgView, a0_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(7);
        // This overload adds a single image view at key 3, before the listener at 4.
        fill(140105, argument, -99999987, -99999985, Void.class);
        argument.put(0, container);
        argument.put(1, clickView);
        argument.put(2, creativeView);
        argument.put(3, imgView);
        argument.put(4, new InteractionBridge(listener));
        dispatcher.apply(argument);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickView, List<View> creativeView, List<View> mediaView, View imgView, a0_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(8);
        // Adds media views at key 3, which shifts the image view to 4 and the listener to 5.
        fill(140106, argument, -99999987, -99999985, Void.class);
        argument.put(0, container);
        argument.put(1, clickView);
        argument.put(2, creativeView);
        argument.put(3, mediaView);
        argument.put(4, imgView);
        argument.put(5, new InteractionBridge(listener));
        dispatcher.apply(argument);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickView, List<View> creativeView, List<View> mediaView, List<View> extraView, View imgView, a0_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(9);
        // The widest view form: extra views at 4 push the image view to 5 and the listener to 6.
        fill(140107, argument, -99999987, -99999985, Void.class);
        argument.put(0, container);
        argument.put(1, clickView);
        argument.put(2, creativeView);
        argument.put(3, mediaView);
        argument.put(4, extraView);
        argument.put(5, imgView);
        argument.put(6, new InteractionBridge(listener));
        dispatcher.apply(argument);
    }

    public void setPrice(Double price) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(210103, argument, -99999987, -99999985, Void.class);
        // The price goes unchanged at key 0; win and loss use the neighbouring ids 210101 and
        // 210102.
        argument.put(0, price);
        dispatcher.apply(argument);
    }

    public void setAdInteractionListener(u listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 210104);
        argument.put(-99999985, Void.class);
        // The listener goes out wrapped in AdInteractionBridge at key 0.
        argument.put(0, new AdInteractionBridge(listener));
        dispatcher.apply(argument);
    }

    public void win(Double secondPrice) {
        SparseArray<Object> argument = new SparseArray<>(3);
        fill(210101, argument, -99999987, -99999985, Void.class);
        // Only the second price is sent here; win price and loss reason are arguments of loss
        // alone.
        argument.put(0, secondPrice);
        dispatcher.apply(argument);
    }

    public t getDislikeDialog(N_2 dialog) {
        SparseArray<Object> argument = new SparseArray<>(4);
        // Unlike the Activity overload, this id asks for a Function reply and sends the dialog
        // plus its converted c() result, so dialog must not be null.
        fill(140102, argument, -99999987, -99999985, Function.class);
        argument.put(0, dialog);
        argument.put(1, ValueConverter.convert(dialog.c()));
        return new DislikeDialogBridge(ValueConverter.convert(dispatcher.apply(argument)));
    }

    @Override
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickView, List<View> creativeView, List<View> mediaView, a0_2 listener, NativeInteractionListener adLifeListener) {
        SparseArray<Object> argument = new SparseArray<>(9);
        // The only registerViewForInteraction overload that passes an activity, at key 0. It also
        // passes two listeners, at keys 5 and 6, each wrapped in its own bridge.
        fill(140117, argument, -99999987, -99999985, Void.class);
        argument.put(0, activity);
        argument.put(1, container);
        argument.put(2, clickView);
        argument.put(3, creativeView);
        argument.put(4, mediaView);
        argument.put(5, new InteractionBridge(listener));
        argument.put(6, new NativeInteractionBridge(adLifeListener));
        dispatcher.apply(argument);
    }

    public void setPauseIcon(Bitmap icon, int iconSize) {
        SparseArray<Object> argument = new SparseArray<>(4);
        fill(170102, argument, -99999987, -99999985, Void.class);
        // The bitmap goes raw at key 0 and its size at key 1.
        argument.put(0, icon);
        argument.put(1, iconSize);
        dispatcher.apply(argument);
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        SparseArray<Object> argument = new SparseArray<>(3);
        // createBoolean is given the id, the -99999987 key, the flag and 0; only the reply type is
        // put by hand afterwards.
        createBoolean(170101, argument, -99999987, canInterruptVideoPlay, 0);
        argument.put(-99999985, Void.class);
        dispatcher.apply(argument);
    }

    public void setVideoAdListener(S_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 160101);
        argument.put(-99999985, Void.class);
        // The listener goes out wrapped in VideoAdBridge; the reward and draw setters below follow
        // the same shape, each with its own id and bridge.
        argument.put(0, new VideoAdBridge(listener));
        dispatcher.apply(argument);
    }

    public void setVideoRewardListener(T_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 160102);
        argument.put(-99999985, Void.class);
        argument.put(0, new VideoRewardBridge(listener));
        dispatcher.apply(argument);
    }

    public void setDrawVideoListener(P_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 170103);
        argument.put(-99999985, Void.class);
        argument.put(0, new DrawVideoBridge(listener));
        dispatcher.apply(argument);
    }

    public void setEasyPlayWidgetListener(b0 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        argument.put(-99999987, 140119);
        argument.put(0, new EasyPlayWidgetBridge(listener));
        // The reply type is put after the argument here, but SparseArray keeps keys sorted, so the
        // request holds the same entries as in the other setters.
        argument.put(-99999985, Void.class);
        dispatcher.apply(argument);
    }
}
