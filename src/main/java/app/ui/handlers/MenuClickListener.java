package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.i_2;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.main.MainActivity;

/**
 * One listener serves several buttons; kind picks the action and fixes target's type: kinds 0 to 2
 * expect a MainActivity, any other kind an i_2. A mismatch throws ClassCastException on click.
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
        switch (this.kind) {
            // Kinds 0 and 1 behave the same: they open the editor with the phrase as typed, passed
            // under the "frase" extra.
            case 0: {
                final MainActivity act = (MainActivity) this.target;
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
                final Context act = (MainActivity) this.target;
                act.startActivity(new Intent(act, CategoriasTabsActivity.class));
                break;
            }
            default: {
                i_2 dialog = (i_2) this.target;
                final Message m;
                // A view counts as a button only if that button's message is set, so a view that
                // matches nothing, or whose message is null, sends no button message.
                if (view == dialog.o && dialog.q != null) {
                    m = Message.obtain(dialog.q);
                } else if (view == dialog.s && dialog.u != null) {
                    m = Message.obtain(dialog.u);
                } else if (view == dialog.w && dialog.y != null) {
                    m = Message.obtain(dialog.y);
                } else {
                    m = null;
                }
                if (m != null) {
                    m.sendToTarget();
                }
                // This is sent on every default-kind click, after any button message, even when
                // the view matched no button.
                dialog.P.obtainMessage(1, dialog.b).sendToTarget();
                break;
            }
        }
    }
}
