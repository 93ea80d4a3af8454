package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * url is required and non-null, so a response without it fails to deserialize.
 */
@Serializable
internal data class AdTagUrlResponse(
    val url: String
)
