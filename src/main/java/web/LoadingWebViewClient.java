/*
 * Closes PoliticasActivity's loadingDialog when a page finishes loading.
 */
package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import elementare.frasesindiretas.presentation.politicas.PoliticasActivity;

/**
 * Dismisses the activity's loading dialog once the page has finished loading.
 */
public final class LoadingWebViewClient extends WebViewClient {
    public final PoliticasActivity activity;

    public LoadingWebViewClient(PoliticasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The dialog may be unset, so it is checked before each dismiss.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
