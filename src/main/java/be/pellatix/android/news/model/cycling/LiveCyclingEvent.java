package be.pellatix.android.news.model.cycling;

import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.LiveSportEvent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A cycling race followed live: its stage from start to finish and the groups on the road. The
 * moment is the distance still to ride, in km.
 */
public class LiveCyclingEvent extends LiveSportEvent {

	private String name;

	private String status;

	private int distance;

	@SerializedName("start_location")
	private String startLocation;

	@SerializedName("finish_location")
	private String finishLocation;

	@SerializedName("cyclist_groups")
	private List<CyclistGroup> cyclistGroups = new ArrayList<CyclistGroup>(0);

	public String getName() {
		return name;
	}

	/**
	 * "PREVIEW", "LIVE" or "REVIEW".
	 */
	public String getStatus() {
		return status;
	}

	public int getDistance() {
		return distance;
	}

	public String getStartLocation() {
		return startLocation;
	}

	public String getFinishLocation() {
		return finishLocation;
	}

	public List<CyclistGroup> getCyclistGroups() {
		return cyclistGroups;
	}
}
