package be.pellatix.android.news.adapter.startpage;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.model.Model;

/**
 * Base holder for start page rows, bound to any Model subtype.
 */
public abstract class AbstractStartPageViewHolder<T extends Model> extends RecyclerView.ViewHolder {
    public AbstractStartPageViewHolder(View view) {
        super(view);
    }

    public abstract void bindView(T model);
}
