package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

/**
 * An empty bundles array decodes as an empty list; a missing key fails.
 */
@Serializable
data class ShortBundlesDto(
    val bundles: List<ShortBundleDto>,
)
