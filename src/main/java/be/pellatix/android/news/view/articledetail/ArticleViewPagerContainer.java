package be.pellatix.android.news.view.articledetail;

import be.pellatix.android.news.interfaces.ArticleDetailEventsListener;

/**
 * The screen that pages through articles: it hears from each article page when the page is shown,
 * refreshed, or plays a video full screen.
 */
public interface ArticleViewPagerContainer extends ArticleDetailEventsListener {
}
