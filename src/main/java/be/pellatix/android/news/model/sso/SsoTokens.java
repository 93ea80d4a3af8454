package be.pellatix.android.news.model.sso;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The tokens the login server gives for an authorization code or a refresh token.
 */
public class SsoTokens implements Serializable {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
