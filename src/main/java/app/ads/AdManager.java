package app.ads;

import android.app.Activity;

/**
 * Shared state of the full-screen ads: the text editor registers itself as the current activity,
 * and the full-screen callback sets adShown once an ad has been shown over it.
 */
public final class AdManager {
    private static AdManager instance = null;

    public Activity currentActivity = null;
    public boolean adShown = false;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }
}
