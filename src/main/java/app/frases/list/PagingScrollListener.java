package app.frases.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list can scroll no further in direction and the page asked
 * for last has arrived whole. adStartIndex is the last page asked for, adInterval the page size,
 * and showAds stays true while more pages may follow.
 */
public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final FrasesAdapter adapter;
    public final int direction;

    public PagingScrollListener(FrasesAdapter adapter, int direction) {
        this.adapter = adapter;
        this.direction = direction;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        FrasesAdapter adapter = this.adapter;
        if (adapter.showAds && !recyclerView.canScrollVertically(direction)
                && adapter.getItemCount() >= adapter.adStartIndex * adapter.adInterval) {
            adapter.adStartIndex++;
            adapter.activity.showPage(adapter.adStartIndex);
        }
    }
}
