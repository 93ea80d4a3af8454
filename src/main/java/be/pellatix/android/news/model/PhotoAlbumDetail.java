package be.pellatix.android.news.model;

import be.pellatix.android.news.model.articlecomponent.PhotoComponent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo album with its photos.
 */
public class PhotoAlbumDetail implements Serializable {

	private Long id;

	private String title;

	private List<PhotoComponent> photos = new ArrayList<PhotoComponent>(0);

	public PhotoAlbumDetail() {
	}

	/**
	 * An album made of photos the app already has, such as the photos of an article.
	 */
	public PhotoAlbumDetail(String title, List<PhotoComponent> photos) {
		this.title = title;
		this.photos = photos;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public List<PhotoComponent> getPhotos() {
		return photos;
	}
}
