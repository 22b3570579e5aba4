package app.ads.pangle;

import android.content.Context;

import adconfig.AdContentParams;
import adconfig.AdRequestParams;
import adconfig.AdSettings;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;

/**
 * Mediation wrapper for a rewarded ad; of the constructor arguments only the load callback is
 * kept.
 */
public final class RewardedMediationAd implements MediationRewardedAd {

    /**
     * Load callback passed in at construction and exposed as is.
     */
    public final MediationAdLoadCallback loadCallback;

    public RewardedMediationAd(MediationAdLoadCallback callback, AdRequestParams requestParams, AdContentParams contentParams, AdSettings settings) {
        loadCallback = callback;
    }

    @Override
    public void showAd(Context context) {
            PAGRewardedAd s = null;
            s.setAdInteractionListener(new RewardedAdListener());
    }
}
