package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

public class UpdateVersion {
    @SerializedName("android")
    private String platformVersion;

    /**
     * Holds the version string for the Android platform, read from the "android" JSON key.
     */
    public String getAndroid() {
        return this.platformVersion;
    }
}
