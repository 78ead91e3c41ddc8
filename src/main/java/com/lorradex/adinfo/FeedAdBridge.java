/*
 * Implements the feed-ad interface U_2 by forwarding to one Function that accepts SparseArray
 * requests. The constructor asks that function once for a snapshot of the ad's properties and
 * keeps it in valueSet. The plain getters read numeric keys from that snapshot without calling the
 * function again. Actions, listener registration and bid results each build a request with an
 * action code and expected return type, put arguments under keys from 0, and apply it. Nested
 * objects from the snapshot or from replies are passed through ValueConverter.convert and wrapped
 * in bridge classes.
 */
package com.lorradex.adinfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.lorradex.annotation.ProcessorVersion;
import com.lorradex.callback.AdInteractionBridge;
import com.lorradex.callback.DownloadListenerBridge;
import com.lorradex.customvideo.CustomVideoBridge;
import com.lorradex.dislike.DislikeCallbackBridge;
import com.lorradex.interaction.EasyPlayWidgetBridge;
import com.lorradex.interaction.ExpressRenderBridge;
import com.lorradex.interaction.InteractionBridge;
import com.lorradex.mediation.MediationManagerBridge;
import com.lorradex.event.EventParser;
import com.lorradex.video.VideoAdBridge;
import com.lorradex.video.VideoRewardBridge;
import com.lorradex.render.ExpressRenderGBridge;
import com.lorradex.render.NativeInteractionBridge;
import com.bytedance.sdk.openadsdk.K_2;
import com.bytedance.sdk.openadsdk.N_2;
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

import events.AdEventFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import convert.ValueConverter;

import listener.NativeInteractionListener;
import listener.RenderCallback;

import mediation.MediationManager;

@ProcessorVersion(value = {0, 1, 8, 122})
public class FeedAdBridge implements U_2 {
    // Starts as EventParser.EMPTY_VALUE_SET and is replaced only when the constructor's reply is a
    // SparseArray. The getters call it without a check, so it must stay non-null.
    public ValueSet valueSet = EventParser.EMPTY_VALUE_SET;
    public final Function<SparseArray<Object>, Object> bridge;

    public FeedAdBridge(Function<SparseArray<Object>, Object> bridge) {
        if (bridge == null) {
            // A null function is swapped for EventParser.NULL_DISPATCHER before the snapshot
            // request below is applied.
            bridge = EventParser.NULL_DISPATCHER;
        }
        this.bridge = bridge;
        // Ask the bridge for the ad's initial values
        SparseArray<Object> sparseArray = new SparseArray<>();
        // The request carries only the two header entries, an action code and SparseArray as the
        // expected reply type, with no arguments.
        AdEventFactory.fill(-99999986, sparseArray, -99999987, -99999985, SparseArray.class);
        Object reply = bridge.apply(sparseArray);
        // Any other reply, including null, leaves valueSet at the empty default, and the getters
        // then read from that empty set.
        if (reply instanceof SparseArray) {
            valueSet = EventParser.parse((SparseArray<Object>) reply).toValueSet();
        }
    }

    @Override
    public void destroy() {
        // Capacity is the two header entries plus the argument count: 2 here with no arguments, 5
        // in loss with three.
        SparseArray<Object> sparseArray = new SparseArray<Object>(2);
        AdEventFactory.fill(140114, sparseArray, -99999987, -99999985, Void.class);
        bridge.apply(sparseArray);
    }

    public Bitmap getAdLogo() {
        // Like the other plain getters, reads the snapshot held in valueSet rather than sending a
        // request.
        return valueSet.objectValue(140002, Bitmap.class);
    }

    @Override
    public View getAdView() {
        return valueSet.objectValue(140016, View.class);
    }

    public int getAdViewHeight() {
        // Height and width come from keys 160004 and 160003 of the snapshot, not from measuring
        // the view.
        return valueSet.intValue(160004);
    }

    public int getAdViewWidth() {
        return valueSet.intValue(160003);
    }

    public int getAppCommentNum() {
        return valueSet.intValue(140006);
    }

    public int getAppScore() {
        return valueSet.intValue(140005);
    }

    public int getAppSize() {
        return valueSet.intValue(140007);
    }

    @Override
    public String getButtonText() {
        return valueSet.stringValue(140018);
    }

