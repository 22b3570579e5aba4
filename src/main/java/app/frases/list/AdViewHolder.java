/*
 * Holder for ad rows; FrasesAdapter uses its itemView as the ViewGroup that receives an AdView on
 * each bind.
 */
package app.frases.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View view) {
        super(view);
    }
}
