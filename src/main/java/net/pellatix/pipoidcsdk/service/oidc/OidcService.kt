package net.pellatix.pipoidcsdk.service.oidc

import android.util.Log

import java.io.IOException
import java.util.Date

import net.pellatix.pipoidcsdk.PipParameters.SdkLoginType
import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse
import net.pellatix.pipoidcsdk.client.oidc.LogoutResponse
import net.pellatix.pipoidcsdk.client.oidc.NoInteractionLoginResponse
import net.pellatix.pipoidcsdk.client.oidc.OidcRestClient
import net.pellatix.pipoidcsdk.client.oidc.RefreshResponse
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.PkceData
import net.pellatix.pipoidcsdk.model.ValidSessionResult
import net.pellatix.pipoidcsdk.repository.PipOidcTokensStorageRepository
import net.pellatix.pipoidcsdk.service.AnalyticsService
import net.pellatix.pipoidcsdk.service.JwtTokenParser
import net.pellatix.pipoidcsdk.service.SsoBackoffManager
import net.pellatix.pipoidcsdk.service.SsoSessionService
import net.pellatix.pipoidcsdk.service.TokenState

/**
 * Wraps the OIDC rest client and keeps token storage, SSO sessions and backoff in line with each
 * server answer. Login, refresh, logout and session failures come back as sealed result values,
 * not as thrown exceptions.
 */
