/*
 * Builds the categories screen: a toolbar titled from titulo_lista with an up button, and a
 * ViewPager2 filled by CategoriasTabsAdapter. The pager's tabs are linked to a TabLayout and
 * labelled through TabTitleOrColorCallback from a two-entry title array.
 */
package elementare.frasesindiretas.presentation.categorias;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.categorias.CategoriasTabsAdapter;
import app.ui.callbacks.TabTitleOrColorCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import elementare.frasesindiretas.R;

public class CategoriasTabsActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_categorias);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        toolbar.setTitle(getString(R.string.titulo_lista));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        String[] tabTitles = {"INDIRETAS", "OUTRAS"};
        ViewPager2 viewPager = findViewById(R.id.pager_categorias);
        CategoriasTabsAdapter adapter = new CategoriasTabsAdapter(this);

        // Keeps pages up to two positions from the current one created, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tab_categorias);
        // attach() needs the pager's adapter already set, which is why the adapter is assigned
        // first.
        new TabLayoutMediator(tabLayout, viewPager, new TabTitleOrColorCallback(tabTitles, 10)).attach();
    }
}
