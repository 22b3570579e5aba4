/*
 * Maps a PAGNativeAd onto UnifiedNativeAdMapper. The constructor keeps the load callback and the
 * request parameters, and nativeAd is set from outside once the ad has loaded. trackViews turns
 * the clickable asset map into click and creative view lists and registers them with nativeAd.
 */
package app.ads.pangle;

import android.view.View;
import android.view.ViewGroup;

import adconfig.AdContentParams;
import adconfig.AdRequestParams;
import adconfig.AdSettings;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {

    public final MediationAdLoadCallback loadCallback;
    public final AdRequestParams sourceAd;

    /**
     * The loaded native ad, set by whoever loads it; trackViews registers its views with it.
     */
    public PAGNativeAd nativeAd;



    /**
     * Content params and settings are not stored.
     */
    public NativeAdMapper(MediationAdLoadCallback loadCallback, AdRequestParams sourceAd, AdContentParams contentParams, AdSettings settings) {
        this.loadCallback = loadCallback;
        this.sourceAd = sourceAd;
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        // Working on a copy leaves the caller's clickable map unchanged by the removals below.
        HashMap<String, View> clones = new HashMap<>(clickableAssetViews);
        // Views under keys "3011" and "3012" are left out of the click list.
        clones.remove("3011");
        clones.remove("3012");

        // The view of asset "3002" is registered as a creative view as well.
        View creativeView = clones.get("3002");
        ArrayList<View> creativeViews = new ArrayList<>();
        if (creativeView != null) {
            creativeViews.add(creativeView);
        }
        // For example, given {"3001": A, "3002": B, "3011": C}, clickViews holds A and B (in
        // HashMap order) and creativeViews holds B, so B serves both roles.
        ArrayList<View> clickViews = new ArrayList<>(clones.values());

        // containerView must be a ViewGroup or the cast throws, and nativeAd must already be set.
        nativeAd.registerViewForInteraction(
                (ViewGroup) containerView,
                clickViews,
                creativeViews,
                null,
                new NativeAdListener());
    }
}
