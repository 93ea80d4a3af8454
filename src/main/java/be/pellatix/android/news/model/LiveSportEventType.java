/*
 * Groups live sport events under a type string.
 */
package be.pellatix.android.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The live events of one sport.
 */
public class LiveSportEventType implements Serializable {

	private String type;

	/**
	 * Starts empty, so getEvents gives an empty list when no events were set.
	 */
	private List<LiveSportEvent> events = new ArrayList<LiveSportEvent>(0);

	public String getType() {
		return type;
	}

	public List<LiveSportEvent> getEvents() {
		return events;
	}
}
