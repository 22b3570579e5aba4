// Stand-in for Google Mobile Ads (not served by the package registries): only the members the app
// calls. No network: every load succeeds, posted on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static float appVolume = 1.0f;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        FullScreenAd.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
