/*
 * Shows a randomly drawn phrase on the home screen and wires its buttons and menu. It also manages
 * the banner ad lifecycle, a one-time notification permission prompt and a rate-app prompt.
 * Phrases come from getRandomPhrase, which parses a bundled JSON asset once into the shared
 * AppUtils.itemList and falls back to a fixed phrase when nothing can be drawn. onCreate sets up
 * the views and the shared AppPreferences holder before reading its flag, and onRestart decides
 * whether to show the rating dialog. onPause, onResume and onDestroy forward to adView only when
 * it is set, and the options menu either opens SobreActivity or redraws the phrase.
 */
package elementare.frasesindiretas.presentation.main;

import prefs.AppPreferences;

import app.ui.handlers.DeferredTaskRunner;
import app.ui.handlers.MenuClickListener;
import app.ui.handlers.RateButtonListener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.sobre.SobreActivity;

import app.util2.AppUtils;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import android.view.ContextThemeWrapper;

public class MainActivity extends AppCompatActivity {

    public TextView fraseText = null;
    public FrameLayout adContainer = null;
    /**
     * Only touched here behind null checks in the lifecycle methods, so pause, resume and destroy
     * do nothing until something assigns it.
     */
    public AdView adView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar_top);
        toolbar.setTitle("Sorteada");
        setSupportActionBar(toolbar);

        adContainer = findViewById(R.id.ad_view_container);

        fraseText = findViewById(R.id.tv_frase_dia);
        // Draws the first phrase on creation; the sortear menu action later redraws through the
        // same method.
        fraseText.setText(getRandomPhrase());

        fraseText = findViewById(R.id.tv_frase_dia);
        fraseText.setOnClickListener(new MenuClickListener(this, 0));

        Button use = findViewById(R.id.bt_usar);
        use.setOnClickListener(new MenuClickListener(this, 1));

        Button cat = findViewById(R.id.bt_categorias);
        cat.setOnClickListener(new MenuClickListener(this, 2));

        // post queues the task on the container's message queue, so it runs after the view is
        // attached rather than inside onCreate.
        adContainer.post(new DeferredTaskRunner(this, 0));

        // =========================================================================================
        // Permissão notificação
        // =========================================================================================
        Context appContext = getApplicationContext();
        // AppPreferences keeps a static instance and a static SharedPreferences; both are set
        // together here so the read below finds preferences already assigned.
        if (AppPreferences.instance == null) {
            AppPreferences settings = new AppPreferences(14);
            AppPreferences.preferences = appContext.getSharedPreferences("SETTINGS_PREFS", Context.MODE_PRIVATE);
            AppPreferences.instance = settings;
        }
        // POST_NOTIFICATIONS is a runtime permission only above API 32 (S_V2), so older devices
        // skip this block; the stored flag limits the request to a single attempt.
        if (!AppPreferences.preferences.getBoolean("notification_permission_request", false)
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                Context requestContext = getApplicationContext();
                if (AppPreferences.instance == null) {
                    AppPreferences settings = new AppPreferences(14);
                    AppPreferences.preferences = requestContext.getSharedPreferences("SETTINGS_PREFS", Context.MODE_PRIVATE);
                    AppPreferences.instance = settings;
                }
                // The flag is saved before the request, so even if the user dismisses the system
                // dialog this code does not ask again.
                AppPreferences.preferences.edit().putBoolean("notification_permission_request", true).apply();

                ActivityCompat.requestPermissions(
                        MainActivity.this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        1
                );
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu pmenu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_sorteadas, pmenu);
        return true;
    }

    @Override
    public final void onDestroy() {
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
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Returns true for every item, including unknown ids, so the event is always reported as
        // consumed.
        if (id == R.id.action_configuracoes) {
            Intent myIntent = new Intent(MainActivity.this, SobreActivity.class);
            startActivity(myIntent);
        } else if (id == R.id.action_sortear) {
            fraseText.setText(getRandomPhrase());
        }
        return true;
    }

    @Override
    public final void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // The rating prompt needs a Portuguese locale and an installed com.android.vending package
        // whose label starts with Google Play; any exception, such as the package not being found,
        // returns without prompting.
        if (!AppUtils.isPortugueseLocale())
            return;

        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo("com.android.vending", 1);

            if (info.applicationInfo == null)
                return;

            String appInstaller = (String) info.applicationInfo.loadLabel(manager);
            if (TextUtils.isEmpty(appInstaller))
                return;

            if (!appInstaller.startsWith("Google Play"))
                return;

        } catch (Exception e) {
            return;
        }

        // monitor() records launches for AppRate; with zero install days, two launches and a
        // two-day remind interval, showRateDialogIfMeetsConditions shows the themed dialog once
        // those thresholds are met.
        AppRate.with(new ContextThemeWrapper(this, R.style.DialogStyle_App_RateApp))
                .setInstallDays(0)
                .setLaunchTimes(2)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setTitle(getResources().getString(R.string.rate_dialog_title))
                .setMessage(getResources().getString(R.string.rate_dialog_message))
                .setTextRateNow(getResources().getString(R.string.rate_dialog_ok))
                .setTextLater(getResources().getString(R.string.rate_dialog_cancel))
                .setTextNever(getResources().getString(R.string.rate_dialog_no))
                .setOnClickButtonListener(new RateButtonListener())
                .monitor();

        // Skipping the dialog while finishing avoids opening a window for an activity that is
        // going away.
        if (!isFinishing())
            AppRate.showRateDialogIfMeetsConditions(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    public final String getRandomPhrase() {
        Context appCtx = getApplicationContext();

        // The phrase list is static in AppUtils, so the asset is parsed once per process and
        // shared by every caller.
        if (AppUtils.itemList == null) {
            try {
                String json = AppUtils.readJsonAsset(appCtx, "sorteadas");
                // The list is assigned before parsing, so a missing asset or a JSON error leaves
                // it empty but non-null and later calls do not retry the load.
                AppUtils.itemList = new ArrayList<>();

                if (json != null) {
                    // categorias
                    JSONArray array = new JSONObject(json).getJSONArray("categorias");

                    for (int counter = 0; counter < array.length(); counter++) {
                        JSONObject obj = array.getJSONObject(counter);

                        // dados de cada item/categoria
                        JSONArray frases = obj.getJSONArray("frases");

                        // frases de uma categoria
                        for (int nFrase = 0; nFrase < frases.length(); nFrase++)
                            AppUtils.itemList.add((String) frases.get(nFrase));
                    }
                }
            } catch (Exception ignored) {
            }
        }

        if (AppUtils.itemList != null) {
            try {
                // With three phrases the index is 0, 1 or 2; an empty list makes nextInt(0) throw
                // IllegalArgumentException, which is caught so the fixed phrase below is returned.
                int randomIndex = new Random().nextInt(AppUtils.itemList.size());
                return (String) AppUtils.itemList.get(randomIndex);
            } catch (Exception ignored) {
            }
        }

        return "É difícil se ter por amigo aquele que se tem por amor!";
    }
}
