package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Campaign with a validity window and its actions.
 */
public class Campaign extends AbstractModel {

    private static final int VERSION = 1;
    private static final long serialVersionUID = -8692831499677106275L;

    @SerializedName("name")
    private String name;

    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("properties")
    private HashMap<String, Object> properties;

    @SerializedName("actions")
    private ArrayList<Action> actions;

    /**
     * Active only strictly between start and end; a missing date makes it never active, and the
     * boundary instants count as inactive.
     */
    public boolean isActive() {

        // Check start/end date
        final Date currentDate = new Date();

        if (this.startDate != null && this.endDate != null) {
            if (currentDate.before(this.endDate) && currentDate.after(this.startDate)) {
                return true;
            }
        }

        return false;
    }

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public ArrayList<Action> getActions() {
        return actions;
    }

    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public void setActions(ArrayList<Action> actions) {
        this.actions = actions;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setProperties(HashMap<String, Object> properties) {
        this.properties = properties;
    }
}
