package mobi.zennotix.pellatix.common.models;

/**
 * Immutable pair of the raw advertising id and its shortened hash.
 */
public class AdvertisingIds {
    private final String advertisingId;
    /**
     * Produced by GetAdvertisingIdTask as the first 16 hex characters of an MD5 hash.
     */
    private final String hashedAdvertisingId;

    public AdvertisingIds(String advertisingId, String hashedAdvertisingId) {
        this.advertisingId = advertisingId;
        this.hashedAdvertisingId = hashedAdvertisingId;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getHashedAdvertisingId() {
        return hashedAdvertisingId;
    }
}
