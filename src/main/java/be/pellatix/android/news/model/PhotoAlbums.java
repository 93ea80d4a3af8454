package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoAlbums {

	private String navigation;
	@SerializedName("navigation_id")
	private Long navigationId;
	private List<PhotoAlbum> albums;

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

	public List<PhotoAlbum> getAlbums() {
		return albums;
	}

	public void setAlbums(final List<PhotoAlbum> albums) {
		this.albums = albums;
	}
}
