package app.ads.pangle;

import android.app.Activity;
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

    /**
     * The loaded rewarded ad, set by whoever loads it; showAd shows it.
     */
    public PAGRewardedAd rewardedAd;

    public RewardedMediationAd(MediationAdLoadCallback callback, AdRequestParams requestParams, AdContentParams contentParams, AdSettings settings) {
        loadCallback = callback;
    }

    @Override
    public void showAd(Context context) {
            rewardedAd.setAdInteractionListener(new RewardedAdListener());
            rewardedAd.show(context instanceof Activity ? (Activity) context : null);
    }
}
