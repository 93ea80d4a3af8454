package nl.pellatix.edition.repositories

import android.os.Build

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.identity.domain.repository.AuthRepository

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Repository for retrieving WebView content of Credentialed Content Webviewapp.
 *
 * In this process the auth id and the available tokens will be appended to the URL being resolved,
 * so that they can be included in Credentialed Content flow.
 */
class CredentialedContentRepositoryImpl(
    private val credentialsRedirectUrl: HttpUrl,
    private val consentConfigurationRepository: ConsentConfigurationRepository,
    private val packageName: String,
    private val authRepository: AuthRepository,
) : CredentialedContentRepository {

    /**
     * The authid and originurl parameters are always added, while each token is added only when it
     * is non-null.
     */
    override suspend fun asCredentialedContentUrl(original: String): HttpUrl {
        val authId = consentConfigurationRepository.getAuthId()
        val originalHttpUrl = original.mapToHttpUrl()

        // The UTM parameters go on the origin URL before it becomes the originurl value, so they
        // travel encoded inside that value instead of on the redirect URL.
        return credentialsRedirectUrl.newBuilder()
            .addQueryParameter("authid", authId)
            .addQueryParameter("originurl", originalHttpUrl.withAppendedUtmParams())
            .addOptionalQueryParameter("accessToken", authRepository.getAccessToken())
            .addOptionalQueryParameter("userInfoToken", authRepository.getUserInfoToken())
            .build()
    }

    /**
     * This function will map String containing some URL to proper HttpUrl.
     *
     * @return return HttpUrl
     */
    private fun String.mapToHttpUrl() : HttpUrl {
        var intermediateValue = this
        if (!intermediateValue.isProperHttpUrl()) {
            intermediateValue = if (intermediateValue.isAppLinkUrl()) {
                intermediateValue.replaceAppLinkWithHttps()
            } else if (!intermediateValue.contains("://")) {
                "https://$intermediateValue"
            } else {
                intermediateValue
            }
        }

        // toHttpUrl throws IllegalArgumentException when the result still isn't an http or https
        // URL.
        return intermediateValue.toHttpUrl()
    }

    /**
     * This function will return true for String URLs which start with http or https,
     * ignoring case.
     *
     * @return true or false based on result of check
     */
    private fun String.isProperHttpUrl(): Boolean {
        return this.startsWith("https", ignoreCase = true) || this.startsWith("http", ignoreCase = true)
    }

    /**
     * This function will be true for String URLs whose scheme (the part before ://)
     * contains applink.
     *
     * @return true or false based on result of check
     */
    private fun String.isAppLinkUrl(): Boolean {
        return this.contains("://") && this.substringBefore("://").contains("applink")
    }

    /**
     * This function will replace the applink with https for the given String URL,
     * for example if we pass applink://www.news.example, it will be replaced with
     * https://www.news.example
     *
     */
    private fun String.replaceAppLinkWithHttps(): String {
        return Regex("^[^:]+(?=://)").replaceFirst(this, "https")
    }

    private fun HttpUrl.withAppendedUtmParams(): String =
        newBuilder()
            .addQueryParameter("utm_medium", "interne_referral")
            .addQueryParameter("utm_source", packageName)
            .addQueryParameter("utm_campaign", "webview")
            .addQueryParameter("darkmode", isDarkModeEnabled().toString())
            .build()
            .toString()

    /**
     * A null value leaves the parameter out entirely rather than adding it with an empty value.
     */
    private fun HttpUrl.Builder.addOptionalQueryParameter(key: String, value: String?): HttpUrl.Builder {
        return if (value != null) {
            addQueryParameter(key, value)
        } else {
            this
        }
    }

    override suspend fun extraHeaders(): Map<String, String> =
        mapOf(
            "x-app-version" to "android-7.9.0",
            "x-device-vendor-id" to Build.ID,
        )

    companion object
}
