package be.pellatix.android.news.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CyclistGroup implements Serializable {

	private int id;
	@SerializedName("time_to_head")
	private String timeToHead;
	private String type;
	private String riders;
	private String photoUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTimeToHead() {
		return timeToHead;
	}

	public void setTimeToHead(String timeToHead) {
		this.timeToHead = timeToHead;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRiders() {
		return riders;
	}

	public void setRiders(String riders) {
		this.riders = riders;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

}
