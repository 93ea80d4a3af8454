package be.pellatix.android.news.model;

import be.pellatix.android.news.model.article.BaseArticle;
import be.pellatix.android.news.model.article.StartPageArticle;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Breaking-news block on the start page; usable only when isValid holds.
 */
public class BreakingNews extends Model {


	private String title;
	private String prio;
	private final List<StartPageArticle> articles = new ArrayList<StartPageArticle>();
	@SerializedName("big_photo_uri")
	private String photoUrl;

	public String getPrio() {
		return prio;
	}

	public String getTitle() {
		return title;
	}

	public String getPhotoUrl() {
		// Falls back to the first article's photo when no big photo is set; null when there is
		// neither.
		return photoUrl != null ? photoUrl : getFirstArticle() != null ? getFirstArticle().getPhotoUrl() : null;
	}

	public List<StartPageArticle> getArticles() {
		// Read-only view; the list itself is filled only by deserialisation.
		return Collections.unmodifiableList(articles);
	}

	public boolean isValid() {
		// Needs a non-blank title and prio and at least one article.
		return StringUtils.isNotBlank(title) && StringUtils.isNotBlank(prio) && !articles.isEmpty();
	}

	public StartPageArticle getFirstArticle() {
		return articles.isEmpty() ? null : articles.get(0);
	}

	public List<Long> getArticlesIds() {

		final List<Long> ids = new ArrayList<Long>();

		for (final BaseArticle baseArticle : articles) {
			ids.add(baseArticle.getId());
		}

		return ids;

	}

	@Override
	public ModelType getModelType() {
		return ModelType.BREAKING_NEWS;
	}

	/**
	 * toString returns the same text as the constant name, for comparison with the prio string.
	 */
	public enum Priority {
		PRIO_1("PRIO_1"),
		PRIO_2("PRIO_2"),
		PRIO_3("PRIO_3");

		private final String priority;

		Priority(final String priority) {
			this.priority = priority;
		}

		@Override
		public final String toString() {
			return priority;
		}
	}
}
