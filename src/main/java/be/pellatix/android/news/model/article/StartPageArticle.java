package be.pellatix.android.news.model.article;

import com.google.gson.annotations.SerializedName;

public class StartPageArticle extends BaseArticle {

	/**
	 * Type marker for photo album articles.
	 */
	public static final String TYPE_PHOTOALBUM = "PHOTOALBUM";

	/**
	 * Gson fills this from "big_photo_uri"; it stays null when the key is missing.
	 */
	@SerializedName("big_photo_uri")
	private String bigPhotoUrl;

	public String getBigPhotoUrl() {
		return bigPhotoUrl;
	}
}
