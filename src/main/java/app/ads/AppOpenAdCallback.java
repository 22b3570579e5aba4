/*
 * Receives the app-open ad load result for StartActivity. A loaded ad is stored and shown when it
 * is non-null, skipAd is false and the activity is not finishing; in every other outcome the
 * activity's proceed() is called.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import elementare.frasesindiretas.presentation.splash.StartActivity;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final StartActivity activity;

    public AppOpenAdCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int state = StartActivity.DEFAULT_STATE;
        this.activity.proceed();
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        StartActivity startActivity = this.activity;
        startActivity.appOpenAd = appOpenAd;
        boolean adNotShown = true;
        if (appOpenAd != null && !startActivity.skipAd && !startActivity.isFinishing()) {
            adNotShown = false;
            // The full-screen callback is attached before show() so it receives this showing's
            // events; proceed() is not called on this path.
            startActivity.appOpenAd.setFullScreenContentCallback(startActivity.fullScreenContentCallback);
            startActivity.appOpenAd.show(startActivity);
        }
        if (adNotShown) {
            startActivity.proceed();
        }
    }
}
