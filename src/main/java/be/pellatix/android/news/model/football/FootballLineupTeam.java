package be.pellatix.android.news.model.football;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One side's lineup as read by Gson; formation is kept as the raw string from the feed.
 */
public class FootballLineupTeam {
	private String formation;
	private List<FootballPlayer> players;
	@SerializedName("players_bench")
	private List<FootballPlayer> playersBench;

	public String getFormation() {
		return formation;
	}

	public void setFormation(String formationValue) {
		this.formation = formationValue;
	}

	public List<FootballPlayer> getPlayers() {
		return players;
	}

	public void setPlayers(List<FootballPlayer> players) {
		this.players = players;
	}

	public List<FootballPlayer> getPlayersBench() {
		return playersBench;
	}

	public void setPlayersBench(List<FootballPlayer> playersBench) {
		this.playersBench = playersBench;
	}

	/**
	 * Returns a new list, starters first and then the bench, so changing it leaves this team
	 * untouched. Throws if either list is null, which happens when the JSON lacks that key.
	 */
	public List<FootballPlayer> getPlayersAndBenchPlayer() {
		List<FootballPlayer> result = new ArrayList<FootballPlayer>();
		result.addAll(players);
		result.addAll(playersBench);
		return result;
	}

}
