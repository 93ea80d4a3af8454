package be.pellatix.android.news.model.regio;

import be.pellatix.android.news.model.article.DetailArticle;

import java.util.Collections;
import java.util.List;

public class RegionNews {

	private List<DetailArticle> articles;

	/**
	 * A read-only view of the stored list; it throws if articles was never set.
	 */
	public List<DetailArticle> getArticles() {
		return Collections.unmodifiableList(articles);
	}

	public void setArticles(List<DetailArticle> articles) {
		this.articles = articles;
	}

}
