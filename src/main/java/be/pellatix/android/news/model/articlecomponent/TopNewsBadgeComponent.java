package be.pellatix.android.news.model.articlecomponent;

import com.google.gson.annotations.SerializedName;

public class TopNewsBadgeComponent extends ArticleComponent {

    /**
     * Width and height are kept as strings, as delivered.
     */
    private String width;
    private String height;

    @SerializedName("top_news_badge")
    private String topNewsBadge;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getTopNewsBadge() {
        return topNewsBadge;
    }

}
