package net.pellatix.pipoidcsdk.client.oidc

import android.net.Uri
import android.util.Log
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class OidcRestClient(baseUrl: String,
                              private val clientId: String,
                              readTimeoutInSeconds: Long = 10) {

    private val oidcErrorResponseMapper = Moshi.Builder().build().adapter(OidcErrorResponse::class.java)
    private val tokenRefreshErrorMapper = Moshi.Builder().build().adapter(TokenRefreshErrorResponse::class.java)

    private val ticketCookieJar = TicketCookieJar()

    private val httpClient: OkHttpClient

    init {
        httpClient = OkHttpClient.Builder()
            .followRedirects(true)
            .cookieJar(ticketCookieJar)
            .readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .url(
                            chain.request().url.newBuilder()
                                .addQueryParameter("sdkVersion", "6.6.0")
                                .build()
                        )
                        .build()
                )
            }
            .retryOnConnectionFailure(false)
            .build()
    }

    private val oidcClientAdapter: OidcClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create().asLenient())
        .client(httpClient)
        .build()
        .create(OidcClientAdapter::class.java)

    fun nonInteractiveLogin(codeChallenge: String,
                            additionalQueryParameters: HashMap<String, String>,
                            additionalHeaders: HashMap<String, String>,
                            callbackUri: CallbackUri,
                            sdkLoginType: PipParameters.SdkLoginType,
                            appToAppSessionId: String?): NoInteractionLoginResponse {
        // Cookies are dropped first so a login only sees the "sso" cookies set during this
        // redirect chain.
        ticketCookieJar.clearCookies()

        return try {
            val response = oidcClientAdapter.noInteractionLogin(clientId, codeChallenge, callbackUri.toString(), sdkLoginType = sdkLoginType.name, appToAppSessionId = appToAppSessionId, additionalQueryParams = additionalQueryParameters, additionalHeaders = additionalHeaders).execute()
            val redirectUrl = response.headers().get("Location")
            // Without a Location header, the URL of the last request followed is parsed instead,
            // so a query on that final URL is still inspected.
            val redirectUri = Uri.parse(redirectUrl ?: response.raw().request.url.toString())
            // A redirect counts only when it points back to the callback URI; any other redirect
            // that was not followed is treated as failure.
            if (response.isSuccessful || (response.raw().isRedirect && redirectUri.toString().startsWith(callbackUri.toString()))) {
                val queryParameterNames = redirectUri.queryParameterNames
                when {
                    // A "code" parameter wins even when "error" is also present.
                    queryParameterNames.contains("code") -> NoInteractionLoginResponse.Success(redirectUri.getQueryParameter("code")!!)

                    // Both "error" and "error_description" must be present, which makes the
                    // non-null assertions below hold.
                    queryParameterNames.containsAll(listOf("error", "error_description")) ->
                        when (redirectUri.getQueryParameter("error")!!) {
                            "login_required", "interaction_required", "account_selection_required" -> {
                                NoInteractionLoginResponse.Failure.NoSessionException(redirectUri.getQueryParameter("error_description")!!)
                            }
                            else -> {
                                NoInteractionLoginResponse.Failure.UnknownException(redirectUri.getQueryParameter("error_description")!!, null)
                            }
                        }

                    else -> {
                        // Reached on a success or callback redirect that carries neither a code
                        // nor a complete error pair.
                        NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${response.errorBody()?.string()}", null)
                    }
                }
            } else {
                NoInteractionLoginResponse.Failure.UnknownException("Response is not successful, failing: ${response.errorBody()?.string()}", null)
            }
        } catch (e: IOException) {
            NoInteractionLoginResponse.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing non interactive nativeLogin: ${e.message}", e)
            NoInteractionLoginResponse.Failure.UnknownException("Exception when performing non interactive login: ${e.message}", e)
        }
    }

    fun logout(accessToken: String): LogoutResponse {
        return try {
            val response = oidcClientAdapter.logout("Bearer $accessToken").execute()
            if (response.isSuccessful) {
                LogoutResponse.Success()
            } else {
                LogoutResponse.Failure.UnknownException(response.message(), null)
            }
        } catch (e: IOException) {
            LogoutResponse.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            val errorMsg = "Exception when performing backend logout: ${e.message}"
            Log.w("PIPOIDC_MODULE", errorMsg, e)
            LogoutResponse.Failure.UnknownException(errorMsg, e)
        }
    }

    fun exchangeCodeForTokens(code: String, codeVerifier: String, redirectUri: String): CodeExchangeResponse {
        return try {
            val response = oidcClientAdapter.exchangeCodeForTokens(code, codeVerifier, clientId, redirectUri).execute()
            if (response.isSuccessful) {
                response.body()
                        ?: CodeExchangeResponse.Failure.UnknownException("Successful token call has no body", null)
            } else {
                CodeExchangeResponse.Failure.UnknownException("Exception when calling token endpoint: ${response.errorBody()}", null)
            }
        } catch (e: IOException) {
            CodeExchangeResponse.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            val errorMsg = "Exception when performing non interactive nativeLogin token exchange: ${e.message}"
            Log.w("PIPOIDC_MODULE", errorMsg, e)
            CodeExchangeResponse.Failure.UnknownException(errorMsg, e)
        }
    }

    fun refreshTokens(refreshToken: String): RefreshResponse {
        // Assigned only on the non-successful branch; every other path returns, so it is
        // definitely set below.
        val errorBody: String?
        try {
            val response = oidcClientAdapter.refreshTokens(refreshToken, clientId).execute()
            if (response.isSuccessful) {
                return response.body()
                    ?: RefreshResponse.Failure.UnknownException("Successful token call has no body", null)
            } else {
                // The result is not used.
                response.message()
                errorBody = response.errorBody()?.string()
            }
        } catch (e: IOException) {
            return RefreshResponse.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            val errorMsg = "Exception when performing token refresh: ${e.message}"
            Log.w("PIPOIDC_MODULE", errorMsg, e)
            return RefreshResponse.Failure.UnknownException(errorMsg, e)
        }

        // Parsing is kept out of the request try block, so a malformed error body is not reported
        // as a request failure.
        val errorResponse: TokenRefreshErrorResponse?
        try {
            // A missing error body becomes a synthetic error, which falls through to
            // UnknownException below.
            errorResponse = if (errorBody != null) {
                // fromJson may return null for a JSON null body; the safe call below then reaches
                // the else branch.
                tokenRefreshErrorMapper.fromJson(errorBody)
            } else {
                TokenRefreshErrorResponse("Unknown error: Empty errorBody")
            }
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Can't parse errorBody of token call.", e)
            return when (e) {
                is IOException -> {
                    RefreshResponse.Failure.UnknownException("Can't parse errorBody of token call: ${e.message}", e)
                }
                else -> {
                    val errorMsg = "Exception when performing token refresh: ${e.message}"
                    Log.w("PIPOIDC_MODULE", errorMsg, e)
                    RefreshResponse.Failure.UnknownException(errorMsg, e)
                }
            }
        }

        try {
            // The error code picks the exception type; the whole parsed response is passed on as
            // its message.
            return when (errorResponse?.error) {
                "invalid_grant" -> RefreshResponse.Failure.InvalidGrantException(errorResponse.toString())
                "invalid_client" -> RefreshResponse.Failure.InvalidClientException(errorResponse.toString())
                "unauthorized_client" -> RefreshResponse.Failure.UnauthorizedClientException(errorResponse.toString())
                "invalid_request" -> RefreshResponse.Failure.InvalidRequestException(errorResponse.toString())
                else -> {
                    RefreshResponse.Failure.UnknownException("Exception when calling token endpoint: $errorResponse", null)
                }
            }
        } catch (e: Exception) {
            return when (e) {
                is IOException -> {
                    RefreshResponse.Failure.NetworkFailure(e)
                }
                else -> {
                    val errorMsg = "Exception when performing token refresh: ${e.message}"
                    Log.w("PIPOIDC_MODULE", errorMsg, e)
                    RefreshResponse.Failure.UnknownException(errorMsg, e)
                }
            }
        }
    }

    /**
     * Any failure, non-success status or null body returns the input list unchanged.
     */
    fun checkSessions(sessionIds: List<String>): List<String> {
        try {
            val response = oidcClientAdapter.checkSessions(clientId, sessionIds).execute()
            if (response.isSuccessful) {
                return response.body() ?: sessionIds
            }
        } catch (e: JsonDataException) {
        } catch (e: IOException) {
        } catch (e: Exception) {
            Log.w("PIPOIDC_MODULE", "Exception when performing check session: ${e.message}", e)
        }
        return sessionIds
    }

    /**
     * Holds the cookies of a single response whose path ends in "sso" and sends them back only to
     * such paths.
     */
    class TicketCookieJar : CookieJar {
        private var cookies: MutableList<Cookie>? = null

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            // Each save replaces the whole stored list, so only the latest "sso" response's
            // cookies are kept.
            if (url.encodedPath.endsWith("sso")) {
                this.cookies = ArrayList(cookies)
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            if (url.encodedPath.endsWith("sso")) {
                // Null until the first save or clear, in which case nothing is sent.
                cookies?.let {
                    return it
                }
            }

            return emptyList()
        }

        fun clearCookies() {
            // Set to an empty list rather than null; loadForRequest returns it as is.
            cookies = ArrayList()
        }
    }
}
