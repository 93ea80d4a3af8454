package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A weekly time window in which an action may be triggered: a day of the week (1 = Sunday, as in
 * {@link Calendar#DAY_OF_WEEK}; 0 = every day) and a start and end time in minutes after midnight.
 */
public class TimingEntry implements Serializable {

    private static final long serialVersionUID = -4211706380286424787L;

    @SerializedName("day")
    private int day;

    @SerializedName("start")
    private int start;

    @SerializedName("end")
    private int end;

    public boolean contains(Calendar time) {
        int minutes = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        return (day == 0 || day == time.get(Calendar.DAY_OF_WEEK)) && minutes >= start && minutes < end;
    }
}
