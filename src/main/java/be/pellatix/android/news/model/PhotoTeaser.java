/*
 * Read-only teaser data: the album id, an optional navigation id, a title and a URI.
 */
package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A photo album teaser on the start page.
 */
public class PhotoTeaser implements Serializable {

	private long id;

	/**
	 * Boxed, unlike id, so a missing navigation_id stays null.
	 */
	@SerializedName("navigation_id")
	private Long navigationId;

	private String title;

	private String uri;

	public long getId() {
		return id;
	}

	public Long getNavigationId() {
		return navigationId;
	}

	public String getTitle() {
		return title;
	}

	public String getUri() {
		return uri;
	}
}
