/*
 * Reads and writes the favourites list in private SharedPreferences. The store holds the
 * application context, not the context it was given. getFavorites parses the stored array;
 * saveFavorites replaces the whole array on each call.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The favourite phrases, kept as a JSON array string under "favoritos" in "USER_PREFS".
 */
public final class FavoritesStore {
    public final Context context;

    public FavoritesStore(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("USER_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Oldest first. Nothing stored, or malformed JSON, gives an empty list.
     */
    public final ArrayList<String> getFavorites() {
        ArrayList<String> favorites = new ArrayList<>();
        String stored = preferences().getString("favoritos", null);
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++)
                    favorites.add(array.optString(i));
            } catch (JSONException ignored) {
            }
        }
        return favorites;
    }

    public final void saveFavorites(ArrayList<String> favorites) {
        // apply writes to disk in the background, but the in-memory preferences update at once, so
        // a getFavorites right after sees the new list.
        preferences().edit().putString("favoritos", new JSONArray(favorites).toString()).apply();
    }
}
