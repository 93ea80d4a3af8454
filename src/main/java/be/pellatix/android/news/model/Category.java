/*
 * A start page category made of an id, a name and its start page articles, with getModelType fixed
 * to CATEGORY.
 */
package be.pellatix.android.news.model;

import be.pellatix.android.news.model.article.StartPageArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * A start page category with its articles.
 */
public class Category extends Model {

	private String id;

	private String name;

	/**
	 * Starts empty, so a category given no articles yields an empty list; getArticles hands out
	 * this list itself rather than a copy.
	 */
	private List<StartPageArticle> articles = new ArrayList<StartPageArticle>(0);

	@Override
	public ModelType getModelType() {
		return ModelType.CATEGORY;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<StartPageArticle> getArticles() {
		return articles;
	}
}
