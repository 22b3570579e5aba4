/*
 * Runs as a Runnable that reads one JSON asset through AppUtils.readJsonAsset. Each entry of the
 * asset's "categorias" array becomes a Categoria of its "nome" and its "frases" strings. The list
 * goes to one of two static LiveData fields of CategoriasViewModel. postValue lets run() execute
 * on a worker thread while observers get the list on the main thread.
 */
package app.categorias;

import app.model.Categoria;
import app.util2.AppUtils;

import elementare.frasesindiretas.presentation.categorias.CategoriasViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the categories of one tab off the main thread: tab 0 reads dados/indiretas.json into
 * sharedLiveData, any other tab dados/outras.json into sharedStateLiveData.
 */
public final class CategoriesLoader implements Runnable {
    public final int tab;
    public final int kind;
    public final CategoriasViewModel viewModel;

    public CategoriesLoader(int tab, int kind, CategoriasViewModel viewModel) {
        this.tab = tab;
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        // Any tab other than 0 reads "outras": tab 1 and tab 2 both read it and post to
        // sharedStateLiveData.
        String json = AppUtils.readJsonAsset(viewModel.application, tab == 0 ? "indiretas" : "outras");
        ArrayList<Categoria> categorias = new ArrayList<>();
        // A missing asset or malformed JSON posts the categories read so far, possibly none.
        if (json != null) {
            try {
                JSONArray array = new JSONObject(json).getJSONArray("categorias");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Each entry must hold a "frases" array; a missing one throws JSONException
                    // and ends the loop at that entry.
                    JSONArray frases = obj.getJSONArray("frases");
                    ArrayList<String> list = new ArrayList<>();
                    for (int n = 0; n < frases.length(); n++)
                        list.add(frases.getString(n));
                    categorias.add(new Categoria(obj.getString("nome"), list));
                }
            } catch (JSONException ignored) {
            }
        }

        if (tab == 0) {
            CategoriasViewModel.sharedLiveData.postValue(categorias);
        } else {
            CategoriasViewModel.sharedStateLiveData.postValue(categorias);
        }
    }
}
