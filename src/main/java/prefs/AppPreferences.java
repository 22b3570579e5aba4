package prefs;

import android.content.SharedPreferences;

/**
 * The app's settings: instance is set once preferences holds the "SETTINGS_PREFS" file.
 */
public final class AppPreferences {
    public static AppPreferences instance = null;
    public static SharedPreferences preferences = null;

    public final int kind;

    public AppPreferences(int kind) {
        this.kind = kind;
    }
}
