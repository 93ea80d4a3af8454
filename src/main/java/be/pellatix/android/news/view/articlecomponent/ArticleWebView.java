package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.view.ViewGroup;

import be.pellatix.android.news.model.articlecomponent.FreeHtmlComponent;
import be.pellatix.android.news.view.articledetail.VideoEnabledWebView;

/**
 * Holds the web view of an HTML component of an article; the adapter keeps the web views, so a
 * row shows the one of its position.
 */
public class ArticleWebView extends BaseArticleComponentView<FreeHtmlComponent> {

    public ArticleWebView(Context context) {
        super(context, -1);
    }

    public void addWebview(VideoEnabledWebView webView) {
        if (webView.getParent() == this) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        removeAllViews();
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The web view already holds the component's HTML.
     */
    @Override
    protected void bindComponent(FreeHtmlComponent component) {
    }
}
