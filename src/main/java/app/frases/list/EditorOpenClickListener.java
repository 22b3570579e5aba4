/*
 * Opens the editor screen for one phrase. On click it starts EditorTextoActivity from the
 * adapter's activity, passing the phrase under the "frase" extra. FrasesAdapter creates one per
 * bound phrase row.
 */
package app.frases.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;

public final class EditorOpenClickListener implements View.OnClickListener {
    public final FrasesAdapter adapter;
    public final String phrase;

    public EditorOpenClickListener(FrasesAdapter frasesAdapter, String str) {
        this.adapter = frasesAdapter;
        this.phrase = str;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.activity;
        Intent intent = new Intent(context, EditorTextoActivity.class);
        intent.putExtra("frase", this.phrase);
        context.startActivity(intent);
    }
}
