/*
 * Lists the phrases saved as favorites, reading them from a JSON array string in shared
 * preferences and showing them newest first in a vertical RecyclerView. A non-empty list in a
 * Portuguese locale also gets an anchored adaptive banner, which is paused, resumed and destroyed
 * with the activity. An empty or unreadable list hides the banner container and shows a toast
 * instead.
 */
package elementare.frasesindiretas.presentation.favoritas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;

import app.util2.AppUtils;
import app.util2.AppHelpers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import adapters.FavoritosAdapter;

public class FavoritosActivity extends AppCompatActivity {
    public AdView adView = null;
    public FrameLayout adContainer = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        myToolbar.setTitle("Todas Favoritadas");
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Mode 0 is Context.MODE_PRIVATE. A missing "favoritos" key returns null and skips
        // parsing, so the list stays empty.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("USER_PREFS", 0);
        String frasesFavoritas = sharedPrefs.getString("favoritos", null);
        ArrayList<String> listFavoritos = new ArrayList<>();

        if (frasesFavoritas != null) {
            // If the stored string is not a valid JSON array, the constructor throws and the error
            // is ignored. The screen then behaves as if there were no favorites.
            try {
                JSONArray jsonArray = new JSONArray(frasesFavoritas);
                for (int i=0; i<jsonArray.length(); i++)
                    listFavoritos.add( jsonArray.optString(i) );
            } catch (JSONException ignored) {}
        }

        RecyclerView rvFavoritos = findViewById(R.id.rv_favoritos);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rvFavoritos.setLayoutManager(llm);
        rvFavoritos.setNestedScrollingEnabled(false);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner is created only when there is something to show, so adView stays null for an
        // empty list and the lifecycle methods skip it.
        if (!listFavoritos.isEmpty()) {
            if (AppUtils.isPortugueseLocale()) {
                if (adContainer != null) {
                    adView = new AdView(this);
                    adView.setAdUnitId(getResources().getString(R.string.admob_banner_pequeno));
                    adContainer.removeAllViews();
                    adContainer.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Anchored adaptive banner sized to the full screen width in dp for the
                    // current orientation.
                    @SuppressWarnings("deprecation") AdSize adSize =
                            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                                    AppHelpers.getScreenWidthDp(this));
                    adView.setAdSize(adSize);
                    adView.loadAd(adRequest);
                }
            }

            java.util.Collections.reverse(listFavoritos); //Coloca as mais recentes primeiro
            rvFavoritos.setAdapter(new FavoritosAdapter(FavoritosActivity.this,listFavoritos));
        } else {
            // INVISIBLE hides the container but keeps its layout space.
            if(adContainer != null)
                adContainer.setVisibility(View.INVISIBLE);

            // An empty adapter is still attached so the RecyclerView always has one.
            rvFavoritos.setAdapter(new FavoritosAdapter(FavoritosActivity.this,new ArrayList<>()));
            Toast toastFav = Toast.makeText(getApplicationContext(), "Você não possui frases favoritas.", Toast.LENGTH_LONG);
            toastFav.setGravity(Gravity.CENTER, 0, 0);
            toastFav.show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        // Releases the banner and clears both references before super tears the activity down.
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
        if(adView != null)
            adView.pause();

        super.onPause();
    }
}
