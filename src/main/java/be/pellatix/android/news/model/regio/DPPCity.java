package be.pellatix.android.news.model.regio;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A town that belongs to a regional site.
 */
public class DPPCity implements Serializable {

	private String name;

	@SerializedName("postal_code")
	private String postalCode;

	public String getName() {
		return name;
	}

	public String getPostalCode() {
		return postalCode;
	}
}
