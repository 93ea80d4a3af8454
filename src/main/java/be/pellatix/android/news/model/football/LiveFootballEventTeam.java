package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One side of a live football event. Gson fills these fields by name, and the constructor is only
 * used when code builds a team directly.
 */
public class LiveFootballEventTeam implements Serializable {

	@SerializedName("team_name")
	private String name;
	@SerializedName("team_short_name")
	private String shortName;
	@SerializedName("logo_path")
	private String logoPath;

	/**
	 * Penalty-shootout goals, kept apart from the regular score; stays 0 when the key is absent.
	 */
	@SerializedName("score_penalties")
	private int scorePenalties;

	private int score;

	public LiveFootballEventTeam(String name, String shortName,
			String logoPath, int score, int scorePenalties) {
		this.name = name;
		this.shortName = shortName;
		this.logoPath = logoPath;
		this.score = score;
		this.scorePenalties = scorePenalties;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}

	public int getScorePenalties() {
		return scorePenalties;
	}

	public void setScorePenalties(int scorePenalties) {
		this.scorePenalties = scorePenalties;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
