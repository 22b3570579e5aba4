/*
 * Robolectric tests of the main screen: drawing a phrase, opening the text editor with the shown
 * phrase, opening the categories, reaching the policy page through the about screen, and asking
 * for the notification permission only once. Before each test the shared preferences handle is
 * cleared and a fresh MainActivity is built, and nextStarted takes the next intent the screen
 * started.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.main.MainActivity;
import elementare.frasesindiretas.presentation.politicas.PoliticasActivity;
import elementare.frasesindiretas.presentation.sobre.SobreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void openMainScreen() {
        // The preferences handle is static; each test starts with the settings of its own app.
        AppPreferences.instance = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String shownPhrase() {
        return ((TextView) main.findViewById(R.id.tv_frase_dia)).getText().toString();
    }

    private Intent nextStarted() {
        // Each call removes one recorded intent, so each click is checked against its own intent.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sortearShowsAPhraseOfTheData() throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_sortear);
        // The drawn phrase must be one of TestData's "sorteadas" phrases.
        assertTrue(TestData.phrases("sorteadas").contains(shownPhrase()));
    }

    @Test
    public void phraseAndUsarOpenTheTextEditorWithThePhrase() {
        // The phrase text and the use button both start the text editor with the phrase currently
        // shown.
        for (int id : new int[]{R.id.tv_frase_dia, R.id.bt_usar}) {
            main.findViewById(id).performClick();
            Intent intent = nextStarted();
            assertEquals(EditorTextoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(shownPhrase(), intent.getStringExtra("frase"));
        }
    }

    @Test
    public void categoriasOpensTheCategories() {
        main.findViewById(R.id.bt_categorias).performClick();
        assertEquals(CategoriasTabsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sobreOpensThePolicyPageWhoseDialogGoesWhenLoaded() {
        shadowOf(main).clickMenuItem(R.id.action_configuracoes);
        Intent about = nextStarted();
        assertEquals(SobreActivity.class.getName(), about.getComponent().getClassName());

        SobreActivity sobre = Robolectric.buildActivity(SobreActivity.class, about).setup().get();
        sobre.findViewById(R.id.tv_politicas).performClick();
        Intent policy = shadowOf(sobre).getNextStartedActivity();
        assertEquals(PoliticasActivity.class.getName(), policy.getComponent().getClassName());
        String page = policy.getStringExtra("arquivo");
        // The "arquivo" extra is an asset URL; its file must exist under src/main/assets, resolved
        // from the test's working directory.
        assertTrue(page, page.startsWith("file:///android_asset/"));
        assertTrue(new java.io.File("src/main/assets/" + page.substring("file:///android_asset/".length())).isFile());

        PoliticasActivity politicas = Robolectric.buildActivity(PoliticasActivity.class, policy).setup().get();
        WebView webView = politicas.findViewById(R.id.webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // A loading dialog shows while the page loads.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The page finish is invoked directly on the WebView's client, and that call closes the
        // loading dialog.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertFalse(loading.isShowing());
    }

    @Test
    public void notificationPermissionIsAskedOnce() {
        // The first launch asks for POST_NOTIFICATIONS.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // A second MainActivity in the same test shares the preferences handle, so it asks for
        // nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
