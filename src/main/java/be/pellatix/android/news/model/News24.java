package be.pellatix.android.news.model;

import be.pellatix.android.news.model.article.DetailArticle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class News24 {

	private String navigation;
	@SerializedName("navigation_id")
	private Long navigationId;
	private final List<DetailArticle> articles = new ArrayList<DetailArticle>();

	public String getNavigation() {
		return navigation;
	}

	public void setNavigation(final String navigation) {
		this.navigation = navigation;
	}

	public Long getNavigationId() {
		return navigationId;
	}

	public void setNavigationId(final Long navigationId) {
		this.navigationId = navigationId;
	}

	public List<DetailArticle> getArticles() {
		return articles;
	}
}
