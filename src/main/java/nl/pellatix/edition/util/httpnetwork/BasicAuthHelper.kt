package nl.pellatix.edition.util.httpnetwork

import android.content.Context
import nl.pellatix.network.AuthType
import okhttp3.Request

/**
 * Adds the basic auth header to requests whose auth type falls back to it.
 */
class BasicAuthHelper(context: Context) {
    private val basicAuthHeaderProvider = BasicAuthHeaderProvider(context)

    fun updateRequestWithBasicAuth(authType: AuthType, request: Request): Request = when (authType) {
        AuthType.BearerWithBasicFallback -> request.newBuilder()
            .header("Authorization", basicAuthHeaderProvider())
            .build()
        AuthType.BearerOnly,
        AuthType.None,
        -> request
    }
}
