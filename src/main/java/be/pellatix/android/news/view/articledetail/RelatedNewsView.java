/*
 * Lists the titles of the related articles, one tap target each. On each bind the old titles are
 * removed and the ids of all related articles are gathered. A tap then opens
 * ArticleDetailSwipeActivity on the tapped article, with the whole id list.
 */
package be.pellatix.android.news.view.articledetail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.model.article.DetailArticle;
import be.pellatix.android.news.model.articlecomponent.RelatedArticlesComponent;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.view.articlecomponent.BaseArticleComponentView;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of the related articles below an article; a tap opens that article, and the others
 * can be swiped to.
 */
public class RelatedNewsView extends BaseArticleComponentView<RelatedArticlesComponent> {

    /**
     * setPadding takes pixels, so this value is not scaled by density.
     */
    private static final int TITLE_PADDING = 16;

    public RelatedNewsView(Context context) {
        super(context, -1);
    }

    @Override
    protected void bindComponent(RelatedArticlesComponent component) {
        removeAllViews();
        // The ids are gathered before any title is built, so every click handler shares the full
        // list in the same order as the titles.
        final List<Long> articleIds = new ArrayList<>();
        for (DetailArticle relatedArticle : component.getRelatedArticles()) {
            articleIds.add(relatedArticle.getId());
        }
        for (final DetailArticle relatedArticle : component.getRelatedArticles()) {
            TextView titleView = new TextView(getContext());
            titleView.setText(relatedArticle.getTitle());
            titleView.setPadding(0, TITLE_PADDING, 0, TITLE_PADDING);
            titleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, with related ids [5, 8, 9], tapping the second title opens 8
                    // with [5, 8, 9].
                    ArticleDetailSwipeActivity.start(getContext(), relatedArticle.getId(), articleIds);
                }
            });
            addView(titleView);
        }
    }
}
