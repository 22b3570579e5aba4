/*
 * Reacts to full-screen interstitial events for three screens, chosen by type. Type 1 drives
 * StartActivity flags directly; types 0 and 2 reach the share or editor activity through the
 * InterstitialLoadCallback stored in instance, which is also the class that creates them. A show
 * marks the ad as shown in AdManager and may close the screen. A dismissal clears the screen's ad
 * reference, so the next ad has to be loaded again.
 */
package app.ui.callbacks;

import app.ads.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.share.ShareActivity;
import elementare.frasesindiretas.presentation.splash.StartActivity;

public final class FullScreenCallback extends FullScreenContentCallback {

    /**
     * For type 1 this is the StartActivity itself; for every other type it is the
     * InterstitialLoadCallback whose activity field holds the screen.
     */
    public final Object instance;

    // 0 - Share
    // 1 - Start
    // 2 - Editortexto
    public final int type;


    public FullScreenCallback(Object _instance, int _type) {
        type = _type;
        instance = _instance;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Only the start screen reacts to a failed show: it drops the show flag and goes on.
        switch (type) {
            case 1:
                StartActivity startActivity = (StartActivity) instance;
                // These are the same flag values the dismiss path sets before calling proceed.
                startActivity.adMobInterstitialLoading = true;
                startActivity.shouldShowAd = false;
                startActivity.proceed();
                break;
            default:
                // The share and editor screens keep the base class behaviour on a failed show.
                super.onAdFailedToShowFullScreenContent(adError);
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (type) {
            case 0:
                // The shared AdManager records the show and copies the flag into the current
                // activity, which must be an EditorTextoActivity or the cast throws.
                AdManager state = AdManager.getInstance();
                if ((Object) state.currentActivity != null) {
                    state.adShown = true;
                    ((EditorTextoActivity) state.currentActivity).adShown = AdManager.getInstance().adShown;
                }

                // The share screen closes behind the ad only when its adShowing flag is set.
                ShareActivity shareActivity = ((ShareActivity) ((InterstitialLoadCallback) instance).activity);
                if (shareActivity.adShowing) shareActivity.finish();
                break;
            case 1:
                StartActivity startActivity = (StartActivity) this.instance;
                // While the ad is up, the start screen is marked as no longer loading and showing;
                // dismissal or failure resets both flags.
                startActivity.adMobInterstitialLoading = false;
                startActivity.shouldShowAd = true;
                break;
            default:
                AdManager editorState = AdManager.getInstance();
                if ((Object) editorState.currentActivity != null) {
                    editorState.adShown = true;
                    ((EditorTextoActivity) editorState.currentActivity).adShown = AdManager.getInstance().adShown;
                }

                // The editor screen closes behind the ad only when exitAdShown is set.
                EditorTextoActivity editorActivity = ((EditorTextoActivity) ((InterstitialLoadCallback) this.instance).activity);
                if (editorActivity.exitAdShown) editorActivity.finish();
                break;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown interstitial cannot be reused, so the reference is dropped; the start screen
        // then goes on.
        switch (type) {
            case 0:
                ShareActivity shareActivity = ((ShareActivity) ((InterstitialLoadCallback) this.instance).activity);
                // Only the share screen's reference is cleared here; a later load stores a new ad.
                shareActivity.interstitialAd = null;
                break;
            case 1:
                StartActivity startActivity = ((StartActivity) this.instance);
                startActivity.adMobInterstitialLoading = true;
                startActivity.shouldShowAd = false;
                startActivity.interstitialAd = null;
                // proceed runs after both flags and the ad reference are reset.
                startActivity.proceed();
                break;
            default:
                EditorTextoActivity editorActivity = ((EditorTextoActivity) ((InterstitialLoadCallback) this.instance).activity);
                // The editor's ad reference is cleared so that a later show needs a new load.
                editorActivity.mInterstitialAd = null;
                break;
        }
    }


}
