package be.pellatix.android.news.model.articlecomponent;

import be.pellatix.android.news.model.article.DetailArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RelatedArticlesComponent extends ArticleComponent {

    private List<DetailArticle> relatedArticles = new ArrayList<>();

    /**
     * The list is kept by reference; the getter wraps it read-only but does not copy it.
     */
    public RelatedArticlesComponent(List<DetailArticle> relatedArticles) {
        this.relatedArticles = relatedArticles;
        setComponentType(ArticleComponentType.RELATED);
    }

    public List<DetailArticle> getRelatedArticles() {
        return Collections.unmodifiableList(relatedArticles);
    }

}
