package elementare.frasesindiretas.presentation.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppOpenAdCallback;
import app.ads.AppVolumeInitializer;
import app.ui.callbacks.FullScreenCallback;
import app.ui.handlers.DeferredTaskRunner;
import app.util2.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.main.MainActivity;

/**
 * Launcher. Goes on to the main screen once the minimum delay has passed and the app-open ad flow
 * has ended; the ad is requested in the Portuguese locale only.
 */
public class StartActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;
    public static final long MIN_DELAY_MS = 1500L;

    public AppOpenAd appOpenAd = null;
    public InterstitialAd interstitialAd = null;
    public FullScreenContentCallback fullScreenContentCallback = new FullScreenCallback(this, 1);
    public boolean skipAd = false;
    public boolean minDelayElapsed = false;
    public boolean adRequested = false;
    public boolean adCompleted = false;
    public boolean navigated = false;
    public boolean adMobInterstitialLoading = false;
    public boolean shouldShowAd = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        MobileAds.initialize(this, new AppVolumeInitializer());

        if (AppUtils.isPortugueseLocale()) {
            adRequested = true;
            AppOpenAd.load(this, getString(R.string.admob_app_open), new AdRequest.Builder().build(),
                    new AppOpenAdCallback(this));
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DeferredTaskRunner(this), MIN_DELAY_MS);
    }

    /**
     * Ends the ad flow, and opens the main screen once the delay has passed; only the first such
     * call navigates.
     */
    public final void proceed() {
        adCompleted = true;
        if (!minDelayElapsed || navigated) {
            return;
        }
        navigated = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
