/*
 * Holds one category card's title TextView, found once from tv_categoria so binding never has to
 * search the view again.
 */
package app.categorias;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import elementare.frasesindiretas.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public CategoryViewHolder(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.tv_categoria);
    }
}
