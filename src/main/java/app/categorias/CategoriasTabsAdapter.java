package app.categorias;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;

public final class CategoriasTabsAdapter extends FragmentStateAdapter {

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

    /**
     * Builds the page's fragment, which reads its tab from the "posicao" argument. Its menu stays
     * hidden until the adapter makes its page the current one.
     */
    @Override
    public final Fragment createFragment(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("posicao", position);
        CategoriasFragment fragment = new CategoriasFragment();
        fragment.setArguments(arguments);
        fragment.setMenuVisibility(false);
        return fragment;
    }
}
