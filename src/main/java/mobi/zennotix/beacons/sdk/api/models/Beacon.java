package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import org.altbeacon.beacon.Region;

/**
 * Beacon identified by uuid, major and minor, compared case-insensitively on uuid.
 */
public class Beacon extends AbstractModel {

    private static final int VERSION = 1;
    private static final long serialVersionUID = 8279283892504832782L;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("major")
    private Integer major;

    @SerializedName("minor")
    private Integer minor;

    @SerializedName("venue")
    private Venue venue;

    public Beacon() {

    }

    public Beacon(String objectId, String uuid, int major, int minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.setObjectId(objectId);
    }

    /**
     * Requires all three region ids; a region without id2 or id3 throws here.
     */
    public Beacon(Region region) {
        this.uuid = region.getId1().toString();
        this.major = region.getId2().toInt();
        this.minor = region.getId3().toInt();
    }

    /**
     * Also equal to an altbeacon Region with the same ids, so equality is not symmetric; major and
     * minor must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals = true;

        if (obj instanceof Beacon) {
            Beacon b = (Beacon) obj;
            if (!b.getUuid().equalsIgnoreCase(this.uuid) || !b.getMajor().equals(this.major) || !b.getMinor().equals(this.minor)) {
                equals = false;
            }
        } else if (obj instanceof Region) {
            Region r = (Region) obj;
            if (!r.getId1().toString().equalsIgnoreCase(this.uuid) || r.getId2().toInt() != this.major || r.getId3().toInt() != this.minor) {
                equals = false;
            }
        } else {
            equals = false;
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Sums the parts so equal beacons hash alike; getUuid upper-cases, matching the
        // case-insensitive equals.
        return this.getUuid().hashCode() + this.getMajor().hashCode() + this.getMinor().hashCode();
    }

    /**
     * Example: "ABC*1*2" for uuid "abc", major 1, minor 2.
     */
    public String uniqueId() {
        return this.getUuid() + "*" + this.getMajor() + "*" + this.getMinor();
    }

    public String getUuid() {
        return this.uuid.toUpperCase(Locale.getDefault());
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public Integer getMinor() {
        return minor;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public Venue getVenue() {
        return venue;
    }

    public void setVenue(Venue venue) {
        this.venue = venue;
    }
}