internal class OidcService(
    private val clientId: String,
    private val oidcClient: OidcRestClient,
    private val ssoSessionService: SsoSessionService,
    private val ssoBackoffManager: SsoBackoffManager,
    private val analyticsService: AnalyticsService,
    private val pipOidcTokensStorageRepository: PipOidcTokensStorageRepository,
    private val jwtTokenParser: JwtTokenParser = JwtTokenParser(),
    private val oldClientIdPipOidcTokensStorageRepository: PipOidcTokensStorageRepository?,
) {

    /**
     * When the stored tokens need a refresh, that refresh happens first, so a logout can make two
     * network calls. Having no valid tokens counts as a successful logout.
     */
    fun logout(): LogoutResult = when (val tokensResult = getValidTokens()) {
        is TokensResult.Success -> {
            callLogout(tokensResult.accessToken)
        }

        is TokensResult.Failure.NoValidTokens -> LogoutResult.Success.NotLoggedIn
        is TokensResult.Failure.NetworkFailure -> LogoutResult.Failure.NetworkFailure(tokensResult.exception)
        is TokensResult.Failure.UnknownException -> LogoutResult.Failure.UnknownException(
            "Unexpected exception while retrieving tokens",
            tokensResult.exception
        )
    }

    /**
     * Local tokens and the SSO session are removed only after the server confirms the logout. On
     * failure they stay, so the user is still logged in locally.
     */
    private fun callLogout(
        accessToken: String
    ) = when (val response = oidcClient.logout(accessToken)) {
        is LogoutResponse.Success -> {
            pipOidcTokensStorageRepository.clear()
            ssoSessionService.removeSsoSessionForToken(accessToken)
            LogoutResult.Success.Ok
        }

        is LogoutResponse.Failure.NetworkFailure -> LogoutResult.Failure.NetworkFailure(response.exception)
        is LogoutResponse.Failure.UnknownException -> LogoutResult.Failure.UnknownException(
            response.message,
            response.exception
        )
    }

    /**
     * Stored tokens are checked locally through their signed state. Only when one of the two has
     * expired is the server called, to refresh them. An invalid token wins over an expired one,
     * since the INVALID branch is checked first.
     */
    fun getValidTokens(): TokensResult {
        val tokens = pipOidcTokensStorageRepository.load()

        return if (tokens != null) {
            val accessTokenState = jwtTokenParser.getSignedTokenState(tokens.accessToken)
            val userinfoTokenState = jwtTokenParser.getSignedTokenState(tokens.userinfoToken)
            when {
                // if either token is invalid, the stored tokens are cleared.
                accessTokenState == TokenState.INVALID
                        || userinfoTokenState == TokenState.INVALID -> {
                    Log.e(
                        LOG_TAG,
                        "Invalid access token in storage. Clearing all token and returning no Valid access token."
                    )
                    pipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.NoValidTokens()
                }

                // if either token has expired, we try to refresh it
                accessTokenState == TokenState.EXPIRED
                        || userinfoTokenState == TokenState.EXPIRED -> {
                    // On InvalidGrantException the refresh has already cleared storage. Network
                    // and other failures still hand back the stale stored tokens, so callers can
                    // keep working with them offline.
                    when (val refreshResult = tryToRefreshTokens(tokens.refreshToken)) {
                        is RefreshResult.Success -> TokensResult.Success(
                            refreshResult.accessToken,
                            refreshResult.userinfoToken
                        )

                        is RefreshResult.Failure.InvalidGrantException -> TokensResult.Failure.NoValidTokens()
                        is RefreshResult.Failure.NetworkFailure -> TokensResult.Failure.NetworkFailure(
                            tokens.accessToken,
                            tokens.userinfoToken,
                            refreshResult.exception
                        )

                        is RefreshResult.Failure -> TokensResult.Failure.UnknownException(
                            tokens.accessToken,
                            tokens.userinfoToken,
                            refreshResult.message,
                            refreshResult.exception
                        )
                    }
                }

                // else: both tokens are valid
                else -> TokensResult.Success(tokens.accessToken, tokens.userinfoToken)
            }
        } else {
            // no tokens found so checking if there is an old clientId available and try to give back a valid access token.
            migrateToNewClientIdIfOldClientIdHasTokens() ?: TokensResult.Failure.NoValidTokens()
        }
    }

    /**
     * Only the old client id's storage is read, so this runs only when the current storage had no
     * tokens. Returns null when there is no old repository or it holds nothing, so the caller
     * falls back to NoValidTokens.
     */
    private fun migrateToNewClientIdIfOldClientIdHasTokens(): TokensResult? {
        oldClientIdPipOidcTokensStorageRepository?.load()?.let { oldToken ->
            val nonInteractiveLoginResult = nonInteractiveLogin(
                SdkLoginType.CLIENT_CHANGE, hashMapOf(), hashMapOf(),
                oldToken.let {
                    PipSession(
                        jwtTokenParser.getSessionIdFromToken(oldToken.accessToken),
                        jwtTokenParser.getEmailFromToken(oldToken.userinfoToken)
                    )
                })
            // The old tokens are cleared on success, on no session and on a failed token exchange,
            // so each of those migrates or gives up only once. On a network or unknown failure
            // they are kept, and the migration is tried again on the next call.
            return when (nonInteractiveLoginResult) {
                is NonInteractiveLoginResult.Success -> {
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    // The tokens handed back are the new ones nonInteractiveLogin just stored
                    // through exchangeCodeForTokens. The next call loads them from the current storage.
                    TokensResult.Success(
                        nonInteractiveLoginResult.accessToken,
                        nonInteractiveLoginResult.userinfoToken
                    )
                }

                is NonInteractiveLoginResult.Failure.NoSessionException -> {
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.NoValidTokens()
                }

                is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> {
                    oldClientIdPipOidcTokensStorageRepository.clear()
                    TokensResult.Failure.UnknownException(
                        oldToken.accessToken,
                        oldToken.userinfoToken,
                        nonInteractiveLoginResult.message,
                        nonInteractiveLoginResult.exception
                    )
                }

                is NonInteractiveLoginResult.Failure.NetworkFailure -> {
                    TokensResult.Failure.NetworkFailure(
                        oldToken.accessToken,
                        oldToken.userinfoToken,
                        nonInteractiveLoginResult.exception
                    )
                }

                is NonInteractiveLoginResult.Failure.UnknownException -> {
                    TokensResult.Failure.UnknownException(
                        oldToken.accessToken,
                        oldToken.userinfoToken,
                        nonInteractiveLoginResult.message,
                        nonInteractiveLoginResult.exception
                    )
                }
            }
        }
        return null
    }

    /**
     * Unlike getValidTokens, this never calls the server and looks only at the access token. An
     * invalid access token still clears the stored tokens as a side effect.
     */
    fun getAccessTokenState(): AccessTokenState {
        val accessTokenState =
            pipOidcTokensStorageRepository.load()?.let { tokenPair ->
                when (jwtTokenParser.getSignedTokenState(tokenPair.accessToken)) {
                    TokenState.INVALID -> {
                        Log.e(
                            LOG_TAG,
                            "Invalid access token in storage. Clearing all token and returning no Valid access token."
                        )
                        pipOidcTokensStorageRepository.clear()
                        AccessTokenState.NoAccessToken
                    }

                    TokenState.EXPIRED -> AccessTokenState.Expired(
                        jwtTokenParser.getExpirationTimeFromToken(tokenPair.accessToken),
                        jwtTokenParser.parseUserinfoToken(tokenPair.userinfoToken)
                    )

                    TokenState.VALID -> AccessTokenState.Valid(jwtTokenParser.parseUserinfoToken(tokenPair.userinfoToken))
                }
            }
                ?: oldClientIdPipOidcTokensStorageRepository?.load()?.userinfoToken?.let { oldUserinfoToken ->
                    AccessTokenState.Expired(
                        Date(),
                        jwtTokenParser.parseUserinfoToken(oldUserinfoToken)
                    )
                }
        return accessTokenState ?: AccessTokenState.NoAccessToken

    }

    fun getValidSessionInfo(): ValidSessionResult {
        return when (val tokenResult = getValidTokens()) {
            is TokensResult.Success -> ValidSessionResult.Success(
                tokenResult.accessToken,
                tokenResult.userinfoToken,
                jwtTokenParser.parseUserinfoToken(tokenResult.userinfoToken)
            )

            is TokensResult.Failure.NoValidTokens -> ValidSessionResult.Failure.NotLoggedIn()
            is TokensResult.Failure.NetworkFailure -> {
                Log.w(
                    LOG_TAG,
                    "Unable to fetch access token due to a network failure. Try again later."
                )
                ValidSessionResult.Failure.NetworkFailure(
                    tokenResult.accessToken,
                    tokenResult.userinfoToken,
                    jwtTokenParser.parseUserinfoToken(tokenResult.userinfoToken),
                    tokenResult.exception
                )
            }

            is TokensResult.Failure.UnknownException -> {
                Log.e(
                    LOG_TAG,
                    "Unexpected exception occurred when fetching userinfo we building a valid session.",
                    tokenResult.exception
                )
                ValidSessionResult.Failure.UnknownException(
                    tokenResult.accessToken,
                    tokenResult.userinfoToken,
                    jwtTokenParser.parseUserinfoToken(tokenResult.userinfoToken),
                    tokenResult.message,
                    tokenResult.exception
                )
            }
        }
    }

    /**
     * Storage is only touched on success, where the new tokens are persisted, and on an invalid
     * grant, where it is cleared. Network and other failures leave the stored tokens as they are.
     */
    private fun tryToRefreshTokens(refreshToken: String) = when (val refreshResult = oidcClient.refreshTokens(refreshToken)) {
        is RefreshResponse.Success -> {
            pipOidcTokensStorageRepository.persist(refreshResult.accessToken, refreshResult.refreshToken, refreshResult.userinfoToken)
            RefreshResult.Success(refreshResult.accessToken, refreshResult.userinfoToken)
        }

        is RefreshResponse.Failure.InvalidGrantException -> {
            pipOidcTokensStorageRepository.clear()
            RefreshResult.Failure.InvalidGrantException(refreshResult.message)
        }

        is RefreshResponse.Failure.NetworkFailure -> {
            Log.w(LOG_TAG, "Unable to fetch tokens due to a network failure. Try again later.")
            RefreshResult.Failure.NetworkFailure(refreshResult.exception)
        }

        is RefreshResponse.Failure -> {
            Log.e(
                LOG_TAG,
                "Unexpected exception occurred when fetching userinfo we building a valid session.",
                refreshResult.exception
            )
            RefreshResult.Failure.UnknownException(refreshResult.message, refreshResult.exception)
        }
    }

    /**
     * A fresh PKCE pair is made for each call. The challenge goes to the login request, and the
     * verifier has to go to the code exchange of that same call.
     */
    fun nonInteractiveLogin(
        sdkLoginType: SdkLoginType,
        additionalQueryParameters: HashMap<String, String>,
        additionalHeaders: HashMap<String, String>,
        pipSession: PipSession?
    ): NonInteractiveLoginResult {
        // pkce data for this login
        val pkceData = PkceData()

        // Anything thrown by callback URI building or the client is turned into a result.
        // IOException is caught first so that it maps to NetworkFailure, not UnknownException.
        try {
            val callbackUri = CallbackUri(clientId)

            return when (val response = oidcClient.nonInteractiveLogin(
                pkceData.challenge,
                additionalQueryParameters,
                additionalHeaders,
                callbackUri,
                sdkLoginType,
                pipSession?.sessionId
            )) {
                is NoInteractionLoginResponse.Success -> {
                    when (val codeExchangeResult = exchangeCodeForTokens(
                        response.code,
                        pkceData.verifier,
                        callbackUri.toString()
                    )) {
                        is CodeExchangeResult.Success -> NonInteractiveLoginResult.Success(
                            codeExchangeResult.accessToken,
                            codeExchangeResult.userinfoToken,
                            codeExchangeResult.userinfo,
                        )

                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            Log.w(
                                LOG_TAG,
                                "Unable to do code exchange after non interactive login due to a network failure. Try again later."
                            )
                            NonInteractiveLoginResult.Failure.NetworkFailure(codeExchangeResult.exception)
                        }

                        is CodeExchangeResult.Failure.UnknownException -> {
                            Log.e(
                                LOG_TAG,
                                "Unexpected exception occurred on code exchange after non interactive login.",
                                codeExchangeResult.exception
                            )
                            NonInteractiveLoginResult.Failure.TokenExchangeFailedException(
                                codeExchangeResult.message,
                                codeExchangeResult.exception
                            )
                        }
                    }
                }

                is NoInteractionLoginResponse.Failure.NoSessionException -> {
                    // The server reported no session for this id, so the locally known SSO session
                    // is dropped to avoid trying it again.
                    pipSession?.let { ssoSessionService.removeSession(pipSession) }
                    NonInteractiveLoginResult.Failure.NoSessionException(response.errorDescription)
                }

                is NoInteractionLoginResponse.Failure.NetworkFailure -> {
                    Log.w(
                        LOG_TAG,
                        "Unable to do non interactive login due to a network failure. Try again later."
                    )
                    NonInteractiveLoginResult.Failure.NetworkFailure(response.exception)
                }

                is NoInteractionLoginResponse.Failure.UnknownException -> {
                    Log.e(
                        LOG_TAG,
                        "Unexpected exception occurred calling non interactive login.",
                        response.exception
                    )
                    NonInteractiveLoginResult.Failure.UnknownException(
                        response.message,
                        response.exception
                    )
                }
            }
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Exception when performing non interactive nativeLogin: ${e.message}", e)
            return NonInteractiveLoginResult.Failure.NetworkFailure(e)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Exception when performing non interactive nativeLogin: ${e.message}", e)
            return NonInteractiveLoginResult.Failure.UnknownException(
                "Exception when performing non interactive login: ${e.message}",
                e
            )
        }
    }

    /**
     * The side effects of a success run before the result is returned: analytics, backoff reset,
     * SSO session registration and persisting tokens. A failure changes nothing locally.
     */
    fun exchangeCodeForTokens(
        code: String,
        codeVerifier: String,
        redirectUri: String,
    ): CodeExchangeResult = when (val response =
        oidcClient.exchangeCodeForTokens(code, codeVerifier, redirectUri)) {
        is CodeExchangeResponse.Success -> {
            analyticsService.publishLoginTypeEvent(response, clientId)
            ssoBackoffManager.resetSsoBackoff()
            val userinfo = jwtTokenParser.parseUserinfoToken(response.userinfoToken)
            ssoSessionService.addSession(response.accessToken, userinfo)
            pipOidcTokensStorageRepository.persist(
                response.accessToken,
                response.refreshToken,
                response.userinfoToken
            )
            CodeExchangeResult.Success(
                response.accessToken,
                response.refreshToken,
                response.userinfoToken,
                userinfo
            )
        }

        is CodeExchangeResponse.Failure.NetworkFailure -> CodeExchangeResult.Failure.NetworkFailure(
            response.exception
        )

        is CodeExchangeResponse.Failure.UnknownException -> CodeExchangeResult.Failure.UnknownException(
            response.message,
            response.exception
        )
    }

    fun loginPipSession(pipSession: PipSession) = when (val result =
        nonInteractiveLogin(SdkLoginType.APP_TO_APP, hashMapOf(), hashMapOf(), pipSession)) {
        is NonInteractiveLoginResult.Success -> SsoLoginResult.Success(
            result.accessToken,
            result.userinfoToken,
            result.userinfo
        )
        is NonInteractiveLoginResult.Failure.NetworkFailure -> SsoLoginResult.Failure.NetworkFailure(result.exception)
        is NonInteractiveLoginResult.Failure.NoSessionException -> SsoLoginResult.Failure.NoSessionException(result.message)
        is NonInteractiveLoginResult.Failure.TokenExchangeFailedException -> SsoLoginResult.Failure.TokenExchangeFailedException(result.message, result.exception)
        is NonInteractiveLoginResult.Failure.UnknownException -> SsoLoginResult.Failure.UnknownException(result.message, result.exception)
    }

    /**
     * Sessions whose ids the server does not report as active are removed from the SSO session
     * service. Only the active ones are returned, in their input order. An empty list returns
     * without a network call.
     */
    fun getActiveSessions(sessions: List<PipSession>): List<PipSession> {
        if (sessions.isEmpty()) {
            return sessions
        }
        val activeSessionIds =
            oidcClient.checkSessions(sessions.map { session -> session.sessionId })
        sessions.filter { session -> !activeSessionIds.contains(session.sessionId) }
            .forEach { session ->
                ssoSessionService.removeSession(session)
            }

        return sessions.filter { session -> activeSessionIds.contains(session.sessionId) }
    }

    companion object {
        private const val LOG_TAG = "PIPOIDC_MODULE"
    }
}
