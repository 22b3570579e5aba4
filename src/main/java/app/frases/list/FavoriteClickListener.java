/*
 * Toggles one phrase's favorite state when its heart is tapped. It first reloads the adapter's
 * shared favoritePhrases list from the store. It then flips the icon and adds or removes the
 * phrase, and saves the whole list back.
 */
package app.frases.list;

import android.view.View;

import elementare.frasesindiretas.R;

import java.util.ArrayList;

import storage.FavoritesStore;

public final class FavoriteClickListener implements View.OnClickListener {
    public final FrasesAdapter adapter;
    public final String phrase;
    public final FraseViewHolder holder;

    public FavoriteClickListener(FrasesAdapter frasesAdapter, String str, FraseViewHolder fraseViewHolder) {
        this.adapter = frasesAdapter;
        this.phrase = str;
        this.holder = fraseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FrasesAdapter frasesAdapter = this.adapter;
        ArrayList arrayList = frasesAdapter.favoritePhrases;
        // Reloading before toggling picks up changes saved by other listeners, so the
        // add-or-remove choice reflects the stored state rather than the list as it stood at bind
        // time.
        arrayList.clear();
        FavoritesStore favoritesStore = frasesAdapter.favoritesHelper;
        arrayList.addAll(favoritesStore.getFavorites());
        String str = this.phrase;
        FraseViewHolder fraseViewHolder = this.holder;
        if (!arrayList.contains(str)) {
            fraseViewHolder.favoriteIcon.setImageResource(R.drawable.ic_heart_red_24dp);
            arrayList.add(str);
        } else {
            fraseViewHolder.favoriteIcon.setImageResource(R.drawable.ic_heart_grey_24dp);
            arrayList.remove(str);
        }
        // The list saved is the one onBindViewHolder reads, so later binds show the new heart
        // color without another load.
        favoritesStore.saveFavorites(arrayList);
    }
}
