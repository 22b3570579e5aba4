/*
 * Chains ad loading for FrasesActivity. Whether the ad at this position loads or fails, the
 * activity is asked to load another ad eight positions further on. Position 3 first triggers
 * position 8 as well.
 */
package app.frases.list;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import elementare.frasesindiretas.presentation.frases.FrasesActivity;

public final class FrasesAdListener extends AdListener {
    public final FrasesActivity activity;
    public final int position;

    public FrasesAdListener(FrasesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        FrasesActivity activity = this.activity;
        int i = this.position;
        // For position 3 this calls loadAdAt(8) and then loadAdAt(11); position 11 then leads to
        // 19.
        if (i == 3) {
            activity.loadAdAt(8);
        }
        activity.loadAdAt(i + 8);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        FrasesActivity activity = this.activity;
        int i = this.position;
        if (i == 3) {
            activity.loadAdAt(8);
        }
        activity.loadAdAt(i + 8);
    }
}
