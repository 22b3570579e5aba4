/*
 * Robolectric tests of the text editor's menu actions and of its back behaviour. openEditor builds
 * the editor with "Frase original.", checks that the field shows it and replaces it with EDITED,
 * so each test proves that actions use the field's current text and not the intent extra. Copy,
 * image and share each pass EDITED on. Under the pt-rBR qualifiers an interstitial loads and the
 * first back shows it before closing; with default settings none loads and back closes at once.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import elementare.frasesindiretas.presentation.editorimagem.EditorImagemActivity;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTextoTest {

    private static final String EDITED = "Frase editada pelo usuário.";

    private static EditorTextoActivity openEditor() {
        Intent intent = new Intent().putExtra("frase", "Frase original.");
        EditorTextoActivity editor = Robolectric.buildActivity(EditorTextoActivity.class, intent).setup().get();
        // Idling lets the work posted during setup finish before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText text = editor.findViewById(R.id.et_usar_texto);
        assertEquals("Frase original.", text.getText().toString());
        text.setText(EDITED);
        return editor;
    }

    @Test
    public void copyPutsTheEditedTextOnTheClipboard() {
        EditorTextoActivity editor = openEditor();
        shadowOf(editor).clickMenuItem(R.id.actionbar_copiar);
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's primary clip holds the edited text as its first item.
        assertEquals(EDITED, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Frase copiada.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageActionOpensTheImageEditorWithTheEditedText() {
        EditorTextoActivity editor = openEditor();
        shadowOf(editor).clickMenuItem(R.id.action_edit_imagem);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditorImagemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(EDITED, intent.getStringExtra("frase"));
    }

    @Test
    public void shareStartsAChooserOfTheEditedText() {
        EditorTextoActivity editor = openEditor();
        shadowOf(editor).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(EDITED, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void firstBackShowsTheInterstitialOnceAndCloses() {
        EditorTextoActivity editor = openEditor();
        // Under pt-rBR the interstitial has loaded by the time setup and the idle finish.
        assertNotNull("the interstitial loaded", editor.mInterstitialAd);
        editor.onBackPressed();
        // The first back shows the ad instead of closing straight away.
        assertTrue(editor.adShown);
        // Idling lets the activity finish after the ad, and the shown ad's reference is then
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertNull("a shown interstitial is dropped", editor.mInterstitialAd);
    }

    @Test
    public void outsidePortugueseBackClosesAtOnce() {
        EditorTextoActivity editor = openEditor();
        // Without the Portuguese qualifiers no interstitial is loaded, so back has nothing to
        // show.
        assertNull(editor.mInterstitialAd);
        editor.onBackPressed();
        assertFalse(editor.adShown);
        assertTrue(editor.isFinishing());
    }
}
