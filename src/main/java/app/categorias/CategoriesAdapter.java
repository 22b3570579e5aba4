package app.categorias;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import elementare.frasesindiretas.R;

import java.util.ArrayList;
import java.util.List;

import app.model.Categoria;

public final class CategoriesAdapter extends RecyclerView.Adapter {

    public final List categories;
    public final Context context;

    /**
     * The given list is kept as the same reference, so getItemCount and binding always read the
     * caller's list.
     */
    public CategoriesAdapter(Context context, ArrayList categories) {
        this.categories = categories;
        this.context = context;

    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;

        String category = ((Categoria)categories.get(pos)).nome;
        viewHolder.titleView.setText(category);

        // A fresh listener is set on every bind, replacing the one from the view's previous
        // position. This way the click always carries the current position and name.
        viewHolder.titleView.setOnClickListener(new CategoryClickListener(this, pos, category));
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to
     * represent an item.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return new CategoryViewHolder(inflater.inflate(R.layout.item_categoria_card, parent, false));
    }
}
