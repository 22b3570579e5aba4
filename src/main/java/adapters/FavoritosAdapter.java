/*
 * Shows the favourite phrases as cards in a RecyclerView. getItemCount sizes the list from
 * phrases, and onCreateViewHolder inflates one item_frase_card per row. onBindViewHolder fills in
 * the text, sets the heart icon and wires a tap that starts EditorTextoActivity with the phrase in
 * the "frase" extra.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.frases.list.FraseViewHolder;

import elementare.frasesindiretas.R;
import elementare.frasesindiretas.presentation.editortexto.EditorTextoActivity;
import elementare.frasesindiretas.presentation.favoritas.FavoritosActivity;

import java.util.ArrayList;

/**
 * One card per favourite phrase, in the order given. A tap on a phrase opens the text editor with
 * it, as the phrase lists do.
 */
public final class FavoritosAdapter extends RecyclerView.Adapter<FraseViewHolder> {
    public final FavoritosActivity activity;
    /**
     * Read live by getItemCount and onBindViewHolder, so a change to this list shows only once the
     * adapter is notified.
     */
    public final ArrayList<String> phrases;

    public FavoritosAdapter(FavoritosActivity activity, ArrayList<String> phrases) {
        this.activity = activity;
        this.phrases = phrases;
    }

    @Override
    public final int getItemCount() {
        return phrases.size();
    }

    @Override
    public final FraseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FraseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frase_card, parent, false));
    }

    @Override
    public final void onBindViewHolder(FraseViewHolder holder, int position) {
        String phrase = phrases.get(position);
        holder.phraseText.setText(phrase);
        // Every row is a favourite, so each bind sets the red heart.
        holder.favoriteIcon.setImageResource(R.drawable.ic_heart_red_24dp);
        holder.phraseText.setOnClickListener(view -> {
            Intent intent = new Intent(activity, EditorTextoActivity.class);
            intent.putExtra("frase", phrase);
            activity.startActivity(intent);
        });
    }
}
