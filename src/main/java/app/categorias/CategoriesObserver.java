/*
 * Reacts to one tab's category list by giving the fragment's list a new CategoriesAdapter and
 * showing the ad container. Both switch branches do the same work, and tabIndex only chooses which
 * one runs. A null or empty list leaves the current adapter and the container's visibility as they
 * were.
 */
package app.categorias;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class CategoriesObserver implements Observer {

    public final CategoriasFragment fragment;
    public final int tabIndex;

    public CategoriesObserver(CategoriasFragment fragment, int tabIndex) {
        this.tabIndex = tabIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(tabIndex) {
            case 0:
                ArrayList categories = (ArrayList)obj;
                if (categories != null && !categories.isEmpty()) {
                    CategoriesAdapter adapter = new CategoriesAdapter(fragment.context, categories);
                    // Relies on recyclerView and adContainer, which onViewCreated assigns before
                    // it registers this observer.
                    fragment.recyclerView.setAdapter(adapter);
                    fragment.adContainer.setVisibility(View.VISIBLE);
                }
            break;
            default:
                ArrayList categoriesNew = (ArrayList)obj;
                if (categoriesNew != null && !categoriesNew.isEmpty()) {
                    CategoriesAdapter adapterNew = new CategoriesAdapter(fragment.context, categoriesNew);
                    fragment.recyclerView.setAdapter(adapterNew);
                    fragment.adContainer.setVisibility(View.VISIBLE);
                }
            break;
        }
    }
}
