// Stand-in for Google Mobile Ads (not served by the package registries): only the members the app
// calls. No network: every load succeeds, posted on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The stand-in's shared part of the full-screen ads: show() reports shown, then dismissed. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback callback = this.callback;
        if (callback != null) {
            post(callback::onAdShowedFullScreenContent);
            post(callback::onAdDismissedFullScreenContent);
        }
    }
}
