package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped lineup of one match, with a team object for each side; either side stays null if the
 * JSON omits it.
 */
public class FootballLineup {
	@SerializedName("home_team")
	private FootballLineupTeam homeTeam;
	@SerializedName("away_team")
	private FootballLineupTeam awayTeam;

	public FootballLineupTeam getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(FootballLineupTeam homeTeam) {
		this.homeTeam = homeTeam;
	}

	public FootballLineupTeam getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(FootballLineupTeam awayTeam) {
		this.awayTeam = awayTeam;
	}
}
