// Stand-in for Google Mobile Ads (not served by the package registries): only the members the app
// calls. No network: every load succeeds, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view that takes no room; a load reports success to its listener. */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null) {
            FullScreenAd.post(listener::onAdLoaded);
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
