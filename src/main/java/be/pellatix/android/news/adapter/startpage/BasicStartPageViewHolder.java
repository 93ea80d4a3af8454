package be.pellatix.android.news.adapter.startpage;

import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.view.startpage.StartpageBaseView;

/**
 * Forwards the model to a start page view that renders it.
 */
public class BasicStartPageViewHolder<T extends Model, K extends StartpageBaseView> extends AbstractStartPageViewHolder<T> {

    private final K itemView;

    public BasicStartPageViewHolder(K itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindView(T model) {
        itemView.bindComponent(model);
    }

}
