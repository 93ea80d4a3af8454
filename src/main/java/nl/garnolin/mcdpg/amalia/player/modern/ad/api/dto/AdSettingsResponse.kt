package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * Deserialization fails if the settings field is absent, since it has no default.
 */
@Serializable
internal data class AdSettingsResponse(
    val settings: AdSettings
)
