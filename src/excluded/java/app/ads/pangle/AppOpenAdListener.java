/*
 * Empty listener that AppOpenMediationAd.showAd attaches to the app open ad before it is shown.
 */
package app.ads.pangle;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

public final class AppOpenAdListener implements PAGAppOpenAdInteractionListener {
}
