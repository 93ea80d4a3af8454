package be.pellatix.android.news.model.article;

import be.pellatix.android.news.model.Model;
import be.pellatix.android.news.model.ModelType;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Fields that start page articles and detail articles share, filled by Gson.
 */
public abstract class BaseArticle extends Model {

	private Long id;

	private String title;

	private String category;

	private String label;

	private String type;

	@SerializedName("nr_of_comments")
	private String nrOfComments;

	@SerializedName("photo_uri")
	private String photoUrl;

	@SerializedName("publication_date")
	private Date publicationDate;

	/**
	 * An article is never a start page item by itself: it is shown inside a category or block.
	 */
	@Override
	public ModelType getModelType() {
		return null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public String getNrOfComments() {
		return nrOfComments;
	}

	public void setNrOfComments(String nrOfComments) {
		this.nrOfComments = nrOfComments;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public Date getPublicationDate() {
		return publicationDate;
	}
}
