/*
 * An account id with a nested profile holding first name, last name and email, both read from
 * JSON.
 */
package be.pellatix.android.news.model.sso;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged in reader's account.
 */
public class SsoAccount implements Serializable {

    private String id;

    /**
     * Read from the JSON key profile, and null when the JSON has no profile.
     */
    @SerializedName("profile")
    private SsoUserProfile userProfile;

    public String getId() {
        return id;
    }

    public SsoUserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing SsoAccount.
     */
    public static class SsoUserProfile implements Serializable {

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        private String email;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }
    }
}
