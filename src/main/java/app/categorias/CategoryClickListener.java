/*
 * Opens FrasesActivity for a tapped category, passing its name under "categoria" and its phrase
 * list under "frases". The list entry is read at click time by the stored position, so that index
 * must still be valid; a null entry starts nothing.
 */
package app.categorias;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import elementare.frasesindiretas.presentation.frases.FrasesActivity;

import java.util.ArrayList;
import java.util.List;

import app.model.Categoria;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoriesAdapter adapter;
    public final int position;
    public final String categoryName;

    public CategoryClickListener(CategoriesAdapter adapter, int position, String category) {
        this.adapter = adapter;
        this.position = position;
        this.categoryName = category;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        List categories = this.adapter.categories;
        int position = this.position;

        if (categories.get(position) != null) {

            Intent intent = new Intent(context, FrasesActivity.class);
            // Sends the name captured at bind time rather than reading it again from the list.
            intent.putExtra("categoria", this.categoryName);

            ArrayList frases = ((Categoria)categories.get(position)).frases;
            intent.putStringArrayListExtra("frases", frases);

            // Started from the adapter's context, which is the fragment's attached context.
            context.startActivity(intent);
        }
    }
}
