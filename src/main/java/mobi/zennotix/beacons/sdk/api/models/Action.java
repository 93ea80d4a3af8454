package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.altbeacon.beacon.Region;

/**
 * One action of a campaign, parsed by Gson; -1 in capInterval, capLimit and timeout marks a value
 * the response did not set.
 */
public class Action extends AbstractModel {

    private static final int VERSION = 1;
    private static final long serialVersionUID = -70388290540771305L;

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    @SerializedName("notification")
    private String notification;

    @SerializedName("dependencies")
    private ArrayList<String> dependencies;

    @SerializedName("antiDependencies")
    private ArrayList<String> antiDependencies;

    @SerializedName("alert")
    private String alert;

    @SerializedName("beacons")
    private ArrayList<Beacon> beacons;

    @SerializedName("capInterval")
    private double capInterval = -1;

    @SerializedName("logExit")
    private boolean logExit;

    @SerializedName("capLimit")
    private int capLimit = -1;

    @SerializedName("timeout")
    private double timeout = -1;

    @SerializedName("properties")
    private HashMap<String, Object> properties;

    @SerializedName("timings")
    private List<TimingEntry> timings;

    /**
     * Returns the listed beacon matching the region's ids, or null when none matches; beacons must
     * be non-null.
     */
    public Beacon getBeaconForRegion(Region region) {


        Beacon beacon = new Beacon();
        // Upper-cased so it matches getUuid, which also upper-cases with the default locale.
        beacon.setUuid(region.getId1().toString().toUpperCase(Locale.getDefault()));

        // Add Major if set
        if (region.getId2() != null) {
            beacon.setMajor(region.getId2().toInt());
        }

        // Add minor if set
        if (region.getId3() != null) {
            beacon.setMinor(region.getId3().toInt());
        }

        // Find specific
        Beacon subBeacon = null;
        // Beacon.equals compares major and minor with equals on Integer, so a region without id2
        // or id3 can throw here.
        if (beacons.contains(beacon)) {
            int indexSubBeacon = beacons.indexOf(beacon);
            subBeacon = beacons.get(indexSubBeacon);
        }

        return subBeacon;
    }

    public String getUrl() {
        if (this.url == null || this.url.equals("") || this.url.contains("://")) {
            return this.url;
        } else {
            return "http://"+this.url;
        }
    }

    public boolean hasUrl() {
        return this.url != null && !this.url.equals("");
    }

    public String getNotification() {
        return notification;
    }

    public boolean hasNotification() {
        return this.notification != null && !this.notification.equals("");
    }

    public ArrayList<String> getDependencies() {
        return dependencies;
    }

    public String getAlert() {
        return alert;
    }

    public boolean hasAlert() {
        return this.alert != null && !this.alert.equals("");
    }

    public String getType() {
        return this.type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Beacon> getBeacons() {
        return beacons;
    }

    public double getCapInterval() {
        return capInterval;
    }

    /**
     * Interval is in minutes: 2.5 gives 150000 ms; the -1 default gives -60000.
     */
    public double getCapIntervalMillis() {
        return getCapInterval() * 60 * 1000;
    }

    public boolean logExit() {
        return this.logExit;
    }

    public int getCapLimit() {
        return capLimit;
    }

    public ArrayList<String> getAntiDependencies() {
        return antiDependencies;
    }

    public double getTimeout() {
        return timeout;
    }

    /**
     * Same minute conversion as getCapIntervalMillis; -1 gives -60000.
     */
    public double getTimeoutMillis() {
        return getTimeout() * 60 * 1000;
    }

    /**
     * Same value as logExit().
     */
    public boolean isLogExit() {
        return logExit;
    }

    // Setters //

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setDependencies(ArrayList<String> dependencies) {
        this.dependencies = dependencies;
    }

    public void setAntiDependencies(ArrayList<String> antiDependencies) {
        this.antiDependencies = antiDependencies;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setBeacons(ArrayList<Beacon> beacons) {
        this.beacons = beacons;
    }

    public void setCapInterval(double capInterval) {
        this.capInterval = capInterval;
    }

    public void setCapLimit(int capLimit) {
        this.capLimit = capLimit;
    }

    public void setLogExit(boolean logExit) {
        this.logExit = logExit;
    }

    public void setTimeout(double timeout) {
        this.timeout = timeout;
    }

    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public List<TimingEntry> getTimings() {
        return timings;
    }

    public void setTimings(List<TimingEntry> timings) {
        this.timings = timings;
    }

    public void setProperties(HashMap<String, Object> properties) {
        this.properties = properties;
    }
}
