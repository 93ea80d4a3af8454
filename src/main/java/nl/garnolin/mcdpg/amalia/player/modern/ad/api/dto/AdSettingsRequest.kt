package nl.garnolin.mcdpg.amalia.player.modern.ad.api.dto

import kotlinx.serialization.Serializable

/**
 * target defaults to "android", so callers normally construct it with no arguments.
 */
@Serializable
internal data class AdSettingsRequest(
    val target: String = "android"
)
