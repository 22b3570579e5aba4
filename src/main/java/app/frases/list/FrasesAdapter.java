/*
 * Adapter over a mixed list of phrase Strings and AdView objects. getItemViewType marks AdView
 * entries as type 1 and all else as type 0. onCreateViewHolder inflates a phrase card or an ad
 * container to match, and onBindViewHolder fills them. Favorites are loaded once at construction
 * into favoritePhrases. That same list is shared with FavoriteClickListener, which reloads,
 * changes and saves it.
 */
package app.frases.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.frases.FrasesActivity;

import java.util.ArrayList;

import storage.FavoritesStore;

public final class FrasesAdapter extends RecyclerView.Adapter {
    public FavoritesStore favoritesStore;
    public RecyclerView recyclerView = null;
    public int lastPage = 1;
    public int pageSize = 12;
    public boolean hasMorePages = true;
    public final FrasesActivity activity;
    /**
     * Each element must be a String or an AdView, since type 0 rows are cast to String when bound.
     */
    public final ArrayList items;
    public final FavoritesStore favoritesHelper;
    public final ArrayList favoritePhrases;

    public FrasesAdapter(FrasesActivity frasesActivity, ArrayList arrayList) {
        this.activity = frasesActivity;
        this.items = arrayList;
        this.favoritesHelper = new FavoritesStore(frasesActivity);
        // FavoriteClickListener mutates this same list in place, so the final reference stays
        // valid after each toggle.
        this.favoritePhrases = this.favoritesHelper.getFavorites();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list shows as zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        return this.items.get(i) instanceof AdView ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        ArrayList arrayList = this.items;
        if (itemViewType == 0) {
            FraseViewHolder fraseViewHolder = (FraseViewHolder) viewHolder;
            String str = (String) arrayList.get(i);
            TextView textView = fraseViewHolder.phraseText;
            ImageView imageView = fraseViewHolder.favoriteIcon;
            textView.setText(str);
            fraseViewHolder.phraseText.setOnClickListener(new EditorOpenClickListener(this, str));
            // The heart is set on every bind because recycled holders still show the previous
            // phrase's icon.
            if (!this.favoritePhrases.contains(str)) {
                imageView.setImageResource(R.drawable.ic_heart_grey_24dp);
            } else {
                imageView.setImageResource(R.drawable.ic_heart_red_24dp);
            }
            // Listeners are rebuilt on every bind so they capture the current phrase and holder,
            // not the ones a recycled holder had before.
            imageView.setOnClickListener(new FavoriteClickListener(this, str, fraseViewHolder));
            return;
        }
        // Any exception while attaching the ad is swallowed, so the row keeps whatever state it
        // reached.
        try {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            AdView adView = (AdView) arrayList.get(i);
            ViewGroup viewGroup = (ViewGroup) adViewHolder.itemView;
            // The previously bound ad is cleared first, so the container never holds two ads.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
            // An AdView with a parent cannot be added to another ViewGroup; addView would throw,
            // so it is detached from its old row first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            viewGroup.addView(adView);
        } catch (Exception unused) {
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 gets the phrase card and any other type the ad container; attachToRoot is false
        // because RecyclerView attaches rows itself.
        if (i == 0) {
            return new FraseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_frase_card, viewGroup, false));
        }
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ads_frases, viewGroup, false));
    }
}
