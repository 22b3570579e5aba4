/*
 * Adapts a PAGAppOpenAd to the MediationAppOpenAd interface. The constructor keeps only the load
 * callback, and appOpenAd is set from outside once the ad has loaded. showAd then attaches a new
 * AppOpenAdListener and shows the ad.
 */
package app.ads.pangle;

import android.app.Activity;
import android.content.Context;

import adconfig.AdContentParams;
import adconfig.AdRequestParams;
import adconfig.AdSettings;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;

public final class AppOpenMediationAd implements MediationAppOpenAd {

    public final MediationAdLoadCallback loadCallback;

    /**
     * The loaded app open ad, set by whoever loads it; showAd shows it.
     */
    public PAGAppOpenAd appOpenAd;

    /**
     * Only the load callback is kept; the request, content and settings arguments are ignored.
     */
    public AppOpenMediationAd(MediationAdLoadCallback loadCallback, AdRequestParams requestParams, AdContentParams contentParams, AdSettings settings) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(Context context) {
            // appOpenAd must be set before this runs, since it is used with no null check.
            appOpenAd.setAdInteractionListener(new AppOpenAdListener());
            // A context that is not an Activity is passed to show as null.
            appOpenAd.show(context instanceof Activity ? (Activity) context : null);
    }
}
