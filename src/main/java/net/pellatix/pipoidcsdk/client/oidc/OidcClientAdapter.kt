package net.pellatix.pipoidcsdk.client.oidc

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface OidcClientAdapter {

    /**
     * The defaults request a PKCE S256 code with prompt=none, so the server must answer without
     * showing a login page.
     */
    @GET("/authorize")
    fun noInteractionLogin(
        @Query("client_id") clientId: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("code_challenge_method") codeChallengeMethod: String = "S256",
        @Query("scope") scope: String = "openid email profile address phone",
        @Query("response_type") responseType: String = "code",
        @Query("prompt") prompt: String = "none",
        @Query("sdkLoginType") sdkLoginType: String,
        @Query("app-to-app-sessionid") appToAppSessionId: String?,
        @QueryMap additionalQueryParams: Map<String, String>,
        @HeaderMap additionalHeaders: Map<String, String>?
    ): Call<Any>

    /**
     * Code exchange for the authorization_code grant; codeVerifier must be the value whose S256
     * hash was sent as code_challenge.
     */
    @FormUrlEncoded
    @POST("/token")
    fun exchangeCodeForTokens(
        @Field("code") code: String,
        @Field("code_verifier") codeVerifier: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<CodeExchangeResponse.Success>

    @FormUrlEncoded
    @POST("/token")
    fun refreshTokens(
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<RefreshResponse.Success>


    /**
     * Shares the /token endpoint but takes grantType without a default, so callers supply the
     * device grant type.
     */
    @FormUrlEncoded
    @POST("/token")
    fun checkDeviceLogin(
        @Field("device_code") deviceCode: String,
        @Field("client_id") clientId: String,
        @Field("grant_type") grantType: String,
    ): Call<CodeExchangeResponse.Success>

    @Headers(
        "Content-Type: application/x-www-form-urlencoded"
    )
    /**
     * Relative path, unlike the others, so it resolves against the base URL's path rather than the
     * host root.
     */
    @POST("device/authorize")
    fun startDeviceLogin(
        @Query("client_id") clientId: String,
        @Query("scope") scope: String
    ): Call<StartDeviceLoginResponse.Success>

    @Headers(
        "Accept: application/json",
        "Content-Type: application/json",
    )
    /**
     * bearer is sent as the whole Authorization header value, so callers include any scheme
     * prefix.
     */
    @DELETE("oauth/logout")
    fun logout(
        @Header("Authorization") bearer: String
    ): Call<LogoutResponse.Success>

    /**
     * Takes a list of session ids in the body and returns a list of strings from the server.
     */
    @POST("/public/sessions/existence")
    fun checkSessions(
        @Query("client_id") clientId: String,
        @Body sessionIds: List<String>
    ): Call<List<String>>
}
