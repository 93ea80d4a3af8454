package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Simple data entity that represents a production and its metadata.
 *
 * @param production [ProductionInfo] containing the publication date for latest available version.
 * @param shareInfo [ShareInfo] containing share data as provided by the API.
 */
@Serializable
data class NewsProductionInfo internal constructor(
    val production: ProductionInfo,
    val shareInfo: ShareInfo,
)
