/*
 * Banner mediation adapter that is also its own PAGBannerAdInteractionListener. The constructor
 * keeps only the load callback, and getView returns null, so no banner view is handed to the
 * mediation layer.
 */
package app.ads.pangle;

import android.view.View;

import adconfig.AdContentParams;
import adconfig.AdRequestParams;
import adconfig.AdSettings;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;

public final class BannerMediationAd implements MediationBannerAd, PAGBannerAdInteractionListener {

    public final MediationAdLoadCallback loadCallback;


    /**
     * The request, content and settings arguments are not stored.
     */
    public BannerMediationAd(MediationAdLoadCallback loadCallback, AdRequestParams requestParams, AdContentParams contentParams, AdSettings settings) {
        this.loadCallback = loadCallback;

    }

    @Override
    public View getView() {
        // Callers get null rather than a view.
        return null;
    }
}
