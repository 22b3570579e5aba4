/*
 * Receives interstitial load results for either the share screen (type 0) or the editor screen
 * (any other type). A loaded ad is stored in that activity's field and given a FullScreenCallback
 * that holds this object, so the later show and dismiss events can reach the same activity. A
 * failed load clears the field.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.share.ShareActivity;

// 0 - Share
// other - Editortexto
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AppCompatActivity activity;
    /**
     * Selects the activity cast below; any value other than 0, 1 included, is treated as the
     * editor screen.
     */
    public final int type;

    public InterstitialLoadCallback(AppCompatActivity _activity, int _type) {
        activity = _activity;
        type = _type;
    }

    /**
     * A failed load sets the field to null, so the screen never keeps an older ad as if it were
     * fresh.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (type) {
            case 0:
                ((ShareActivity) activity).interstitialAd = null;
                break;
            default:
                ((EditorTextoActivity) activity).mInterstitialAd = null;
                break;
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        switch (type) {
            case 0:
                ((ShareActivity) this.activity).interstitialAd = ad;
                // Code 0 picks FullScreenCallback's share branch; passing this gives it the
                // activity through the activity field.
                ad.setFullScreenContentCallback(new FullScreenCallback(this, 0));
                break;
            default:
                ((EditorTextoActivity) this.activity).mInterstitialAd = ad;
                // Code 2 falls into FullScreenCallback's default editor branch.
                ad.setFullScreenContentCallback(new FullScreenCallback(this, 2));
                break;
        }
    }
}
