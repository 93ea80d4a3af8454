package be.pellatix.android.news.model;

import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.article.StartPageArticle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A column of articles in a columns block, as wide as an article or as a teaser.
 */
public class Column implements Serializable {

	private int width;

	private final List<StartPageArticle> articles = new ArrayList<StartPageArticle>(0);

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * A teaser column has the teaser width.
	 */
	public boolean isTeaser() {
		return width == AppConfig.getTeaserWidth();
	}

	public List<StartPageArticle> getArticles() {
		return Collections.unmodifiableList(articles);
	}

	public void addArticle(StartPageArticle article) {
		articles.add(article);
	}
}
