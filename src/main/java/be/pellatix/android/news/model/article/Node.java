package be.pellatix.android.news.model.article;

import java.io.Serializable;

/**
 * A node of the navigation path of an article.
 */
public class Node implements Serializable {

	private int id;

	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
