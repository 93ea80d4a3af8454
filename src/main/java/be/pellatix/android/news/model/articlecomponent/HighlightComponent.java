package be.pellatix.android.news.model.articlecomponent;

import com.google.gson.annotations.SerializedName;

/**
 * Shared fields for live highlights; subclasses only say which kind they are.
 */
public abstract class HighlightComponent extends ArticleComponent {

	private String moment;

	private String unit;

	private String text;

	/**
	 * JSON key differs from the field name.
	 */
	@SerializedName("highlight_image")
	private String highlightImage;

	public abstract HighlightComponentType getHighlightComponentType();

	public String getHighlightImage() {
		return highlightImage;
	}

	public String getMoment() {
		return moment;
	}

	public String getUnit() {
		return unit;
	}

	public String getText() {
		return text;
	}

	public void setMoment(String moment) {
		this.moment = moment;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
