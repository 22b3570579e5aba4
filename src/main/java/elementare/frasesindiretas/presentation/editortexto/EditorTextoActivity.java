/*
 * Shows a phrase from the launching intent in an editable field and lets the user copy it, share
 * it as plain text, or open it in the image editor. In a Portuguese locale, onCreate also loads an
 * inline banner and requests an interstitial. The interstitial is shown at most once per screen
 * instance, guarded by adShown. It appears either on the first back or Up press, which it then
 * consumes, or in onRestart after the share chooser was opened. exitAdShown records which of those
 * paths showed it, and the banner is paused, resumed and destroyed with the activity.
 */
package elementare.frasesindiretas.presentation.editortexto;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdManager;
import app.ui.callbacks.InterstitialLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;

import app.util2.AppUtils;
import app.util2.AppHelpers;

public class EditorTextoActivity extends AppCompatActivity {
    public AdView adView = null;
    public EditText editText = null;
    /**
     * Null means no interstitial is ready, so back, Up and restart skip the ad.
     */
    public InterstitialAd mInterstitialAd = null;
    /**
     * Set once an interstitial is shown, and every show path checks it, so the ad appears at most
     * once while this activity lives.
     */
    public boolean adShown = false;
    public FrameLayout adContainer = null;
    /**
     * Becomes true when the share chooser is started and is never reset, so any later onRestart
     * may show the interstitial if it is ready and not yet shown.
     */
    public boolean shareLaunched = false;
    /**
     * True when the interstitial was shown on a back or Up press, false when it was shown on
     * returning after sharing.
     */
    public boolean exitAdShown = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_texto);

        // Stores this activity as the current one on the shared AdManager singleton.
        AdManager.getInstance().currentActivity = this;

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        myToolbar.setTitle("Usar Frase");
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.editText = (EditText) findViewById(R.id.et_usar_texto);
        // A missing "frase" extra yields null, which the EditText shows as empty text.
        this.editText.setText( getIntent().getStringExtra("frase") );

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // Outside a Portuguese locale neither the banner nor the interstitial is requested here.
        if (AppUtils.isPortugueseLocale()) {
            if (adContainer != null) {
                adView = new AdView(this);
                adView.setAdUnitId(getResources().getString(R.string.admob_banner_grande));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                // Banner width is the screen width in dp minus 24, with height capped at 300 dp,
                // so a 360 dp screen asks for a 336 dp wide inline adaptive banner.
                int adWidth = AppHelpers.getScreenWidthDp(this) - 24;
                AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 300);
                adView.setAdSize(adSize);
                adView.loadAd(new AdRequest.Builder().build());
            }

            adShown = false;

            // The load completes asynchronously through InterstitialLoadCallback, so an ad may not
            // be ready yet when the user first leaves.
            InterstitialAd.load(this,getString(R.string.admob_intersticial_usartxt),
                    new AdRequest.Builder().build(), new InterstitialLoadCallback(this, 1));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_editor_texto, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Releases the banner, then empties the container and drops both references before super
        // tears the activity down.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(adView != null)
            adView.resume();
    }

    @Override
    public final void onPause() {
        // The banner is paused before super so it stops its work while the screen is hidden.
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public final void onBackPressed() {
        // The first back press with a ready, unshown ad shows the ad and keeps the activity open;
        // the next press finds adShown set and leaves normally.
        if (mInterstitialAd != null && !adShown) {
            adShown = true;
            exitAdShown = true;
            mInterstitialAd.show(EditorTextoActivity.this);
        } else
            super.onBackPressed();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // Runs on returning to this stopped activity, such as from the share chooser.
        // shareLaunched limits the ad to sessions where sharing was started, and exitAdShown false
        // marks it as not an exit ad.
        if(shareLaunched && mInterstitialAd != null && !adShown) {
            exitAdShown = false;
            adShown = true;
            mInterstitialAd.show(EditorTextoActivity.this);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Up mirrors back: the first press with a ready ad shows it instead of finishing.
            if(mInterstitialAd != null && !adShown) {
                adShown = true;
                exitAdShown = true;
                mInterstitialAd.show(EditorTextoActivity.this);
                return true;
            } else {
                finish();
                return true;
            }
        }

        else if(id == R.id.actionbar_copiar) {
            // If the text field or the clipboard service is missing, nothing is copied and no
            // toast appears, but the item is still reported handled.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if(editText != null) {
                ClipData clip = ClipData.newPlainText("Texto",editText.getText().toString());
                if(clipboard != null) {
                    clipboard.setPrimaryClip(clip);

                    Toast toast= Toast.makeText(getApplicationContext(),
                            "Frase copiada.",
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                }
            } return true;
        }

        else if(id == R.id.action_edit_imagem) {
            // Passes the current edited text, not the original extra, under the same "frase" key
            // this screen reads.
            Intent intent = new Intent(this, EditorImagemActivity.class);
            if(editText != null)
                intent.putExtra("frase", editText.getText().toString());

            startActivity(intent);
            return true;
        }

        else if (id == R.id.action_share) {
            Log.e("TESTE", "Share: " + adShown);
            // Set before starting the chooser so the onRestart that follows the user's return can
            // show the interstitial.
            shareLaunched = true;

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            if(editText != null)
                sharingIntent.putExtra(Intent.EXTRA_TEXT, editText.getText().toString());

            startActivity(Intent.createChooser(sharingIntent, "Compartilhar com:"));
            return true;
        }

        // Any other menu id is also reported handled.
        return true;
    }
}
