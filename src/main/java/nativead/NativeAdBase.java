/*
 * Turns a Kuaishou native ad into the int-keyed attribute table the host reads, and holds that
 * table for a native ad whose views the host lays out. get hands back the attributes field itself
 * rather than a copy, so anything later put into it reaches the host on its next read. In
 * attributesOf, the parent callback only decides whether a price is written; every other value
 * comes from the ad.
 */
package nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import app.ads.ApkDownloadForwarder;
import base.AdCallbackBase;
import callback.AdErrorCallback;
import config.SizeSnapshot;
import request.AdRequestParams;

/**
 * A native ad that the host lays out: it takes the host's views for its clicks, with the ids of
 * the views for its logo (height) and video (width). Its attributes (get) tell the host what to lay
 * out; its app downloads go to its host function (downloadListener).
 */
public abstract class NativeAdBase extends AdCallbackBase {
    public final ApkDownloadForwarder downloadListener = new ApkDownloadForwarder(this);
    /**
     * Starts empty, so get answers an empty table until something puts values into it.
     */
    protected SparseArray attributes = new SparseArray();

    protected NativeAdBase(AdRequestParams params, Function callback) {
        super(params, callback);
    }

    public abstract void registerInteraction(Context context, ViewGroup container, List<View> clickViews,
            List<View> creativeViews, SizeSnapshot info);

    public abstract String getLlsid();

    @Override
    public final SparseArray get() {
        // The live table, not a copy.
        return attributes;
    }

    /**
     * The ad's attributes for the host: its texts, app and material (8564), download (8055), app
     * info, its price when the slot is bid for (8016), and its image mode (8060) with the images.
     */
    public static SparseArray<Object> attributesOf(KsNativeAd nativeAd, AdErrorCallback parent) {
        SparseArray<Object> attrs = new SparseArray<>();
        attrs.put(8061, nativeAd.getActionDescription());
        attrs.put(8046, nativeAd.getAdDescription());
        attrs.put(8048, nativeAd.getAppIconUrl());

        // Determine app name with fallback
        String appName;
        // The app name falls back to the product name, then to "": an empty app name with product
        // "X" stores "X" under both 8049 and 8056.
        if (!TextUtils.isEmpty(nativeAd.getAppName())) {
            appName = nativeAd.getAppName();
        } else if (!TextUtils.isEmpty(nativeAd.getProductName())) {
            appName = nativeAd.getProductName();
        } else {
            appName = "";
        }
        attrs.put(8049, appName);
        attrs.put(8045, nativeAd.getAdSource());

        // Any Throwable from these reads is dropped. If getMediaExtraInfo throws, neither 8075 nor
        // 8564 is written; if a later read throws, 8075 stays but 8564 is missing.
        try {
            attrs.put(8075, nativeAd.getMediaExtraInfo());
            HashMap<Integer, Object> bizAttrs = new HashMap<>();
            AdMediaUtils.putValueIfValid(bizAttrs, 2001, nativeAd.getMaterialType());
            AdMediaUtils.putValueIfValid(bizAttrs, 2002, nativeAd.getInteractionType());
            AdMediaUtils.putValueIfValid(bizAttrs, 2003, nativeAd.getVideoDuration());
            AdMediaUtils.putValueIfValid(bizAttrs, 2004, nativeAd.getVideoWidth());
            AdMediaUtils.putValueIfValid(bizAttrs, 2005, nativeAd.getVideoHeight());
            AdMediaUtils.putValueIfValid(bizAttrs, 2006, nativeAd.getAppScore());
            AdMediaUtils.putValueIfValid(bizAttrs, 2007, nativeAd.getAppDownloadCountDes());
            AdMediaUtils.putValueIfValid(bizAttrs, 2008, nativeAd.getProductName());
            attrs.put(8564, bizAttrs);
        } catch (Throwable t) {
        }

        // 8055 is true only for interaction type 1, and 8033 is always false.
        attrs.put(8055, nativeAd.getInteractionType() == 1);
        attrs.put(8033, false);
        attrs.put(8082, (double) nativeAd.getAppScore());
        attrs.put(8056, appName);
        attrs.put(8057, nativeAd.getCorporationName());
        // The package size goes in twice: cast to int under 8047, which truncates sizes past the
        // int range, and as returned under 8078.
        attrs.put(8047, (int) nativeAd.getAppPackageSize());
        attrs.put(8078, nativeAd.getAppPackageSize());
        attrs.put(8081, nativeAd.getAppVersion());
        attrs.put(8079, nativeAd.getPermissionInfoUrl());
        attrs.put(8080, nativeAd.getAppPrivacyUrl());

        // A failing read of the introduction URL is printed and leaves 8551 out; the remaining
        // keys are still written.
        try {
            attrs.put(8551, nativeAd.getIntroductionInfoUrl());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        attrs.put(8059, AdMediaUtils.mapBidType(nativeAd.getInteractionType()));

        // The price is written only for a bid slot, with a negative eCPM clamped, so -3.0 becomes
        // 0.0.
        if (parent.isBidding()) {
            attrs.put(8016, Math.max(nativeAd.getECPM(), 0.0));
        }

        // Handle different material types
        KsImage image;
        // Mode 3 needs a non-empty list whose first image is non-null. Otherwise no 8060 or image
        // keys are written at all, unlike the -1 given to an unknown type.
        if (nativeAd.getMaterialType() == 2) {
            if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() &&
                    nativeAd.getImageList().get(0) != null) {
                attrs.put(8060, 3);
                image = nativeAd.getImageList().get(0);
                attrs.put(8050, image.getImageUrl());
                attrs.put(8051, image.getHeight());
                attrs.put(8052, image.getWidth());
            }
        } else if (nativeAd.getMaterialType() == 3) {
            // Mode 4 stores every image's URL in list order under 8053, with no height or width.
            if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0) {
                attrs.put(8060, 4);
                List<String> imgUrls = new ArrayList<>();
                for (KsImage img : nativeAd.getImageList()) {
                    imgUrls.add(img.getImageUrl());
                }
                attrs.put(8053, imgUrls);
            }
        } else if (nativeAd.getMaterialType() == 1 || nativeAd.getMaterialType() == 8) {
            // Mode 5 is set before any cover is looked up. A video ad with neither a cover nor a
            // first image still has 8060 but no 8050 to 8052.
            attrs.put(8060, 5);
            image = nativeAd.getVideoCoverImage();
            if (image == null && nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() &&
                    nativeAd.getImageList().get(0) != null) {
                image = nativeAd.getImageList().get(0);
            }
            if (image != null) {
                attrs.put(8050, image.getImageUrl());
                attrs.put(8051, image.getHeight());
                attrs.put(8052, image.getWidth());
            }
        } else {
            attrs.put(8060, -1);
        }
        return attrs;
    }
}
