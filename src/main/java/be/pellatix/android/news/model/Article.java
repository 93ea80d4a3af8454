package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Short form of an article, as kept for reading later and as sent to the wearable.
 */
public class Article implements Serializable {

	private int id;

	private String title;

	private String intro;

	@SerializedName("photo_url")
	private String photoUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
