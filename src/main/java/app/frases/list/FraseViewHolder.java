/*
 * Holds the phrase text and favorite heart of one inflated phrase card, found once by id so each
 * bind reuses them.
 */
package app.frases.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elementare.frasesindiretas.R;

public final class FraseViewHolder extends RecyclerView.ViewHolder {
    public final TextView phraseText;
    public final ImageView favoriteIcon;

    public FraseViewHolder(View view) {
        super(view);
        this.phraseText = (TextView) view.findViewById(R.id.tv_frase);
        this.favoriteIcon = (ImageView) view.findViewById(R.id.iv_favoritar);
    }
}
