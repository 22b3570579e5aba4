/*
 * Robolectric tests that drive the categories tabs, a category's phrase list and the favourites
 * screen, checking what each screen shows, stores or starts. The static helpers run the main
 * looper's queued work. categoriesOf waits for the categories that arrive from background loading.
 * openFirstCategory builds the tabs screen, taps the first category and builds the FrasesActivity
 * from the intent that tap started, so later tests begin inside a phrase list. Expected data comes
 * from TestData, and the two names helpers reduce both the adapter's categories and the JSON
 * categories to ordered lists of names so they can be compared.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import app.categorias.CategoriasFragment;
import app.categorias.CategoriesAdapter;
import app.frases.list.FrasesAdapter;
import app.model.Categoria;

import elementare.frasesindiretas.presentation.categorias.CategoriasTabsActivity;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.favoritas.FavoritosActivity;
import elementare.frasesindiretas.presentation.frases.FrasesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import storage.FavoritesStore;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Runs every task queued on the main looper, so posted UI work and results handed back from
     * background work take effect before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the categories that the fragment loads off the main thread. */
    private static CategoriesAdapter categoriesOf(CategoriasFragment fragment) throws Exception {
        // Polls at most 200 times with a 10 ms sleep, about two seconds in all, and idles the main
        // looper each round so a result posted from the loading thread can reach the adapter. If
        // the list never fills, the loop simply ends and the empty adapter is returned, so the
        // caller's comparison fails instead of this helper.
        for (int i = 0; i < 200 && ((CategoriesAdapter) fragment.recyclerView.getAdapter()).getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return (CategoriesAdapter) fragment.recyclerView.getAdapter();
    }

    private static List<String> names(CategoriesAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Casts each entry to Categoria, so the adapter's list must hold only Categoria objects.
        // Order is kept, so comparisons also check the order of the categories.
        for (Object category : adapter.categories) names.add(((Categoria) category).nome);
        return names;
    }

    private static List<String> names(JSONArray categories) throws Exception {
        List<String> names = new ArrayList<>();
        // Takes the "nome" field of each object in array order; getString throws if an entry lacks
        // it.
        for (int i = 0; i < categories.length(); i++) names.add(categories.getJSONObject(i).getString("nome"));
        return names;
    }

    private static FrasesActivity openFirstCategory() throws Exception {
        CategoriasTabsActivity tabs = Robolectric.buildActivity(CategoriasTabsActivity.class).setup().get();
        // Finds the first tab's fragment by the "f" plus position tag that ViewPager2's fragment
        // adapter gives it.
        CategoriasFragment fragment = (CategoriasFragment) tabs.getSupportFragmentManager().findFragmentByTag("f0");
        categoriesOf(fragment);
        // The extra idle lets the RecyclerView lay out rows for the loaded items, so a view holder
        // exists at position 0 for the click below.
        idle();
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_categoria).performClick();
        // Robolectric only records the started intent, so the phrase screen is built by hand from
        // that same intent, keeping the extras the tap put in it.
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(FrasesActivity.class.getName(), intent.getComponent().getClassName());
        FrasesActivity frases = Robolectric.buildActivity(FrasesActivity.class, intent).setup().get();
        idle();
        return frases;
    }

    @Test
    public void eachTabListsItsOwnCategories() throws Exception {
        CategoriasTabsActivity tabs = Robolectric.buildActivity(CategoriasTabsActivity.class).setup().get();
        idle();
        TabLayout tabLayout = tabs.findViewById(R.id.tab_categorias);
        // Exactly two tabs, titled in upper case in this order.
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("INDIRETAS", tabLayout.getTabAt(0).getText().toString());
        assertEquals("OUTRAS", tabLayout.getTabAt(1).getText().toString());

        // Tab index picks the TestData set: tab 0 must list the "indiretas" categories and tab 1
        // the "outras" ones, in the same order.
        String[] data = {"indiretas", "outras"};
        for (int tab = 0; tab < 2; tab++) {
            Fragment fragment = tabs.getSupportFragmentManager().findFragmentByTag("f" + tab);
            assertEquals(names(TestData.categories(data[tab])), names(categoriesOf((CategoriasFragment) fragment)));
        }

        Toolbar toolbar = tabs.findViewById(R.id.toolbar_top);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_favoritas));
        for (int tab = 0; tab < 2; tab++) {
            ((ViewPager2) tabs.findViewById(R.id.pager_categorias)).setCurrentItem(tab, false);
            // Idling after the page switch lets any menu rebuild finish before the toolbar is
            // checked.
            idle();
            // Each page keeps the toolbar at a single item, so the page fragments add no menu
            // items of their own.
            assertEquals(1, toolbar.getMenu().size());
            shadowOf(tabs).clickMenuItem(R.id.action_favoritas);
            assertEquals(FavoritosActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
            // A second poll returning null proves the tap started FavoritosActivity once and not
            // once per page or fragment.
            assertNull("one tap opens the favourites once", shadowOf(tabs).getNextStartedActivity());
        }
        // The up button finishes the tabs screen.
        shadowOf(tabs).clickMenuItem(android.R.id.home);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void categoryOpensItsPhrasesAndTheEndOfTheListLoadsTheNextPage() throws Exception {
        FrasesActivity frases = openFirstCategory();
        // The first "indiretas" category is the one opened at position 0, so its phrases are the
        // expected list.
        JSONArray amor = TestData.categories("indiretas").getJSONObject(0).getJSONArray("frases");
        assertEquals(TestData.categories("indiretas").getJSONObject(0).getString("nome"),
                ((Toolbar) frases.findViewById(R.id.toolbar_top)).getTitle().toString());
        // Precondition on the data: with 12 or fewer phrases there would be no second page and the
        // paging check below would prove nothing.
        assertTrue("more than a page", amor.length() > 12);

        FrasesAdapter adapter = frases.adapter;
        // Only the first page of 12 phrases is shown at first.
        assertEquals(12, adapter.getItemCount());
        // Scrolling to position 11, the last row of the first page, is what triggers the next
        // page. The looper is idled twice because work run in the first pass can post further
        // tasks.
        frases.recyclerView.scrollToPosition(11);
        idle();
        idle();
        // After one more page the adapter holds the whole category, so with this data the second
        // page brings all the remaining phrases, for example 20 in all means 12 then 8.
        assertEquals(amor.length(), adapter.getItemCount());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < amor.length(); i++) expected.add(amor.getString(i));
        // containsAll checks that every phrase appears, not their order.
        assertTrue(adapter.items.containsAll(expected));
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void portugueseListsHoldABannerEveryEightPositions() {
        ArrayList<String> phrases = new ArrayList<>();
        // Twenty phrases are passed straight in the intent, with no category lookup.
        for (int i = 0; i < 20; i++) phrases.add("Frase " + i);
        Intent intent = new Intent().putExtra("categoria", "Teste").putStringArrayListExtra("frases", phrases);
        FrasesActivity frases = Robolectric.buildActivity(FrasesActivity.class, intent).setup().get();
        idle();
        List<Integer> banners = new ArrayList<>();
        // Collects the indexes of the entries in items that are AdView banners.
        for (int i = 0; i < frases.items.size(); i++) if (frases.items.get(i) instanceof AdView) banners.add(i);
        // Under the pt-rBR qualifiers, 20 phrases give banners at indexes 3, 8 and 16 of the items
        // list.
        assertEquals(Arrays.asList(3, 8, 16), banners);
        // The adapter still shows only a first page of 12 rows; the banner at 3 is one of them, as
        // the next lines check.
        assertEquals(12, frases.adapter.getItemCount());
        ViewGroup slot = (ViewGroup) frases.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        // The row at position 3 is a container whose first child is the same AdView instance kept
        // in items.
        assertSame(frases.items.get(3), slot.getChildAt(0));
    }

    @Test
    public void heartMarksAndUnmarksAFavourite() throws Exception {
        FrasesActivity frases = openFirstCategory();
        RecyclerView.ViewHolder holder = frases.recyclerView.findViewHolderForAdapterPosition(0);
        // Row 0's phrase is read from the adapter's items so the stored favourite can be matched
        // exactly.
        String phrase = (String) frases.adapter.items.get(0);
        ImageView heart = holder.itemView.findViewById(R.id.iv_favoritar);

        // The first tap makes the phrase the only favourite and turns the heart red.
        heart.performClick();
        // A fresh FavoritesStore reads saved state, so this checks what was persisted and not just
        // in-memory state.
        assertEquals(Arrays.asList(phrase), new FavoritesStore(frases).getFavorites());
        assertEquals(R.drawable.ic_heart_red_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // The second tap on the same heart removes the favourite and turns the heart grey again.
        heart.performClick();
        assertTrue(new FavoritesStore(frases).getFavorites().isEmpty());
        assertEquals(R.drawable.ic_heart_grey_24dp, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void favouritesAreListedNewestFirstAndOpenTheEditor() {
        FavoritosActivity empty = Robolectric.buildActivity(FavoritosActivity.class).setup().get();
        // With nothing saved, opening favourites shows this toast.
        assertEquals("Você não possui frases favoritas.", ShadowToast.getTextOfLatestToast());

        // Saves "primeira" then "segunda". A new activity is built afterwards so it reads them
        // when created.
        new FavoritesStore(empty).saveFavorites(new ArrayList<>(Arrays.asList("primeira", "segunda")));
        FavoritosActivity favoritos = Robolectric.buildActivity(FavoritosActivity.class).setup().get();
        RecyclerView list = favoritos.findViewById(R.id.rv_favoritos);
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Position 0 holds "segunda", the last one saved, which is what makes the list newest
        // first.
        first.itemView.findViewById(R.id.tv_frase).performClick();
        Intent intent = shadowOf(favoritos).getNextStartedActivity();
        assertEquals(EditorTextoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("segunda", intent.getStringExtra("frase"));
        // The favourites screen stays open after starting the editor.
        assertFalse(favoritos.isFinishing());
    }
}
