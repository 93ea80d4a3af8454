package be.pellatix.android.news.model;

import be.pellatix.android.news.model.articlecomponent.ArticleComponent;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.util.JsonUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;

public class LiveSportEvent extends ArticleComponent implements JsonDeserializer<LiveSportEvent>, Serializable {

    @SerializedName("article_id")
    private Long articleId;

    /**
     * -1 is the value kept when no moment was set.
     */
    private int moment = -1;

    @SerializedName("type")
    private String sportType;

    @SerializedName("start_date")
    private Date startDate;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(final Long articleId) {
        this.articleId = articleId;
    }

    public String getSportType() {
        return sportType;
    }

    public void setSportType(final String sportType) {
        this.sportType = sportType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(final Date startDate) {
        this.startDate = startDate;
    }

    public int getMoment() {
        return moment;
    }

    public void setMoment(final int moment) {
        this.moment = moment;
    }

    public boolean isFootballEvent() {
        return "FOOTBALL".equals(sportType);
    }

    public boolean isCyclingEvent() {
        return "CYCLING".equals(sportType);
    }

    /**
     * Picks the concrete subclass from "type": "FOOTBALL" gives a football event and any other
     * value a cycling event. A missing type key throws.
     */
    @Override
    public LiveSportEvent deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {

        LiveSportEvent result;

        final JsonObject componentObject = json.getAsJsonObject();

        final String sportType = componentObject.get("type").getAsString();

        if ("FOOTBALL".equals(sportType)) {
            // Re-parses the raw JSON as the subclass so its own fields are filled.
            result = new JsonUtil<LiveFootballEvent>().parseJson(json.toString(), LiveFootballEvent.class);
        } else {
            result = new JsonUtil<LiveCyclingEvent>().parseJson(json.toString(), LiveCyclingEvent.class);
        }

        return result;
    }

}
