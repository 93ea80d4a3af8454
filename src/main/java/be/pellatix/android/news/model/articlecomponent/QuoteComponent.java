package be.pellatix.android.news.model.articlecomponent;

public class QuoteComponent extends ArticleComponent {

    private String text;

    private String quotee;

    public String getText() {
        return text;
    }

    public String getQuotee() {
        return quotee;
    }

}
