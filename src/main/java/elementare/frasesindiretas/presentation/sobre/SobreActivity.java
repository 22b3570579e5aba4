/*
 * Sets up the about screen: a top toolbar titled "Sobre" with an up arrow. A tap on tv_politicas
 * starts PoliticasActivity with a title and an asset HTML page as extras. Pressing up finishes the
 * activity.
 */
package elementare.frasesindiretas.presentation.sobre;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.politicas.PoliticasActivity;

/**
 * About screen: the app's name and the entry that opens the privacy policy page.
 */
public class SobreActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);

        Toolbar toolbar = findViewById(R.id.toolbar_top);
        toolbar.setTitle("Sobre");
        setSupportActionBar(toolbar);
        // The action bar is read after setSupportActionBar, so the toolbar just set is the one
        // that gets the up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.tv_politicas).setOnClickListener(view -> {
            Intent intent = new Intent(this, PoliticasActivity.class);
            intent.putExtra("titulo", "Política de Privacidade");
            intent.putExtra("arquivo", "file:///android_asset/politica_privacidade.html");
            startActivity(intent);
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true marks every menu item as handled, not only up.
        return true;
    }
}
