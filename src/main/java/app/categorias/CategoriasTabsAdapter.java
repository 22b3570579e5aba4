package app.categorias;

import androidx.viewpager2.adapter.d_2;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;

public final class CategoriasTabsAdapter extends d_2 {

    /**
     * @return {@link Integer} Returns the total number of items in the data set held by the adapter.
     */
    @Override
    public final int getItemCount() {
        // Always two pages. CategoriasFragment handles position 0 and any other position as its
        // two category sources.
        return 2;
    }

    public CategoriasTabsAdapter(CategoriasTabsActivity activity) {
        super(activity);
    }
}
