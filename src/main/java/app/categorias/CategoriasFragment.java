/*
 * Shows one tab of categories as a vertical list with a banner ad. onCreate fetches the host
 * activity's CategoriasViewModel. onViewCreated then binds an empty CategoriesAdapter, starts the
 * ad, and picks one of two static LiveData fields of the view model by the "posicao" argument. The
 * first fragment to find that field null creates it and runs a CategoriesLoader on a new thread
 * pool. Each CategoriesObserver swaps in a filled adapter and shows the ad container when data
 * arrives, while the ad follows the fragment's pause, resume and destroy.
 */
package app.categorias;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.categorias.CategoriasViewModel;
import elementare.frasesindiretas.presentation.favoritas.FavoritosActivity;

import app.util2.AppHelpers;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CategoriasFragment extends Fragment {

    /**
     * Created in onViewCreated only when a context and the ad container exist; otherwise it stays
     * null, which is why every lifecycle method checks it.
     */
    public AdView adView = null;
    /**
     * Set in onAttach, before onViewCreated reads it for the layout manager, adapters and ad.
     */
    public Context context = null;
    /**
     * Also read by CategoriesObserver, which makes it visible once categories arrive; onDestroy
     * empties and clears it.
     */
    public FrameLayout adContainer = null;
    /**
     * CategoriesObserver replaces this list's adapter, so it must be set before the observer is
     * registered below.
     */
    public RecyclerView recyclerView = null;
    /**
     * Stays null if onCreate found no activity; onViewCreated then throws at requireNonNull when
     * arguments are present.
     */
    public CategoriasViewModel viewModel = null;

    public CategoriasFragment() {
        new ArrayList<>();
    }

    /**
     * Keeps the context the fragment is attached to.
     */
    @Override
    public final void onAttach(Context context) {
        this.context = context;

        super.onAttach(context);
    }

    /**
     * Obtains the categories view model from the host activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getActivity() != null) {
            FragmentActivity activity = this.getActivity();
            ViewModelStore store = activity.getViewModelStore();
            // The activity's default factory, created on first use, takes the intent extras as its
            // default arguments.
            SavedStateViewModelFactory factory = (SavedStateViewModelFactory) activity.getDefaultViewModelProviderFactory();
            // Uses the activity's store, so both tab fragments receive the same view model
            // instance.
            viewModel = ((CategoriasViewModel)new ViewModelProvider(store, factory).get(CategoriasViewModel.class));
        }
    }

    /**
     * Inflates the categories layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categorias, container, false);
    }

    /**
     * Releases the banner ad and its container.
     */
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }

        super.onDestroy();
    }

    /**
     * Sets up the list and the banner ad, then observes the categories of the selected tab.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setHasOptionsMenu(true);

        recyclerView = (RecyclerView)view.findViewById(R.id.rv_categorias);
        // Declares that adapter changes never alter the list's own size, so it can skip relayout
        // for them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts empty; CategoriesObserver installs a new filled adapter instead of updating this
        // one.
        CategoriesAdapter adapter = new CategoriesAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Assigns the field and a local in one step; the field is what onDestroy and the observer
        // use.
        ViewGroup adFrame = adContainer = (FrameLayout)view.findViewById(R.id.ad_view_container);
        if (context != null && adFrame != null) {
            adView = new AdView(context);
            adView.setAdUnitId(this.context.getResources().getString(R.string.admob_banner_pequeno));
            // Clears the frame first so this AdView is its only child, even if the view is set up
            // again.
            adFrame.removeAllViews();
            adFrame.addView(adView);

            // The banner size is derived from the screen width in dp and the current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, AppHelpers.getScreenWidthDp(this.context));
            adView.setAdSize(adSize);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
        }

        if (getArguments() != null) {
            // Position 0 uses sharedLiveData and loader kind 0; any other position uses
            // sharedStateLiveData and kind 1.
            if (getArguments().getInt("posicao") == 0) {
                CategoriasViewModel viewModel = this.viewModel;
                LifecycleOwner owner = this.getViewLifecycleOwner();

                Objects.requireNonNull(viewModel);
                // The field is static, so the load starts only while it is null; a fragment
                // created later, such as after recreation, just observes the existing LiveData.
                if (CategoriasViewModel.sharedLiveData == null) {
                    CategoriasViewModel.sharedLiveData = new MutableLiveData();
                    // Each load gets its own cached pool, so the loader runs off the main thread.
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    executorService.execute(new CategoriesLoader(0, 3, viewModel));
                }

                // Bound to the view lifecycle, so the observer is removed when the view is
                // destroyed even if the fragment lives on.
                CategoriasViewModel.sharedLiveData.observe(owner, new CategoriesObserver(this, 0));
            } else {
                CategoriasViewModel viewModel = this.viewModel;
                LifecycleOwner owner = this.getViewLifecycleOwner();

                Objects.requireNonNull(viewModel);
                // Same lazy, once-while-null start as the first tab, but for the second LiveData
                // field.
                if (CategoriasViewModel.sharedStateLiveData == null) {
                    CategoriasViewModel.sharedStateLiveData = new MutableLiveData();
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    executorService.execute(new CategoriesLoader(1, 3, viewModel));
                }

                CategoriasViewModel.sharedStateLiveData.observe(owner, new CategoriesObserver(this, 1));
            }
        }
    }

    /**
     * Pauses the banner ad.
     */
    @Override
    public final void onPause() {
        if (adView != null) {
            // The ad is paused before the fragment's own pause and resumed after its resume.
            adView.pause();
        }

        super.onPause();
    }

    /**
     * Resumes the banner ad.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Adds the favourites item to the host's menu while this tab is the current page.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_categorias, menu);
    }

    /**
     * Closes the activity on Home and opens the favourites from the menu item.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the host activity; both branches still fall through to super, whose result
        // is returned.
        if (itemId == android.R.id.home) {
            requireActivity().finish();
        } else if (itemId == R.id.action_favoritas && getActivity() != null) {
            // Built with the stored attach context but started from the activity, which the check
            // above requires to be present.
            Intent intent = new Intent(context, FavoritosActivity.class);
            getActivity().startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }
}
