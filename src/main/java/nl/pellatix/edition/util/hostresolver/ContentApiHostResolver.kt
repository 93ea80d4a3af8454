package nl.pellatix.edition.util.hostresolver

import android.content.Context

import androidx.annotation.StringRes

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import nl.pellatix.edition.R
import nl.pellatix.network.httpnetwork.ApiHostRepo
import nl.pellatix.network.httpnetwork.ApiHostResolver

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ContentApiHostResolver @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiHostRepo: ApiHostRepo,
) : ApiHostResolver {

    /**
     * Each host uses the override from the repository when one is set, otherwise the URL from
     * resources; a value that does not parse fails immediately with an error.
     */
    override fun liveFeedBaseHostName() = launcherParamsOrConfig(
        apiHostRepo.liveFeedBaseHost,
        buildUrlFrom(R.string.vk_go_web_base_url, R.string.live_feed_version)
    ).toHttpUrlOrNull() ?: error("baseApiHttpUrl could not be parsed from R.string.live_feed_base_url")

    override fun appBaseHostName() = launcherParamsOrConfig(
        apiHostRepo.appBaseHost,
        buildUrlFrom(R.string.vk_go_web_base_url, R.string.base_version)
    ).toHttpUrlOrNull() ?: error("appBaseHttpUrl could not be parsed from R.string.app_base_url")

    override fun bffBase() = launcherParamsOrConfig(
        apiHostRepo.bffBaseHost,
        context.getString(R.string.bff_base_url)
    ).toHttpUrlOrNull() ?: error("editionPreflightUrl could not be parsed from R.string.bff_base_url")

    override fun myAccountBaseHost() = launcherParamsOrConfig(
        apiHostRepo.myAccountBaseHost,
        context.getString(R.string.my_account_base_url)
    ).toHttpUrlOrNull() ?: error("editionPreflightUrl could not be parsed from R.string.my_account_base_url")

    override fun credentialsRedirectUrl() = launcherParamsOrConfig(
        apiHostRepo.credentialsRedirectUrl,
        context.getString(R.string.redirect_base_url)
    ).toHttpUrlOrNull() ?: error("RedirectBaseUrl could not be parsed from R.string.redirect_base_url")

    /**
     * Blank entries are dropped, so an empty configured domain never matches anything.
     */
    override fun whitelistedWebDomains() =
        super.whitelistedWebDomains().filter { whitelistedDomain -> whitelistedDomain.isNotEmpty() }

    /**
     * Joins the strings in base, version, path order without adding separators, so each resource
     * must carry its own slashes.
     */
    private fun buildUrlFrom(
        @StringRes baseUrl: Int,
        @StringRes version: Int? = null,
        @StringRes path: Int? = null
    ): String {
        val urlBuilder = when {
            version != null && path != null ->
                context.getString(baseUrl) +
                    context.getString(version) +
                    context.getString(path)

            version != null ->
                context.getString(baseUrl) +
                    context.getString(version)

            path != null ->
                context.getString(baseUrl) +
                    context.getString(path)

            else ->
                context.getString(baseUrl)
        }
        return if (urlBuilder.last() != '/') "$urlBuilder/" else urlBuilder
    }

    /**
     * Returns [overrideValue] if it's non-null, otherwise [configUrl]
     *
     * @param [overrideValue] override url from [ApiHostRepo]
     * @param [configUrl] url from the app resources
     */
    private fun launcherParamsOrConfig(overrideValue: String?, configUrl: String) =
        overrideValue ?: configUrl
}
