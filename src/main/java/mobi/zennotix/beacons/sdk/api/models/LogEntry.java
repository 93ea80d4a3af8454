package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

/**
 * A registration of an event to log
 */
public class LogEntry {

    /**
     * Numeric codes are what is sent in the "type" field; changing them changes logged data.
     */
    public enum Type {
        ENTER(0),
        EXIT(1),
        TRIGGERED(2),
        BATTERY(3);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }
    }

    @SerializedName("device")
    private String deviceId;

    @SerializedName("appIdentifier")
    private String appIdentifier;

    @SerializedName("action")
    private String actionId;

    @SerializedName("beacon")
    private String beaconId;

    @SerializedName("campaign")
    private String campaignId;

    @SerializedName("timestamp")
    private Date timestamp;

    @SerializedName("type")
    private int type;

    @SerializedName("major")
    private int major;

    @SerializedName("minor")
    private int minor;

    @SerializedName("metaData")
    private Map<String, Object> metaData;

    /**
     * Type is the raw int, normally a Type value from getValue().
     */
    public LogEntry(String deviceId, String appIdentifier, String actionId, String beaconId, String campaignId, Date timestamp, int type, int major, int minor, Map<String, Object> metaData) {
        this.deviceId = deviceId;
        this.appIdentifier = appIdentifier;
        this.actionId = actionId;
        this.beaconId = beaconId;
        this.campaignId = campaignId;
        this.timestamp = timestamp;
        this.type = type;
        this.major = major;
        this.minor = minor;
        this.metaData = metaData;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getActionId() {
        return actionId;
    }

    public String getBeaconId() {
        return beaconId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Map<String, Object> getMetaData() {
        return metaData;
    }
}
