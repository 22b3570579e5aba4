/*
 * Runs one of two deferred UI actions chosen by kind: kind 0 builds and loads a banner ad inside a
 * MainActivity's ad container, and kind 7 marks a splash screen's minimum delay as over and moves
 * on when nothing else is pending. Any other kind does nothing when run.
 */
package app.ui.handlers;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.main.MainActivity;
import elementare.frasesindiretas.presentation.splash.StartActivity;

import app.util2.AppHelpers;

import java.lang.ref.WeakReference;

public final class DeferredTaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredTaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The splash is held only weakly, so a still-queued run does not keep a closed activity in
     * memory; run skips it once collected.
     */
    public DeferredTaskRunner(StartActivity activity) {
        this.kind = 7;
        this.target = new WeakReference<>(activity);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final MainActivity act = (MainActivity) this.target;
                if (act.adContainer != null) {
                    act.adView = new AdView(act);
                    act.adView.setAdUnitId(act.getResources().getString(R.string.admob_banner_grande));
                    // Clearing the container first means a repeated run replaces the old banner
                    // instead of stacking a second one.
                    act.adContainer.removeAllViews();
                    act.adContainer.addView(act.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    int screenWidthDp = AppHelpers.getScreenWidthDp(act);
                    // Width is screen width less 24 dp, so a 360 dp screen gives a 336 dp banner
                    // of at most 250 dp height.
                    AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(screenWidthDp - 24, 250);
                    act.adView.setAdSize(adSize);
                    act.adView.loadAd(adRequest);
                }
                break;
            }
            case 7: {
                StartActivity splash = ((WeakReference<StartActivity>) this.target).get();
                if (splash != null && !splash.isFinishing()) {
                    // The flag is set even when the splash cannot proceed yet.
                    splash.minDelayElapsed = true;
                    // With an ad requested but not completed, this waits; navigated stops proceed
                    // from running twice.
                    if ((!splash.adRequested || splash.adCompleted) && !splash.navigated) {
                        splash.proceed();
                    }
                }
                break;
            }
        }
    }
}
