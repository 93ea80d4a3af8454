/*
 * Read-only data of one comment: who wrote it, its text and when.
 */
package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A reader's comment on an article.
 */
public class Comment implements Serializable {

	private String name;

	private String comment;

	/**
	 * Gson fills this from the JSON key timestamp and converts it to a Date.
	 */
	@SerializedName("timestamp")
	private Date timeStamp;

	public String getName() {
		return name;
	}

	public String getComment() {
		return comment;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}
}
