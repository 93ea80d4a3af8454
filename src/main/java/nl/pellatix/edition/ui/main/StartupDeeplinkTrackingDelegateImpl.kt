package nl.pellatix.edition.ui.main

import android.net.Uri

import javax.inject.Inject

import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegate
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.SnowplowTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.copyFromMap
import nl.pellatix.edition.navigation.model.Deeplink
import nl.pellatix.edition.navigation.model.StartupDeeplink

internal class StartupDeeplinkTrackingDelegateImpl @Inject constructor(
    trackingDelegate: TrackingDelegateImpl
) : StartupDeeplinkTrackingDelegate, TrackingDelegate by trackingDelegate {

    /**
     * Campaign tracking goes first, then the generic deeplink event, web referrer and
     * received-link events.
     */
    override fun trackDeeplink(deeplink: StartupDeeplink) {
        trackDpgCampaignDeeplink(deeplink)
        track(
            SnowplowTrackingEvent.DeeplinkEvent(
                deepLinkUrl = deeplink.uri.toString(),
                referrerUrl = deeplink.referrer.toString()
            )
        )

        trackNavigationFromWeb(deeplink.referrer)
        trackNavigationFromDeeplink(deeplink.uri, deeplink.referrer)
    }

    private fun trackNavigationFromWeb(referrer: Uri?) {
        // Only http or https referrers count as web navigation; a null or non-web referrer sends
        // no event.
        val validReferrer = referrer.takeIf { isWebReferrer(it) }

        validReferrer?.let {
            val params = mutableMapOf<String, String?>().apply {
                this["authority"] = validReferrer.authority
            }

            chunkReferrer(validReferrer, params)

            // Null values are dropped, since the event map only takes non-null strings.
            val eventData = params
                .mapNotNull { (key, value) -> value?.let { key to it } }
                .toMap()

            track(
                FirebaseTrackingEvent(
                    "event" to "open_from_web"
                ).apply { copyFromMap(eventData) }
            )
        }
    }

    private fun trackNavigationFromDeeplink(
        deeplink: Uri?,
        referrer: Uri?
    ) {
        deeplink?.let {
            track(
                FirebaseTrackingEvent(
                    "event" to "deep_link_received",
                    "deep_link_url" to deeplink,
                    "referrer_url" to referrer,
                )
            )
        }
    }

    fun trackDpgCampaignDeeplink(deeplink: StartupDeeplink) {
        val link = deeplink.uri
        // Undefined deeplinks and links without a URI never produce a campaign event.
        if (deeplink.deeplink !is Deeplink.Undefined && link != null) {
            val campaignParameters =
                link.queryParameterNames
                    .associateWith { link.getQueryParameter(it) }
                    .filterKeys { DpgDeeplinkCampaignParameters.isDpgCampaignParameter(it) }
            // No event when the link has none of the dpg_ query parameters.
            if (campaignParameters.isNotEmpty()) {
                track(
                    FirebaseTrackingEvent(
                        "event" to "dpg_campaign"
                    ).apply { copyFromMap(campaignParameters) }
                )
            }
        }
    }

    // Splits the referrer into parts of 100 characters: "referrer", "referrerPart_0", "referrerPart_1", ...
    private fun chunkReferrer(referrer: Uri, params: MutableMap<String, String?>) {
        // A 250-character referrer becomes "referrer" (0-99), "referrerPart_0" (100-199) and
        // "referrerPart_1" (200-249); an empty referrer adds no key.
        referrer.toString()
            .chunked(100)
            .forEachIndexed { index, part ->
                val suffix = if (index == 0) {
                    ""
                } else {
                    "Part_${index - 1}"
                }
                val key = "referrer$suffix"
                params[key] = part
            }
    }

    private fun isWebReferrer(referrer: Uri?): Boolean {
        return referrer?.scheme == "http" || referrer?.scheme == "https"
    }

    /**
     * All events from this delegate pass false as the second track argument.
     */
    private fun track(trackingEvent: TrackingEvent) {
        track(trackingEvent, false)
    }

    /**
     * Query parameter names that mark a link as a dpg campaign; matching is exact and
     * case-sensitive.
     */
    object DpgDeeplinkCampaignParameters {
        private val allParameters = listOf(
            "dpg_medium",
            "dpg_source",
            "dpg_content",
            "dpg_term",
            "dpg_campaign"
        )

        fun isDpgCampaignParameter(param: String): Boolean =
            allParameters.contains(param)
    }
}
