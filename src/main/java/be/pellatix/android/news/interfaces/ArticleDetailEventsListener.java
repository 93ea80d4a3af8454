package be.pellatix.android.news.interfaces;

import be.pellatix.android.news.model.article.DetailArticle;

public interface ArticleDetailEventsListener {

	void articleRefreshed();

	void articleBecomesVisible(DetailArticle article);

	void articleVideoFullSreen(boolean isFullScreen);
}
