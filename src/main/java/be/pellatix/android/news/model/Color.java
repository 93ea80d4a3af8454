package be.pellatix.android.news.model;

public class Color {

	private final String id;
	private final int color;

	public Color(final String id, final int alpha, final int red, final int green, final int blue) {
		this.id = id;
		// Packs the four channel values into one ARGB int through android.graphics.Color.
		this.color = android.graphics.Color.argb(alpha, red, green, blue);
	}

	/**
	 * A colour made from a packed int carries no id.
	 */
	public Color(final int color) {
		this.id = null;
		this.color = color;
	}

	public String getId() {
		return id;
	}

	public int getColor() {
		return color;
	}
}
