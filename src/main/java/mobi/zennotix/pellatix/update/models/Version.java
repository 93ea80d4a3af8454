package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

/**
 * Either field is null when its key is absent from the JSON; callers must be prepared for that.
 */
public class Version {
    @SerializedName("update_recommended_version")
    private UpdateVersion recommendedVersion;

    @SerializedName("update_required_version")
    private UpdateVersion requiredVersion;

    public UpdateVersion getUpdateVersionRecommended() {
        return this.recommendedVersion;
    }

    public UpdateVersion getUpdateVersionRequired() {
        return this.requiredVersion;
    }
}
