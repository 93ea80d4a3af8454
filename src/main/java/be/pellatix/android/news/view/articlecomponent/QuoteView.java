package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.articlecomponent.QuoteComponent;

/**
 * Shows a quoted text with the quoted person underneath.
 */
public class QuoteView extends BaseArticleComponentView<QuoteComponent> {

    private final TextView quoteText;
    private final TextView quoteAuthor;

    public QuoteView(Context context) {
        super(context, R.layout.article_component_quote);
        quoteText = this.findViewById(R.id.articleQuoteText);
        quoteAuthor = this.findViewById(R.id.articleQuoteAuthor);
    }

    @Override
    public void bindComponent(QuoteComponent component) {
        quoteText.setText(component.getText());
        quoteAuthor.setText(component.getQuotee());
    }

}
