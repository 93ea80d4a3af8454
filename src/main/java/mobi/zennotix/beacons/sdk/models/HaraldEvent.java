package mobi.zennotix.beacons.sdk.models;

import mobi.zennotix.beacons.sdk.api.models.Beacon;

/**
 * Snapshot of a beacon event handed to the app callback; venueCode stays null when the beacon has
 * no venue.
 */
public class HaraldEvent {

    private int type;
    private String uuid;
    private int major;
    private int minor;
    private String venueCode;

    public HaraldEvent(int type, Beacon beacon) {
        this.type = type;
        this.uuid = beacon.getUuid();
        this.major = beacon.getMajor();
        this.minor = beacon.getMinor();
        if (beacon.getVenue() != null) {
            this.venueCode = beacon.getVenue().getCode();
        }
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getVenueCode() {
        return venueCode;
    }

    /**
     * Holds int event codes; ENTER is 1, EXIT is 2.
     */
    public static final class EventType {
        public static final int ENTER = 1;
        public static final int EXIT = 2;

        protected EventType() {
        }

    }

}
