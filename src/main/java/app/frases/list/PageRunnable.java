package app.frases.list;

import elementare.frasesindiretas.presentation.frases.FrasesActivity;

import java.util.List;

/**
 * Appends one page to the phrase list and notifies the adapter. An empty page ends the paging.
 */
public final class PageRunnable implements Runnable {
    public final int kind;
    public final FrasesActivity activity;
    public final List<Object> pageItems;

    public PageRunnable(int kind, FrasesActivity activity, List<Object> pageItems) {
        this.kind = kind;
        this.activity = activity;
        this.pageItems = pageItems;
    }

    @Override
    public final void run() {
        FrasesAdapter adapter = activity.adapter;
        if (pageItems.isEmpty()) {
            adapter.hasMorePages = false;
            return;
        }
        int start = adapter.items.size();
        adapter.items.addAll(pageItems);
        adapter.notifyItemRangeInserted(start, pageItems.size());
    }
}
