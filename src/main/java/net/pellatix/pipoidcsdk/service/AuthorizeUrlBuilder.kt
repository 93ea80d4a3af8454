/*
 * Builds the authorize endpoint URL for a PKCE authorization code flow from a base URL and a
 * client ID. Callers can set appearance and extra query parameters with the chaining setters, then
 * call build. build adds fixed OIDC parameters, a new nonce, the app set ID and a prompt mode.
 * build blocks while it waits for the app set ID task, and Tasks.await throws when called on the
 * main thread.
 */
package net.pellatix.pipoidcsdk.service

import android.util.Base64
import com.google.android.gms.tasks.Tasks
import java.net.URL
import java.util.UUID
import net.pellatix.pipoidcsdk.OidcParameters
import net.pellatix.pipoidcsdk.PipParameters
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.ui.Appearance
import net.pellatix.pipoidcsdk.util.AppSetIdProvider
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal data class AuthorizeUrlBuilder(

    private var baseUrl: String,
    private var clientId: String,
    private var token: String? = null,
    private var interactive: Boolean = true,
    private var codeChallenge: String,
    private var appearance: Appearance? = null,
    private var additionalQueryParameters: HashMap<String, String>? = null,
    private val sdkLoginType: PipParameters.SdkLoginType,
    private val appSetIdProvider: AppSetIdProvider
) {

    fun additionalQueryParameters(queryParameters: HashMap<String, String>): AuthorizeUrlBuilder =
        apply { additionalQueryParameters = queryParameters }

    fun appearance(appearance: Appearance): AuthorizeUrlBuilder =
        apply { this.appearance = appearance }

    fun build(): URL {
        // Each step is null-safe, so a baseUrl that will not parse skips all appending and reaches
        // the exception at the end. Each call gets its own random nonce.
        val authBaseUrl = baseUrl.toHttpUrlOrNull()?.newBuilder()
            ?.addPathSegment("authorize")
            ?.addQueryParameter("client_id", clientId)
            ?.addQueryParameter("response_type", "code")
            ?.addQueryParameter("scope", "openid email profile address phone")
            ?.addQueryParameter("nonce", UUID.randomUUID().toString())
            ?.addQueryParameter("sdkVersion", "6.6.0")
            ?.addQueryParameter("sdkLoginType", sdkLoginType.name)
            ?.addQueryParameter("code_challenge", codeChallenge)
            ?.addQueryParameter("code_challenge_method", "S256")
            ?.addQueryParameter("state", Base64.encodeToString(clientId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE))
            ?.addQueryParameter("redirect_uri", CallbackUri(clientId).toString())
            ?.also {
                // Waits for the app set ID task. If the task fails, Tasks.await throws, so build
                // fails too.
                val appSetId = Tasks.await(appSetIdProvider.task).id
                it.addQueryParameter("app-set-id", appSetId)
            }
            ?.also { b -> appearance?.let{ it -> b.addQueryParameter("appearance", it.name) } }
            ?.also { b -> additionalQueryParameters?.forEach { (k, v) -> b.addQueryParameter(k, v) } }
            ?.also { b -> if (interactive) {
                b.addQueryParameter("prompt", OidcParameters.Prompt.SELECT_ACCOUNT.value)
            } else {
                b.addQueryParameter("prompt", OidcParameters.Prompt.NONE.value)
            } }
            ?.build()

        // Thrown when baseUrl does not parse as an http or https URL.
        return authBaseUrl?.toUrl() ?: throw IllegalArgumentException("The baseUrl $baseUrl is not a valid URL")
    }

    companion object
}
