package be.pellatix.android.news.model;

import java.io.Serializable;

/**
 * Today's weather shown in the start page's toolbar.
 */
public class Weather implements Serializable {

	private String temperature;

	private String icon;

	public String getTemperature() {
		return temperature;
	}

	public String getIcon() {
		return icon;
	}
}
