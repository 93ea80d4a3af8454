package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * One line of a player's biography, such as the date of birth.
 */
public class FootballPlayerBiography implements Serializable {

	private String description;

	private String value;

	public String getDescription() {
		return description;
	}

	public String getValue() {
		return value;
	}
}
