package elementare.frasesindiretas;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the app's phrase data straight from src/main/assets.
 */
final class TestData {

    static JSONArray categories(String name) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/main/assets/dados/" + name + ".json")), StandardCharsets.UTF_8);
        return new JSONObject(json).getJSONArray("categorias");
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while every Robolectric test has
     * a cache folder of its own.
     */
    static void clearFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static List<String> phrases(String name) throws Exception {
        List<String> phrases = new ArrayList<>();
        JSONArray categories = categories(name);
        for (int i = 0; i < categories.length(); i++) {
            JSONArray frases = categories.getJSONObject(i).getJSONArray("frases");
            for (int n = 0; n < frases.length(); n++) phrases.add(frases.getString(n));
        }
        return phrases;
    }
}
