package nl.garnolin.mcdpg.amalia.video.player.ad.dto

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.AdSettings

/**
 * settings has no default, so decoding fails when the field is absent.
 */
@Serializable
internal data class AdSettingsResponse(val settings: AdSettings)
