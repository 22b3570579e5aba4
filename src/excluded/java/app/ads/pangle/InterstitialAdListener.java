/*
 * Empty listener that InterstitialMediationAd.showAd attaches to the interstitial before it is
 * shown.
 */
package app.ads.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

public final class InterstitialAdListener implements PAGInterstitialAdInteractionListener {
}
