package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the "result" field of the campaign response.
 */
public class CampaignResult {
    @SerializedName("result")
    private Application result;

    public Application getApplication() {
        return result;
    }
}
