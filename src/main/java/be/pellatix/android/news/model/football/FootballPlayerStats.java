/*
 * Read-only counts for one player in one named competition, filled from snake_case JSON keys by
 * Gson.
 */
package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A player's statistics for one competition.
 */
public class FootballPlayerStats implements Serializable {

	private String name;

	/**
	 * All the counts are primitive ints, so a key missing from the JSON reads as 0, and an absent
	 * statistic looks the same as a real zero.
	 */
	@SerializedName("games_played")
	private int gamesPlayed;

	@SerializedName("minutes_played")
	private int minutesPlayed;

	private int goals;

	private int assists;

	@SerializedName("yellow_cards")
	private int yellowCards;

	@SerializedName("red_cards")
	private int redCards;

	public String getName() {
		return name;
	}

	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public int getMinutesPlayed() {
		return minutesPlayed;
	}

	public int getGoals() {
		return goals;
	}

	public int getAssists() {
		return assists;
	}

	public int getYellowCards() {
		return yellowCards;
	}

	public int getRedCards() {
		return redCards;
	}
}
