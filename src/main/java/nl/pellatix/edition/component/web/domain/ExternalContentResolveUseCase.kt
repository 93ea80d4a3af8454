package nl.pellatix.edition.component.web.domain

import javax.inject.Inject
import javax.inject.Singleton

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.success

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@Singleton
class ExternalContentResolveUseCase @Inject constructor(
    private val credentialedContentRepository: CredentialedContentRepository,
    private val webContentIntegrationRepository: WebContentIntegrationRepository
) {
    // URLs that already point to credentialed content are used as-is; others are resolved by the repository.
    suspend fun execute(originUrl: String): ResultOf<HttpUrl, Throwable> {
        // Any input ends in success; a failure surfaces only as a repository exception.
        return success(
            originUrl
                .takeIf { it.contains("credentialed-content") }
                ?.toHttpUrlOrNull()
                ?: credentialedContentRepository.asCredentialedContentUrl(originUrl)
        )
    }

    suspend fun extraHeaders(): Map<String, String> {
        return credentialedContentRepository.extraHeaders()
    }

    /**
     * A later handler for the same key replaces or joins the earlier one as the repository
     * decides.
     */
    fun onRedirectHandler(key: String, callback: (String) -> Boolean) {
        webContentIntegrationRepository.setOnRedirectHandler(key, callback)
    }

    fun onRedirect(key: String, url: String): Boolean {
        return webContentIntegrationRepository.onRedirect(key, url)
    }

    fun cleanRedirectHandler(key: String) {
        webContentIntegrationRepository.clean(key)
    }

    companion object {
        /**
         * Unlike execute, this checks only the path, and unparseable strings give false.
         */
        fun String.isCredentialContent(): Boolean {
            return this.toHttpUrlOrNull()
                ?.encodedPath
                ?.contains("credentialed-content")
                ?: false
        }
    }
}
