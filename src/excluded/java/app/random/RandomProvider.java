/*
 * Chooses once, at class load, which RandomSupplier serves values: RandomHolder when
 * SdkVersion.value is known and below UPSIDE_DOWN_CAKE, otherwise LegacyRandom, including when it
 * is null.
 */
package app.random;

import android.os.Build;

import app.platform.SdkVersion;
import app.platformrandom.LegacyRandom;

public abstract class RandomProvider {

    public abstract int nextInt(int max);

    public static final RandomSupplier provider;

    static {
        Integer sdkInt = SdkVersion.value;
        provider = sdkInt != null && sdkInt < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new RandomHolder() : new LegacyRandom();
    }
}
