/*
 * Presents a phrase image passed in the image intent extra, with buttons to share it to several
 * apps, share it generically or download it, each handled by a ShareClickListener with its own
 * index. In Portuguese locales it also loads an inline adaptive banner sized by the screen's
 * longer side and requests an interstitial. The interstitial is shown at most once, on back, on
 * the toolbar up button, or on restart when showAdOnRestart is set; interstitialShown guards all
 * three paths. Banner lifecycle calls are forwarded from onPause, onResume and onDestroy.
 */
package elementare.frasesindiretas.presentation.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.callbacks.InterstitialLoadCallback;
import app.ui.callbacks.ShareClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import elementare.frasesindiretas.R;

import app.util2.AppHelpers;
import app.util2.AppUtils;

public class ShareActivity extends AppCompatActivity {

    public FrameLayout adBackground = null;
    public FrameLayout adViewContainer;
    public AdSize adSize = null;
    public AdView bannerAdView;
    public Bitmap image = null;
    /**
     * Read only in onRestart; when true, returning to this activity shows the pending interstitial
     * once.
     */
    public boolean showAdOnRestart = false;
    public InterstitialAd interstitialAd;
    /**
     * Set before the show on back or up; the show in onRestart leaves it unchanged.
     */
    public boolean adShowing = false;
    /**
     * Once true, later back and up presses close the screen normally instead of showing the ad
     * again.
     */
    public boolean interstitialShown;

    /**
     * Static helper that takes the activity explicitly and shows a short centered toast from the
     * application context.
     */
    public static void showFailureToast(ShareActivity context) {
        Toast toast = Toast.makeText(context.getApplicationContext(),
                "Falha! Reinicie o app.", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public final void onBackPressed() {
        // The first back press with a loaded interstitial shows it instead of leaving; the next
        // press falls through to the default back behavior.
        if (interstitialAd != null && !interstitialShown) {
            adShowing = true;
            interstitialShown = true;
            interstitialAd.show(this);
        } else
            super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Usar Imagem");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adBackground = findViewById(R.id.ad_background);

        int minHeight;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // The longer side in physical pixels picks the tier regardless of orientation: up to 1300
        // px gives 150 dp, up to 2000 px gives 200 dp, and above that 250 dp, so a 1080×2400
        // display takes the 250 dp tier.
        int max = Math.max(point.y, point.x);

        if (max <= 1300) {
            minHeight = (int) (150 * dm.density);
            // The width is the screen width in dp minus 24, and the tier's height is the maximum
            // height for the inline adaptive banner.
            adSize = AdSize.getInlineAdaptiveBannerAdSize(AppHelpers.getScreenWidthDp(this) - 24, 150);

        } else if (max <= 2000) {
            minHeight = (int) (200 * dm.density);
            adSize = AdSize.getInlineAdaptiveBannerAdSize(AppHelpers.getScreenWidthDp(this) - 24, 200);

        } else {
            minHeight = (int) (250 * dm.density);
            adSize = AdSize.getInlineAdaptiveBannerAdSize(AppHelpers.getScreenWidthDp(this) - 24, 250);
        }

        // Converts the tier from dp to pixels with the display density to reserve space before the
        // ad arrives, e.g. 250 dp at density 2.75 gives 687 px after truncation.
        adBackground.setMinimumHeight(minHeight);

        // =============================================================================================
        // Banner
        // =============================================================================================
        adViewContainer = findViewById(R.id.ad_view_container);

        // Outside Portuguese locales no banner is created, so bannerAdView stays null and the
        // pause, resume and destroy forwarding does nothing.
        if (AppUtils.isPortugueseLocale()) {
            if (adViewContainer != null) {
                // Cria o AdView
                bannerAdView = new AdView(this);
                bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner_grande));

                // Remove views antigas e adiciona a nova
                adViewContainer.removeAllViews();
                adViewContainer.addView(bannerAdView);

                // Faz a requisição de anúncio
                AdRequest adBuilder = new AdRequest.Builder().build();
                // The size is set before loadAd, since the AdView needs a size to request an ad.
                bannerAdView.setAdSize(adSize);
                bannerAdView.loadAd(adBuilder);

            }

            // =============================================================================================
            // Intersticial
            // =============================================================================================
            AdRequest interstitialAdBuilder;
            // Reset here so the interstitial can be shown once for this activity instance.
            interstitialShown = false;
            interstitialAdBuilder = new AdRequest.Builder().build();

            // Loading is asynchronous; while interstitialAd is null, back and up simply close the
            // screen.
            InterstitialAd.load(this, getString(R.string.admob_intersticial_usarimg), interstitialAdBuilder,
                    new InterstitialLoadCallback(this, 0));
        }

        try {
            Intent i = getIntent();
            // A missing extra leaves image null; decodeByteArray also returns null for bytes it
            // cannot decode.
            byte[] byteArray = i.getByteArrayExtra("image");

            if (byteArray != null)
                image = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            TextView whatsapp = findViewById(R.id.bt_whatsapp);

            // The four app-specific buttons are hidden outside Portuguese locales but still get
            // listeners; the generic share and download buttons stay visible everywhere.
            if (!AppUtils.isPortugueseLocale())
                whatsapp.setVisibility(View.GONE);

            whatsapp.setOnClickListener(new ShareClickListener(this, 0));

            TextView facebook = findViewById(R.id.bt_facebook);

            if (!AppUtils.isPortugueseLocale())
                facebook.setVisibility(View.GONE);

            facebook.setOnClickListener(new ShareClickListener(this, 1));

            TextView instagram = findViewById(R.id.bt_instagram);

            if (!AppUtils.isPortugueseLocale())
                instagram.setVisibility(View.GONE);

            instagram.setOnClickListener(new ShareClickListener(this, 2));

            TextView telegram = findViewById(R.id.bt_telegram);

            if (!AppUtils.isPortugueseLocale())
                telegram.setVisibility(View.GONE);

            telegram.setOnClickListener(new ShareClickListener(this, 3));

            TextView share = findViewById(R.id.bt_share);
            share.setOnClickListener(new ShareClickListener(this, 4));

            TextView download = findViewById(R.id.bt_download);
            download.setOnClickListener(new ShareClickListener(this, 5));

        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same once-only rule as back: the first up press shows the interstitial, and later
            // ones finish the activity.
            if (interstitialAd != null && !interstitialShown) {
                adShowing = true;
                interstitialShown = true;
                interstitialAd.show(this);

            } else {
                finish();
            }
        }
        return true;
    }

    @Override
    public final void onPause() {
        if (bannerAdView != null)
            bannerAdView.pause();
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Runs only when showAdOnRestart was set, and still respects the once-only guard.
        if (showAdOnRestart) {
            if (interstitialAd != null && !interstitialShown) {
                interstitialShown = true;
                interstitialAd.show(this);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAdView != null)
            bannerAdView.resume();
    }
}
