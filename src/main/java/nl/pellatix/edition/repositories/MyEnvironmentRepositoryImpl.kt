package nl.pellatix.edition.repositories

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.identity.domain.repository.AuthRepository

import okhttp3.HttpUrl

internal class MyEnvironmentRepositoryImpl(
    private val baseUrl: HttpUrl,
    private val consentConfigurationRepository: ConsentConfigurationRepository,
    private val authRepository: AuthRepository,
) : MyEnvironmentRepository {

    /**
     * The authid and darkmode parameters are always added, while the access token is added only
     * when one is available.
     */
    override suspend fun fetchMyEnvironmentExternalUrl(): HttpUrl {
        val authId = consentConfigurationRepository.getAuthId()

        return baseUrl.newBuilder()
            .addQueryParameter("authid", authId)
            .addQueryParameter("darkmode", isDarkModeEnabled().toString())
            .addAccessTokenParameter("accessToken")
            .build()
    }

    /**
     * Suspends while the access token is fetched, and leaves the builder unchanged when the token
     * is null.
     */
    private suspend fun HttpUrl.Builder.addAccessTokenParameter(parameterName: String): HttpUrl.Builder {
        authRepository.getAccessToken()?.let {
            this.addQueryParameter(parameterName, it)
        }

        return this
    }

    companion object
}
