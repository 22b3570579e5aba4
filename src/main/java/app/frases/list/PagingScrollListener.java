package app.frases.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list can scroll no further in direction and the last page
 * asked for has arrived whole. hasMorePages stays true while more pages may follow.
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
        if (adapter.hasMorePages && !recyclerView.canScrollVertically(direction)
                && adapter.getItemCount() >= adapter.lastPage * adapter.pageSize) {
            adapter.lastPage++;
            adapter.activity.showPage(adapter.lastPage);
        }
    }
}
