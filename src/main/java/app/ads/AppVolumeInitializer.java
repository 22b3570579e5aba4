/*
 * Once Mobile Ads initialization completes, whatever its status, sets ad audio to 0.8 on the SDK's
 * zero-to-one app volume scale.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppVolumeInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initStatus) {
        MobileAds.setAppVolume(0.8f);
    }
}
