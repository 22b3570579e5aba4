// Stand-in for Google Mobile Ads (not served by the package registries): only the members the app
// calls. No network: every load succeeds, posted on the main looper.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
