package nl.pellatix.domain.myenvironment

import okhttp3.HttpUrl

interface MyEnvironmentRepository {
    /**
     * The url of the user's own environment on the web site, with the parameters that sign the user in.
     */
    suspend fun fetchMyEnvironmentExternalUrl(): HttpUrl
}
