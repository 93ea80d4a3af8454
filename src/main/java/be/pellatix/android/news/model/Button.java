package be.pellatix.android.news.model;

import be.pellatix.android.news.enums.ButtonType;

import java.io.Serializable;

/**
 * A start page button; its type names the {@link ButtonType} that opens its content.
 */
public class Button implements Serializable {

	private String type;

	private String title;

	private String icon;

	private String content;

	private transient ButtonType buttonType;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getIcon() {
		return icon;
	}

	public String getContent() {
		return content;
	}

	public ButtonType getButtonType() {
		return buttonType;
	}

	public void setButtonType(ButtonType buttonType) {
		this.buttonType = buttonType;
	}
}
