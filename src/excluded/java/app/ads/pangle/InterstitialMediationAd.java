package app.ads.pangle;

import android.app.Activity;
import android.content.Context;

import adconfig.AdContentParams;
import adconfig.AdRequestParams;
import adconfig.AdSettings;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;

/**
 * Adapts a PAGInterstitialAd to the MediationInterstitialAd interface. The constructor keeps only
 * the load callback, and interstitialAd is set from outside once the ad has loaded. showAd then
 * attaches a new InterstitialAdListener and shows the ad.
 */
public final class InterstitialMediationAd implements MediationInterstitialAd {

    public final MediationAdLoadCallback loadCallback;

    /**
     * The loaded interstitial ad, set by whoever loads it; showAd shows it.
     */
    public PAGInterstitialAd interstitialAd;

    /**
     * The request, content and settings arguments are ignored.
     */
    public InterstitialMediationAd(MediationAdLoadCallback loadCallback, AdRequestParams requestParams, AdContentParams contentParams, AdSettings settings) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(Context context) {
            // interstitialAd must be set first, since it is dereferenced without a check; each
            // show gets a fresh listener.
            interstitialAd.setAdInteractionListener(new InterstitialAdListener());
            // A context that is not an Activity reaches show as null.
            interstitialAd.show(context instanceof Activity ? (Activity) context : null);
    }
}
