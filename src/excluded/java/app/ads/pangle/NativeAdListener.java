/*
 * Empty listener that NativeAdMapper.trackViews passes along when it registers the native ad's
 * views.
 */
package app.ads.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

public final class NativeAdListener implements PAGNativeAdInteractionListener {
}
