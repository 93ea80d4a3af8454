package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.service.dto

/**
 * Body of the ad settings request; the target is the platform asking.
 */
data class AdSettingsRequestDTO(val target: String = "android")
