package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * Holder for both sides; either side may be null until it is set or parsed.
 */
public class LiveFootballEventTeams implements Serializable {

	private LiveFootballEventTeam home;
	private LiveFootballEventTeam away;

	public LiveFootballEventTeam getHome() {
		return home;
	}

	public void setHome(LiveFootballEventTeam home) {
		this.home = home;
	}

	public LiveFootballEventTeam getAway() {
		return away;
	}

	public void setAway(LiveFootballEventTeam away) {
		this.away = away;
	}
}