    public h_2 getComplianceInfo() {
        // The nested value under 140014 is converted and wrapped in AppInfo, so a new wrapper is
        // built on each call.
        return new AppInfo(ValueConverter.convert(valueSet.objectValue(140014, Object.class)));
    }

    public Q_2 getCustomVideo() {
        return new CustomVideoBridge(ValueConverter.convert(valueSet.objectValue(160002, Object.class)));
    }

    @Override
    public String getDescription() {
        return valueSet.stringValue(140004);
    }

    @Override
    public t getDislikeDialog(Activity activity) {
        // Capacity 3: the two header entries plus the Activity in slot 0.
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        AdEventFactory.fill(140101, sparseArray, -99999987, -99999985, Object.class);
        sparseArray.put(0, activity);
        // The converted reply becomes the dispatcher of a new DislikeDialogBridge, whose calls
        // then go to that dispatcher instead of this ad's function.
        return new DislikeDialogBridge(ValueConverter.convert(bridge.apply(sparseArray)));
    }

    public t getDislikeDialog(N_2 dislikeDialog) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(4);
        AdEventFactory.fill(140102, sparseArray, -99999987, -99999985, Object.class);
        sparseArray.put(0, dislikeDialog);
        // dislikeDialog.c() is called here, so a null dislikeDialog throws NullPointerException
        // before any request is sent. Slot 0 holds the dialog itself and slot 1 its converted c()
        // result.
        sparseArray.put(1, ValueConverter.convert(dislikeDialog.c()));
        return new DislikeDialogBridge(ValueConverter.convert(bridge.apply(sparseArray)));
    }

    public i getDislikeInfo() {
        // Filter words come from the snapshot under 140013, converted and wrapped in
        // FilterWordsBridge.
        return new FilterWordsBridge(ValueConverter.convert(valueSet.objectValue(140013, Object.class)));
    }

    public j_2 getDownloadStatusController() {
        return new DownloadStatusBridge(ValueConverter.convert(valueSet.objectValue(140015, Object.class)));
    }

    @Override
    public Y_2 getIcon() {
        return new AdImageBridge(ValueConverter.convert(valueSet.objectValue(140009, Object.class)));
    }

    @Override
    public List<Y_2> getImageList() {
        // A missing list becomes empty, so the method returns an empty list rather than null, with
        // each element wrapped in its own AdImageBridge.
        List<Object> images = valueSet.objectValue(140010, List.class);
        images = images == null ? new ArrayList<>(0) : images;
        ArrayList<Y_2> arrayList = new ArrayList<>();
        for (Object value : images) {
            arrayList.add(new AdImageBridge(ValueConverter.convert(value)));
        }
        return arrayList;
    }

    public int getImageMode() {
        return valueSet.intValue(140012);
    }

    @Override
    public int getInteractionType() {
        return valueSet.intValue(140011);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return valueSet.objectValue(140017, Map.class);
    }


    @Override
    public MediationManager getMediationManager() {
        SparseArray<Object> sparseArray = new SparseArray<Object>(2);
        // Writes the header directly, asking for a Function reply that is converted and wrapped in
        // MediationManagerBridge.
        sparseArray.put(-99999987, 140116);
        sparseArray.put(-99999985, Function.class);
        return new MediationManagerBridge(ValueConverter.convert(this.bridge.apply(sparseArray)));
    }

    @Override
    public String getSource() {
        return valueSet.stringValue(140008);
    }

    @Override
    public String getTitle() {
        return valueSet.stringValue(140003);
    }

    @Override
    public Y_2 getVideoCoverImage() {
        return new AdImageBridge(ValueConverter.convert(valueSet.objectValue(140001, Object.class)));
    }

    @Override
    public double getVideoDuration() {
        return valueSet.doubleValue(160001);
    }

    // Sends the three arguments in slots 0 to 2 unchanged; a null winPrice or reason is passed on
    // as null.
    public void loss(Double winPrice, String lossReason, String adnId) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(5);
        AdEventFactory.fill(210102, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, winPrice);
        sparseArray.put(1, lossReason);
        sparseArray.put(2, adnId);
        bridge.apply(sparseArray);
    }

    public void registerViewForInteraction(ViewGroup container, View interactionView, a0_2 adInteractionListener) {
        // Each registerViewForInteraction overload uses its own action code, from 140103 here
        // through 140107 and 140117, and puts the listener, wrapped in InteractionBridge, in the
        // slot after the views.
        SparseArray<Object> sparseArray = new SparseArray<Object>(5);
        sparseArray.put(-99999987, 140103);
        sparseArray.put(0, container);
        sparseArray.put(1, interactionView);
        sparseArray.put(2, new InteractionBridge(adInteractionListener));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, List<View> creativeViews, a0_2 adInteractionListener) {
        // Slot positions depend on the overload: here the creative views sit in slot 2, but in the
        // six-argument overload cTAViews takes slot 2 and pushes creative views to slot 3.
        SparseArray<Object> sparseArray = new SparseArray<Object>(6);
        sparseArray.put(-99999987, 140104);
        sparseArray.put(0, container);
        sparseArray.put(1, clickableViews);
        sparseArray.put(2, creativeViews);
        sparseArray.put(3, new InteractionBridge(adInteractionListener));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, List<View> creativeViews, View interactionView, a0_2 adInteractionListener) {
        // Capacity 7 is two header entries plus five arguments; interactionView goes after both
        // view lists, in slot 3.
        SparseArray<Object> sparseArray = new SparseArray<Object>(7);
        sparseArray.put(-99999987, 140105);
        sparseArray.put(0, container);
        sparseArray.put(1, clickableViews);
        sparseArray.put(2, creativeViews);
        sparseArray.put(3, interactionView);
        sparseArray.put(4, new InteractionBridge(adInteractionListener));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, List<View> cTAViews, List<View> creativeViews, View interactionView, a0_2 adInteractionListener) {
        // Adds cTAViews in slot 2 between the clickable and creative lists, moving interactionView
        // to slot 4 and the listener to slot 5.
        SparseArray<Object> sparseArray = new SparseArray<Object>(8);
        sparseArray.put(-99999987, 140106);
        sparseArray.put(0, container);
        sparseArray.put(1, clickableViews);
        sparseArray.put(2, cTAViews);
        sparseArray.put(3, creativeViews);
        sparseArray.put(4, interactionView);
        sparseArray.put(5, new InteractionBridge(adInteractionListener));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickableViews, List<View> cTAViews, List<View> creativeViews, List<View> advertisementTagViews, View interactionView, a0_2 adInteractionListener) {
        // Adds advertisementTagViews in slot 4, so interactionView is in slot 5 and the wrapped
        // listener in slot 6.
        SparseArray<Object> sparseArray = new SparseArray<Object>(9);
        sparseArray.put(-99999987, 140107);
        sparseArray.put(0, container);
        sparseArray.put(1, clickableViews);
        sparseArray.put(2, cTAViews);
        sparseArray.put(3, creativeViews);
        sparseArray.put(4, advertisementTagViews);
        sparseArray.put(5, interactionView);
        sparseArray.put(6, new InteractionBridge(adInteractionListener));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    @Override
    public void registerViewForInteraction(Activity context, ViewGroup container, List<View> clickableViews, List<View> creativeViews, List<View> advertisementTagViews, a0_2 adInteractionListener, NativeInteractionListener adInteractionListener2) {
        // Starts with the Activity in slot 0 and sends two listeners, the second wrapped in
        // NativeInteractionBridge in slot 6; this overload has no interactionView slot.
        SparseArray<Object> sparseArray = new SparseArray<Object>(9);
        sparseArray.put(-99999987, 140117);
        sparseArray.put(0, context);
        sparseArray.put(1, container);
        sparseArray.put(2, clickableViews);
        sparseArray.put(3, creativeViews);
        sparseArray.put(4, advertisementTagViews);
        sparseArray.put(5, new InteractionBridge(adInteractionListener));
        sparseArray.put(6, new NativeInteractionBridge(adInteractionListener2));
        sparseArray.put(-99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    @Override
    public void render() {
        // Sends only the header; render carries no arguments and ignores the reply.
        SparseArray<Object> sparseArray = new SparseArray<Object>(2);
        AdEventFactory.fill(140110, sparseArray, -99999987, -99999985, Void.class);
        this.bridge.apply(sparseArray);
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        AdEventFactory.fill(140109, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, activity);
        bridge.apply(sparseArray);
    }

    public void setAdInteractionListener(u adInteractionListener) {
        // The listener is wrapped in AdInteractionBridge before it is sent in slot 0.
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        sparseArray.put(-99999987, 210104);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, new AdInteractionBridge(adInteractionListener));
        this.bridge.apply(sparseArray);
    }

    @Override
    public void setDislikeCallback(Activity activity, s dislikeInteractionCallback) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(4);
        // Slot 0 holds the Activity and slot 1 the callback wrapped in DislikeCallbackBridge.
        AdEventFactory.fill(140112, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, activity);
        sparseArray.put(1, new DislikeCallbackBridge(dislikeInteractionCallback));
        bridge.apply(sparseArray);
    }

    public void setDislikeDialog(N_2 dislikeDialog) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(4);
        // Sends the same two slots as getDislikeDialog(N_2) under code 140113 and discards the
        // reply, so a null dialog throws NullPointerException in the same way.
        AdEventFactory.fill(140113, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(0, dislikeDialog);
        sparseArray.put(1, ValueConverter.convert(dislikeDialog.c()));
        bridge.apply(sparseArray);
    }

    @Override
    public void setDownloadListener(K_2 downloadListener) {
        // The listener is wrapped in DownloadListenerBridge before being sent in slot 0.
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        sparseArray.put(-99999987, 140108);
        sparseArray.put(-99999985, Void.class);
        sparseArray.put(0, new DownloadListenerBridge(downloadListener));
        bridge.apply(sparseArray);
    }

    public void setEasyPlayWidgetListener(b0 easyPlayWidgetListener) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        sparseArray.put(-99999987, 140119);
        sparseArray.put(0, new EasyPlayWidgetBridge(easyPlayWidgetListener));
        sparseArray.put(-99999985, Void.class);
        bridge.apply(sparseArray);
    }

    @Override
    public void setExpressRenderListener(c0 expressRenderListener) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(4);
        // Capacity 4 covers the header plus the wrapped listener and the flag.
        AdEventFactory.fill(140111, sparseArray, -99999987, -99999985, Void.class);
        // Slot 1 flags whether the listener is a RenderCallback
        if (expressRenderListener instanceof RenderCallback) {
            // A RenderCallback gets ExpressRenderGBridge and flag 1; any other listener, including
            // null, gets ExpressRenderBridge and flag 0.
            sparseArray.put(0, new ExpressRenderGBridge((RenderCallback) expressRenderListener));
            sparseArray.put(1, 1);
        } else {
            sparseArray.put(0, new ExpressRenderBridge(expressRenderListener));
            sparseArray.put(1, 0);
        }
        bridge.apply(sparseArray);
    }

    public void setPrice(Double price) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        AdEventFactory.fill(210103, sparseArray, -99999987, -99999985, Void.class);
        // The price is sent as a boxed Double, so null reaches the function unchanged.
        sparseArray.put(0, price);
        bridge.apply(sparseArray);
    }

    public void setVideoAdListener(S_2 videoAdListener) {
        // The video listener is wrapped in VideoAdBridge under code 160101; setVideoRewardListener
        // below does the same with VideoRewardBridge under 160102.
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        sparseArray.put(-99999987, 160101);
        sparseArray.put(0, new VideoAdBridge(videoAdListener));
        sparseArray.put(-99999985, Void.class);
        bridge.apply(sparseArray);
    }

    public void setVideoRewardListener(T_2 rewardListener) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        sparseArray.put(-99999987, 160102);
        sparseArray.put(0, new VideoRewardBridge(rewardListener));
        sparseArray.put(-99999985, Void.class);
        bridge.apply(sparseArray);
    }

    public void showInteractionExpressAd(Activity activity) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        AdEventFactory.fill(140115, sparseArray, -99999987, -99999985, Void.class);
        // Slot 0 carries the Activity; the reply is ignored.
        sparseArray.put(0, activity);
        bridge.apply(sparseArray);
    }

    public void uploadDislikeEvent(String dislikeEvent) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        AdEventFactory.fill(140118, sparseArray, -99999987, -99999985, Void.class);
        // The dislike event string goes in slot 0 as given.
        sparseArray.put(0, dislikeEvent);
        bridge.apply(sparseArray);
    }

    public void win(Double secondBidPrice) {
        SparseArray<Object> sparseArray = new SparseArray<Object>(3);
        AdEventFactory.fill(210101, sparseArray, -99999987, -99999985, Void.class);
        // Sends the second bid price alone in slot 0, unlike loss, which sends three values.
        sparseArray.put(0, secondBidPrice);
        bridge.apply(sparseArray);
    }
}
