/*
 * Read-only data of an album entry, filled from JSON: id, title, label, cover photo URI and
 * publication date.
 */
package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A photo album in the list of albums.
 */
public class PhotoAlbum implements Serializable {

	/**
	 * A boxed Long, so an album without an id stays null rather than reading as 0.
	 */
	private Long id;

	private String title;

	private String label;

	@SerializedName("photo_uri")
	private String photoUri;

	@SerializedName("publication_date")
	private Date publicationDate;

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return label;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public Date getPublicationDate() {
		return publicationDate;
	}
}
