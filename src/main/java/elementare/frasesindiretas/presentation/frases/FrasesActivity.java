/*
 * Shows the phrases of one category from the intent, with the category name as toolbar title, in a
 * shuffled, paged RecyclerView. A fixed banner is loaded into ad_view_container, and in a
 * Portuguese locale inline banners are mixed into the items list between the phrases. items holds
 * every String and AdView in display order. showPage cuts a page of adapter.pageSize positions
 * from it and posts that page through PageRunnable, with a PagingScrollListener attached for the
 * adapter. onDestroy destroys both the fixed banner and every inline one.
 */
package elementare.frasesindiretas.presentation.frases;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;

import app.util2.AppUtils;
import app.util2.AppHelpers;

import java.util.ArrayList;
import java.util.List;

import storage.FavoritesStore;

import app.frases.list.FrasesAdListener;
import app.frases.list.FrasesAdapter;
import app.frases.list.PageRunnable;
import app.frases.list.PagingScrollListener;

public class FrasesActivity extends AppCompatActivity {
    public static final int START_INDEX = 0;
    public AdView adView;
    public FrameLayout adContainer;
    public FrasesAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Mixed list of phrase Strings and inline AdView objects in display order; showPage casts
     * every entry that is not an AdView to String.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frases);

        String categoria = getIntent().getStringExtra("categoria");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_top);
        myToolbar.setTitle(categoria);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        adapter = new FrasesAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        adContainer = findViewById(R.id.ad_view_container);
        if(adContainer != null) {
            adView = new AdView(this);
            adView.setAdUnitId(getResources().getString(R.string.admob_banner_pequeno));
            adContainer.removeAllViews();
            adContainer.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            @SuppressWarnings("deprecation")
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                    AppHelpers.getScreenWidthDp(this));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        // This second adapter replaces the first one and is the one set up for paging and
        // favorites.
        adapter = new FrasesAdapter(this, new ArrayList<>());
        // 12 positions per page, banners included.
        adapter.pageSize = 12;
        adapter.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new PagingScrollListener(adapter, 1));
        adapter.recyclerView.setAdapter(adapter);
        adapter.favoritesStore = new FavoritesStore(this);

        ArrayList<String> frases = getIntent().getStringArrayListExtra("frases");
        if(frases != null) {
            // The order is randomized each time the screen is created.
            java.util.Collections.shuffle(frases);
            if(!frases.isEmpty()) {
                items.addAll(frases);

                if (AppUtils.isPortugueseLocale()) {
                    // Intercala um banner a cada 8 posições da lista
                    for(int i = 0; i <= items.size(); i += 8) {
                        AdView adView = new AdView(this);
                        int adWidth = AppHelpers.getScreenWidthDp(this) - 24;
                        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 250);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(getString(R.string.admob_banner_grande));

                        // Position 3 is used instead of 0 so the list opens with phrases. With 3
                        // or fewer phrases this first ad is not added, and the next index, 8,
                        // already exceeds the size.
                        if (i == 0) {
                            if (items.size() > 3)
                                items.add(3, adView);
                        } else
                            items.add(i, adView);
                    }

                    // Only the banner at index 3 is loaded here, with a FrasesAdListener for that
                    // index. With 3 or fewer phrases, index 3 holds no AdView and nothing loads.
                    loadAdAt(3);
                }

                // Only page 1 is requested here.
                showPage(1);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        if (adView != null)
            adView.destroy();

        // Inline banners live only in items, so each one is destroyed here as well.
        for (Object item : items)
            if (item instanceof AdView)
                ((AdView) item).destroy();

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if(adView != null)
            adView.resume();
    }

    @Override
    public final void onPause() {
        if(adView != null)
            adView.pause();

        super.onPause();
    }

    public final void loadAdAt(int index) {
        // Out-of-range indexes and positions holding a phrase are ignored.
        if (index < items.size() && items.get(index) instanceof AdView){
            AdView adView = (AdView) items.get(index);
            adView.setAdListener(new FrasesAdListener(this, index));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void showPage(int pageNumber) {
        // Pages are 1-based and pageSize (12) positions wide, banners included. Page 1 covers
        // 0..11 and page 2 covers 12..23. Indexes past the end are skipped, so the last page can
        // be short or empty.
        int itemsPerPage = adapter.pageSize;
        int endIndex = pageNumber * itemsPerPage;
        int startIndex = endIndex - itemsPerPage;
        List<Object> pageItems = new ArrayList<>();

        // With 20 phrases plus ads at 3, 8 and 16 (23 positions), page 2 scans 12..23 and yields
        // 11 entries, one of them the ad at 16.
        for (int i = startIndex; i < endIndex; i++)
            if (i < items.size())
                if (items.get(i) instanceof AdView)
                    pageItems.add(((AdView) items.get(i)));
                else
                    pageItems.add( ((String)items.get(i)) );

        // Posting to the RecyclerView defers the page hand-off until the UI thread's message queue
        // runs it.
        recyclerView.post(new PageRunnable(8, this, pageItems));
    }
}
