package nl.pellatix.edition.integration

import android.content.Context
import be.pellatix.advertising.banner.builder.StringAdConfigBuilder
import be.pellatix.advertising.banner.model.AdConfig
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.consentstringprovider.ConsentStringProvider
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import javax.inject.Inject
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.advertisement.data.AdvertisementConfigRepository

class AdvertisementConfigRepositoryImpl @Inject constructor() : AdvertisementConfigRepository {
    /**
     * Failure to build the config is logged and turns into null, so callers must handle a missing
     * ad.
     */
    override fun getAdConfig(context: Context, staticConfig: String, reRender: Int?, pageViewId: String): AdConfig? {
        // The pageviewid and rerender keys are put last, so they override any segment or fixed key
        // with the same name.
        val targeting = getClientTargeting()
            .toMutableMap()
            .apply {
                put("pageviewid", pageViewId)
                // The rerender key is added only when a value is passed.
                reRender?.let { put("rerender", it.toString()) }
            }
        return try {
            StringAdConfigBuilder().build(
                context,
                staticConfig,
                null,
                null,
                targeting,
                getUserIds()
            )
        } catch (e: Exception) {
            with(Tolbaaken) {
                logger?.log(null, "StringAdConfigBuilder error : ${e.message}", null, TolbaakenLogLevel.Error)
            }
            null
        }
    }

    // User segments take precedence over the fixed targeting keys
    private fun getClientTargeting(): Map<String, String> {
        // Each segment's value list is joined with ", ", for example [a, b] becomes "a, b".
        val segments = InitConfigHandler.INSTANCE.userProfileSDK.userSegmentsManager.segments()
            .mapValues { (_, segments) ->
                segments.joinToString()
            }
        // With map plus, the right side wins, so a segment named "av", "darkmodus" or "gambling"
        // replaces the fixed value.
        return mutableMapOf(
            "av" to "android-7.9.0",
            "darkmodus" to isDarkModeEnabled().toString(),
            "gambling" to ConsentStringProvider.isGamblingConsentGiven().toString()
        ) + segments
    }

    private fun getUserIds() = InitConfigHandler.INSTANCE.userProfileSDK.idManager.userIds
}
