package be.pellatix.android.news.model.football;

import java.io.Serializable;

/**
 * A betting rate for the outcome of a match, with the page to place the bet.
 */
public class LiveFootballEventNapoleonRate implements Serializable {

	private String type;

	private double rate;

	private String url;

	public String getType() {
		return type;
	}

	public double getRate() {
		return rate;
	}

	public String getUrl() {
		return url;
	}
}
