package mobi.zennotix.pellatix.update.models;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the versionInfo JSON; null version means the "version" key was missing.
 */
public class VersionInfo {
    @SerializedName("version")
    private Version version;

    public Version getVersion() {
        return this.version;
    }
}
