package be.pellatix.android.news.model;

import java.io.Serializable;

public class MenuItem implements Serializable {

	public enum ContentType {
		HOME, PHOTO, TOP10, ACCOUNT, PUSH, NEWS24, SEARCH, REGION, USE_POLICY
	}

	private final Long contentId;
	private final ContentType contentType;
	private final int iconResId;
	private String title;

	public MenuItem(final String title, final int iconOn, final ContentType contentType) {
		this.contentId = null;
		this.title = title;
		this.iconResId = iconOn;
		this.contentType = contentType;
	}

	public MenuItem(final Long contentId, final String title, final int iconOn, final ContentType contentType) {
		this.contentId = contentId;
		this.title = title;
		this.iconResId = iconOn;
		this.contentType = contentType;
	}

	public Long getContentId() {
		return contentId;
	}

	public int getIconResId() {
		return iconResId;
	}

	public ContentType getContentType() {
		return contentType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	/**
	 * Items are equal when contentId, which may be null on both sides, and contentType match;
	 * title and icon are ignored. hashCode is not overridden to match.
	 */
	@Override
	public boolean equals(final Object o) {
		boolean result = true;
		if (this == o) {
			result = true;
		} else if (!(o instanceof MenuItem)) {
			result = false;
		} else {
			final MenuItem that = (MenuItem) o;
			if (contentId != null ? !contentId.equals(that.contentId) : that.contentId != null) {
				result = false;
			} else if (contentType != that.contentType) {
				result = false;
			}
		}
		return result;
	}
}
