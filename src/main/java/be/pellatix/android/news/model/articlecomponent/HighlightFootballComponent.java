package be.pellatix.android.news.model.articlecomponent;

import com.google.gson.annotations.SerializedName;

public class HighlightFootballComponent extends HighlightComponent {

	/**
	 * JSON keys use snake case, so names are mapped explicitly.
	 */
	@SerializedName("home_team_logo")
	private String homeTeamLogo;

	@SerializedName("away_team_logo")
	private String awayTeamLogo;

	public HighlightFootballComponent() {
		super();
	}

	public String getHomeTeamLogo() {
		return homeTeamLogo;
	}

	public String getAwayTeamLogo() {
		return awayTeamLogo;
	}

	/**
	 * Fixed to FOOTBALL.
	 */
	@Override
	public HighlightComponentType getHighlightComponentType() {
		return HighlightComponentType.FOOTBALL;
	}

}
