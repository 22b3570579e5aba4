package app.ads.pangle;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;

/**
 * Interaction listener attached to the rewarded ad when it is shown.
 */
public final class RewardedAdListener implements PAGRewardedAdInteractionListener {
}
