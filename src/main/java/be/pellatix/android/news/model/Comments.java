/*
 * A page of comments for one article, with the article id and a title; only the title can be
 * changed after parsing.
 */
package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the comments on an article.
 */
public class Comments implements Serializable {

	@SerializedName("article_id")
	private long articleId;

	private String title;

	/**
	 * Empty unless filled, and getComments returns this live list rather than a copy.
	 */
	private List<Comment> comments = new ArrayList<Comment>(0);

	public long getArticleId() {
		return articleId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<Comment> getComments() {
		return comments;
	}
}
