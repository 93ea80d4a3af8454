package be.pellatix.android.news.model.football;

import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.MatchPhase;
import be.pellatix.android.news.util.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Football event; teams and phase are held in inner objects so the getters below flatten them.
 */
public class LiveFootballEvent extends LiveSportEvent {

	private int id;

	/**
	 * Created eagerly so that getHome and getAway never hit a null holder.
	 */
	private final LiveFootballEventTeams teams = new LiveFootballEventTeams();

	/**
	 * Starts non-null, so getCurrentMatchPhase returns null rather than throwing when the feed has
	 * no phase.
	 */
	@SerializedName("phase")
	private final InternalMatchPhase internalMatchPhase = new InternalMatchPhase();

	private boolean important;

	@SerializedName("napoleon_url")
	private String napoleonUrl;
	@SerializedName("napoleon_rates")
	private List<LiveFootballEventNapoleonRate> napoleonRates = new ArrayList<LiveFootballEventNapoleonRate>();

	@Override
	public boolean isFootballEvent() {
		return true;
	}

	@Override
	public boolean isCyclingEvent() {
		return false;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public LiveFootballEventTeam getHome() {
		return teams.getHome();
	}

	public void setHome(LiveFootballEventTeam home) {
		teams.setHome(home);
	}

	public LiveFootballEventTeam getAway() {
		return teams.getAway();
	}

	public void setAway(LiveFootballEventTeam away) {
		teams.setAway(away);
	}

	public boolean isImportant() {
		return important;
	}

	public void setImportant(boolean important) {
		this.important = important;
	}

	public String getNapoleonUrl() {
		return napoleonUrl;
	}

	public void setNapoleonUrl(String napoleonUrl) {
		this.napoleonUrl = napoleonUrl;
	}

	public List<LiveFootballEventNapoleonRate> getNapoleonRates() {
		return napoleonRates;
	}

	public void setNapoleonRates(
			List<LiveFootballEventNapoleonRate> napoleonRates) {
		this.napoleonRates = napoleonRates;
	}

	public MatchPhase getCurrentMatchPhase() {
		return internalMatchPhase.getMatchPhase();
	}

	public void setCurrentMatchPhase(MatchPhase matchPhase) {
		internalMatchPhase.setMatchPhase(matchPhase);
	}

	/**
	 * True only when a non-blank URL and at least one rate are both present; a JSON null for the
	 * rates list would make this throw.
	 */
	public boolean isNapoleonGamesEvents() {
		return !StringUtils.isBlank(napoleonUrl) && !napoleonRates.isEmpty();
	}
}
