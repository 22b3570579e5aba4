/*
 * Turns a button click into navigation: kinds 0 and 1 both open the text editor with the main
 * screen's current phrase, and kind 2 opens the categories tabs screen. Any other kind ignores the
 * click.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.main.MainActivity;

/**
 * One listener serves several buttons; kind picks the action, and kinds 0 to 2 expect a
 * MainActivity as target. A mismatch throws ClassCastException on click.
 */
public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MenuClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds above 2 match no case, so such a listener does nothing and never casts its target.
        switch (this.kind) {
            case 0: {
                final MainActivity act = (MainActivity) this.target;
                // The text is read at click time, so the editor gets the phrase as currently
                // shown; empty text is sent as an empty string under "frase".
                String frase = act.fraseText.getText().toString();
                final Intent intent = new Intent(act, EditorTextoActivity.class);
                intent.putExtra("frase", frase);
                act.startActivity(intent);
                break;
            }
            case 1: {
                final MainActivity act = (MainActivity) this.target;
                String frase = act.fraseText.getText().toString();
                final Intent intent = new Intent(act, EditorTextoActivity.class);
                intent.putExtra("frase", frase);
                act.startActivity(intent);
                break;
            }
            case 2: {
                // The cast to MainActivity still runs, although only a Context is needed here.
                final Context act = (MainActivity) this.target;
                act.startActivity(new Intent(act, CategoriasTabsActivity.class));
                break;
            }
        }
    }
}
