package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Server application with its campaigns; unlike other models, identity is the "identifier" field,
 * not the object id.
 */
public class Application extends AbstractModel {

    private static final int VERSION = 1;
    private static final long serialVersionUID = -95665550375363886L;

    @SerializedName("minVersion")
    private String minVersion;

    @SerializedName("maxVersion")
    private String maxVersion;

    @SerializedName("name")
    private String name;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("campaigns")
    private ArrayList<Campaign> campaigns;

    /**
     * Compares identifiers only; throws NullPointerException if the other object's identifier is
     * null.
     */
    @Override
    public boolean equals(Object o) {
        boolean equal = false;

        if (o instanceof Application) {
            Application o2 = (Application) o;
            equal = o2.getIdentifier().equals(this.identifier);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals; throws when identifier is null.
        return this.identifier.hashCode();
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public ArrayList<Campaign> getCampaigns() {
        return campaigns;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setCampaigns(ArrayList<Campaign> campaigns) {
        this.campaigns = campaigns;
    }
}
