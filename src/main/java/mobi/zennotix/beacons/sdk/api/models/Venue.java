/*
 * Gson model of a venue with a name and a code; the SDK logs the code with beacon events.
 */
package mobi.zennotix.beacons.sdk.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * Venue a beacon is placed in, known by its code.
 */
public class Venue extends AbstractModel {

    private static final long serialVersionUID = 5148729730012395523L;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The only setter; the name can only come from deserialization.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
