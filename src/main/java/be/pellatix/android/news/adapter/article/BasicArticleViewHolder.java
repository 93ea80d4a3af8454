package be.pellatix.android.news.adapter.article;

import android.content.Context;

import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.view.articlecomponent.BaseArticleComponentView;

/**
 * Delegates binding to a view that draws the component itself, typed by K so no cast is needed.
 */
public class BasicArticleViewHolder<T extends ArticleComponent, K extends BaseArticleComponentView> extends AbstractArticleViewHolder<T> {

    private final K itemView;

    public BasicArticleViewHolder(Context context, K itemView) {
        super(context, itemView);
        this.itemView = itemView;
    }

    @Override
    protected void bindComponent(T component) {
        // The view owns all rendering; this holder only forwards the component.
        itemView.bindComponentOnView(component);
    }

}
