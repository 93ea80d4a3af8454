package com.iab.omid.library.persgroepbe.adsession;

import com.iab.omid.library.persgroepbe.utils.c;

import java.net.URL;

import org.json.JSONObject;

/**
 * Holds one verification script: vendor key, script URL and parameters.
 */
public final class VerificationScriptResource {
    public URL resourceUrl;
    public String vendorKey;
    public String verificationParameters;

    public URL getResourceUrl() {
        return this.resourceUrl;
    }

    public String getVendorKey() {
        return this.vendorKey;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }

    /**
     * Serialises the resource. resourceUrl must be set, because its toString() runs before the
     * call and a null URL throws NullPointerException.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        c.a(jsonObject, "vendorKey", this.vendorKey);
        c.a(jsonObject, "resourceUrl", this.resourceUrl.toString());
        c.a(jsonObject, "verificationParameters", this.verificationParameters);
        return jsonObject;
    }
}
