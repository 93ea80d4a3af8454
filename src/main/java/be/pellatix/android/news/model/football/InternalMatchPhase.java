package be.pellatix.android.news.model.football;

import be.pellatix.android.news.model.MatchPhase;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wraps the "phase" object from the feed so its inner "phase" field maps onto a MatchPhase.
 */
public class InternalMatchPhase implements Serializable {

	@SerializedName("phase")
	private MatchPhase matchPhase;

	public MatchPhase getMatchPhase() {
		return matchPhase;
	}

	public void setMatchPhase(MatchPhase matchPhase) {
		this.matchPhase = matchPhase;
	}
}
