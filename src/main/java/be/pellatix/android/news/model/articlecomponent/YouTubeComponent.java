package be.pellatix.android.news.model.articlecomponent;

/**
 * A YouTube video in an article, known by its video id.
 */
public class YouTubeComponent extends ArticleComponent {

    private String id;

    public String getId() {
        return id;
    }
}
