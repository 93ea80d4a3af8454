package nl.pellatix.network.httpnetwork

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

interface ApiHostResolver {
    fun bffBase(): HttpUrl
    fun liveFeedBaseHostName(): HttpUrl
    fun appBaseHostName(): HttpUrl
    fun myAccountBaseHost(): HttpUrl
    fun credentialsRedirectUrl(): HttpUrl
    fun homeBase(): HttpUrl =
        (credentialsRedirectUrl().scheme + "://" + credentialsRedirectUrl().host).toHttpUrl()

    /**
     * Plain domain names only, with no scheme or path.
     */
    fun whitelistedWebDomains(): List<String> = listOf(
        "instagram.com",
        "facebook.com",
        "twitter.com",
        "wa.me",
        "api.whatsapp.com",
        "nytimes.com",
        "tijdschriftnl.app.link"
    )

    companion object
}
