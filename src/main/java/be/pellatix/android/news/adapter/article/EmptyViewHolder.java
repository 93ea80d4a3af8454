package be.pellatix.android.news.adapter.article;

import android.content.Context;
import android.view.View;

import be.pellatix.android.news.model.articlecomponent.ArticleComponent;

/**
 * Placeholder holder with a bare View, used where a component has nothing to show.
 */
public class EmptyViewHolder extends AbstractArticleViewHolder {

    public EmptyViewHolder(Context context) {
        super(context, new View(context));
    }

    @Override
    public void bindComponent(ArticleComponent component) {

    }

}
