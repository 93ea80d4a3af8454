package nl.pellatix.edition.util.httpnetwork

import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.runBlocking
import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.network.AuthType
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that updates requests to include the OIDC authorization token.
 */
class OidcAuthenticationInterceptor(
    private val authType: AuthType,
    private val basicAuthHelper: BasicAuthHelper,
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any other auth type sends the request unchanged, without fetching a token.
        val shouldIncludeAuthHeader =
            when(authType) {
                AuthType.BearerOnly -> true
                AuthType.BearerWithBasicFallback -> true
                else -> false
            }

        val initialRequest = chain.request()
        val request =
            if (shouldIncludeAuthHeader)  {
                // intercept is synchronous, so runBlocking holds the OkHttp thread until the token
                // lookup finishes.
                val accessToken = runBlocking {
                    getAccessTokenUseCase()
                }
                // With no token, only BearerWithBasicFallback falls back to basic auth. BearerOnly
                // sends the request without an Authorization header.
                if (accessToken != null) {
                    initialRequest.addBearerToken(accessToken)
                } else if (authType == AuthType.BearerWithBasicFallback) {
                    basicAuthHelper.updateRequestWithBasicAuth(authType, initialRequest)
                } else {
                    initialRequest
                }
            } else {
                initialRequest
            }
        return chain.proceed(request)
    }

    companion object {
        private val lock = ReentrantLock()
    }
}
