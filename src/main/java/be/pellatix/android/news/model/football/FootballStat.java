package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

/**
 * One statistic for a match, keeping home and away values as the raw strings from the feed.
 */
public class FootballStat {
	private String key;
	@SerializedName("home_team")
	private String homeTeamValue;
	@SerializedName("away_team")
	private String awayTeamValue;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getHomeTeamValue() {
		return homeTeamValue;
	}

	public void setHomeTeamValue(String homeTeamValue) {
		this.homeTeamValue = homeTeamValue;
	}

	public String getAwayTeamValue() {
		return awayTeamValue;
	}

	public void setAwayTeamValue(String awayTeamValue) {
		this.awayTeamValue = awayTeamValue;
	}
}
