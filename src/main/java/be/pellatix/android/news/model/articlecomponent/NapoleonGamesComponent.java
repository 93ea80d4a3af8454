package be.pellatix.android.news.model.articlecomponent;

import com.google.gson.annotations.SerializedName;

public class NapoleonGamesComponent extends ArticleComponent {

    /**
     * All fields come from JSON; the type is fixed to NAPOLEON_GAMES by the constructor.
     */
    private String pub;

    /**
     * Home, draw and away each have a url and a rate, all kept as strings.
     */
    @SerializedName("url_home_team")
    private String urlHomeTeam;

    @SerializedName("rate_home_team")
    private String rateHomeTeam;

    @SerializedName("url_draw")
    private String urlDraw;

    @SerializedName("rate_draw")
    private String rateDraw;

    @SerializedName("url_away_team")
    private String urlAwayTeam;

    @SerializedName("rate_away_team")
    private String rateAwayTeam;

    public NapoleonGamesComponent() {
        super(ArticleComponentType.NAPOLEON_GAMES);
    }

    public String getPub() {
        return pub;
    }

    public String getUrlHomeTeam() {
        return urlHomeTeam;
    }

    public String getRateHomeTeam() {
        return rateHomeTeam;
    }

    public String getUrlDraw() {
        return urlDraw;
    }

    public String getRateDraw() {
        return rateDraw;
    }

    public String getUrlAwayTeam() {
        return urlAwayTeam;
    }

    public String getRateAwayTeam() {
        return rateAwayTeam;
    }

}
