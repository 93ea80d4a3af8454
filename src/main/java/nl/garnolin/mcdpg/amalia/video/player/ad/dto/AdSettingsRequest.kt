package nl.garnolin.mcdpg.amalia.video.player.ad.dto

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization leaves out target when it equals "android", unless encodeDefaults is
 * enabled.
 */
@Serializable
data class AdSettingsRequest(private val target: String = "android")
