/*
 * Displays a web page whose toolbar title and URL arrive as the intent extras titulo and arquivo,
 * with an up arrow that closes the screen. A blocking progress dialog is shown during setup, and a
 * LoadingWebViewClient receives this activity. onDestroy releases both the dialog and the WebView.
 */
package elementare.frasesindiretas.presentation.politicas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import web.LoadingWebViewClient;

import elementare.frasesindiretas.R;

public class PoliticasActivity extends AppCompatActivity {

    /**
     * Non-cancelable once shown, so only a dismiss call removes it; onDestroy clears it if it is
     * still present.
     */
    public ProgressDialog loadingDialog = null;
    public WebView webView = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_politicas);

        String strTitulo = getIntent().getStringExtra("titulo");
        String url = getIntent().getStringExtra("arquivo");

        Toolbar toolbar = findViewById(R.id.toolbar_top);
        toolbar.setTitle(strTitulo);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        try {
            webView = findViewById(R.id.webview);

            // With a null URL nothing loads, but the dialog below is still shown.
            if (url != null) {
                webView.loadUrl(url);
                webView.requestFocus();
            }

            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("Carregando...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            webView.setWebViewClient(new LoadingWebViewClient(this));

        } catch (Exception e) {
            Toast toast = Toast.makeText(getApplicationContext(), "Falha, tente novamente.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    public final void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }

        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, while only the home (up) button finishes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
